/*
 * Narrows the return type of Glide's fluent RequestBuilder so that the option, model and listener
 * methods overridden here keep returning GlideRequest, and chained calls stay on this type. Each
 * override passes its arguments unchanged to the same parent method and casts the result back. The
 * class holds no fields, so all request state lives in the parent. getDownloadOnlyRequest differs
 * by building a new File-typed instance from the current settings. The two constructors cover
 * creating a request from Glide and a RequestManager, and copying an existing builder under
 * another result type.
 */
package app.glide.options;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Glide 请求构建扩展类。
 *
 * 该类继承自 {@link RequestBuilder}，重写父类方法以返回本类型。
 * 支持链式调用。
 *
 * @param <TranscodeType> 请求的目标资源类型
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * 基于已有请求创建新请求。
     *
     * @param transcodeClass 请求的目标资源类型
     * @param other          父类请求对象
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        // Takes over the model and options of other under a new result type;
        // getDownloadOnlyRequest uses it to turn this builder into a File request.
        super(transcodeClass, other);
    }

    /**
     * 使用 Bitmap 加载请求
     *
     * @param resourceId 本地 Bitmap 资源
     * @return GlideRequest
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap resourceId) {
        // The cast holds because the parent returns either this builder or a clone of it, and a
        // clone made through Object.clone keeps the runtime class GlideRequest; the other casts
        // rest on the same fact.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * 设置 Glide 的 Option
     *
     * @param option Glide 配置项
     * @param value  配置值
     * @return GlideRequest
     */
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType>
    set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y ties the value's type to the option, so an Option<Integer> accepts only an Integer at
        // compile time.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * 设置缩略图加载比例
     *
     * @param sizeMultiplier 缩略图大小比例
     * @return GlideRequest
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // The multiplier scales the main target size for a thumbnail of the same model, e.g. 0.25
        // against a 400 by 400 target asks for about 100 by 100.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * 禁用硬件位图配置
     *
     * @return GlideRequest
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * 直接加载对象
     *
     * @param model 任意对象
     * @return GlideRequest
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // The model is only stored here; a loader is chosen from its runtime class when the
        // request runs, so an unsupported type is not reported by this call.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * 克隆 GlideRequest
     *
     * @return GlideRequest
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Changes made to the returned copy do not reach this builder, which lets one base request
        // be reused as a template.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * 可选的图片变换，仅在能转换时生效
     *
     * @param transformation 图片变换
     * @return GlideRequest
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        // Where the decoded type has no matching transformation it is skipped instead of failing
        // the load.
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * 当请求对象为 null 时使用的 fallback drawable
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // A null model shows this drawable; with no fallback set, the error drawable is used for
        // that case instead.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * 设置缩略图请求
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * 多个缩略图请求
     */
    @NonNull
    @Override
    @SafeVarargs
    public final GlideRequest<TranscodeType>
    thumbnail(@Nullable RequestBuilder<TranscodeType>... builders) {
        // Declared final because Java only accepts @SafeVarargs on methods that cannot be
        // overridden.
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * 应用请求选项
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Settings present in requestOptions overwrite the same settings already on this builder,
        // so the order of apply calls decides which value wins.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * 加载 byte[] 数据
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType>
    load(@Nullable byte[] model) {
        // A null array leaves the model null, which the fallback drawable then covers.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * 设置宽高为相同尺寸
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    override(int notAValidDimension) {
        // One value serves as both sides, so override(300) asks for a 300 by 300 result.
        return (GlideRequest<TranscodeType>) super.override(notAValidDimension);
    }

    /**
     * 对指定资源类型应用图片变换
     */
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType>
    transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transform) {
        // Transformations are keyed by resourceClass, so a second call with the same class
        // replaces the first while other resource types keep theirs.
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transform);
    }

    /**
     * URI 加载
     *
     * @param uri 资源 URI
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * 设置请求优先级
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * 如果支持则生成圆形图片
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * 设置动画帧时间
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    frame(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds, so frame(1_500_000) picks the frame at 1.5 seconds; the
        // range annotation is checked by lint, not at run time.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * 指定解码为指定类型
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    decode(@NonNull Class<?> cls) {
        // cls names the resource type decoded before transcoding, e.g. Bitmap.class, and so limits
        // which decoders can serve the request.
        return (GlideRequest<TranscodeType>) super.decode(cls);
    }

    /**
     * 跳过内存缓存
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    skipMemoryCache(boolean skip) {
        // Only the in-memory cache is bypassed; the disk cache follows diskCacheStrategy
        // independently.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    /**
     * 尝试使用 FIT_CENTER 策略
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * 编码压缩格式
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    encodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Affects how a transformed Bitmap is written to the disk cache, not how the image is
        // decoded or shown.
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * 仅从缓存中读取，不触发网络请求
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    onlyRetrieveFromCache(boolean onlyFromCache) {
        // With true a cache miss ends the request as failed rather than fetching from the source,
        // so error handling runs.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyFromCache);
    }

    /**
     * 添加监听器
     *
     * @param requestListener 请求监听
     * @return GlideRequest
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Appends to the listeners already registered; listener, by contrast, clears them first.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * 应用自定义 Transformation
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * 添加请求监听器（与 addListener 类似）
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Earlier listeners, including those added through addListener, are dropped before this
        // one is registered, so a null argument leaves none.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * 可选的图片变换
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        // The transformation applies only to results of resourceClass and is skipped for other
        // types rather than failing the load.
        return (GlideRequest<TranscodeType>) super.optionalTransform(
                resourceClass,
                transformation
        );
    }

    /**
     * 是否使用无限制的源生成器线程池
     */
    @Override
    public GlideRequest<TranscodeType>
    useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>)
                super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * 设置尺寸倍数
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    sizeMultiplier(float sizeMultiplier) {
        // Scales the target before decoding, e.g. 0.5 on a 200 by 100 view decodes for 100 by 50;
        // the parent rejects values outside 0 to 1.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * 加载 Drawable
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * 设置主题
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * 裁切为圆形
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * 关闭动画效果
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * 是否启用动画线程池
     */
    @Override
    public GlideRequest<TranscodeType>
    useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * CENTER_CROP 策略
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // Required form, unlike optionalCenterCrop: it is not skipped when the decoded type has no
        // matching transformation.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * 请求错误时显示的 Drawable
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * 当 model 为 null 时使用 fallback 资源
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    fallback(@DrawableRes int resourceId) {
        // Setting an id clears a fallback Drawable set before, and the reverse, so the last call
        // wins.
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * 设置解码格式
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    format(@NonNull DecodeFormat format) {
        // A preference only: PREFER_RGB_565 lets the decoder use two bytes per pixel for images
        // without alpha, half of ARGB_8888.
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * 设置 override 尺寸
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType>
    override(int width, int height) {
        // Replaces measuring the target view, e.g. override(640, 480) decodes for 640 by 480
        // whatever the view size.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * 设置压缩质量（0-100）
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Used only when a transformed Bitmap is written in a lossy format, e.g. JPEG at 90 keeps
        // more detail than at 60 in a larger file.
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * FIT_CENTER 策略
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * 加载 String 类型地址
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * 设置缓存签名 key
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        // The key becomes part of the cache key, so changing it, e.g. to a file's modification
        // time, creates a new entry instead of reusing stale data for the same model.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * 配置过期的图片变换方法
     */
    @NonNull
    @Deprecated
    @CheckResult
    @Override
    @SuppressWarnings({"unchecked"})
    public GlideRequest<TranscodeType>
    transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Generic arrays cannot be checked at the call site, hence the unchecked suppression; the
        // transformations are applied as with the varargs transform.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * 请求错误样式资源
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * 加载 URL — 已过期
     */
    @Deprecated
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * 获取一个仅执行下载的请求 Glide<File>
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> getDownloadOnlyRequest() {
        // Builds a fresh instance typed to File from this one's model and options, then applies
        // the parent's DOWNLOAD_ONLY_OPTIONS; apply returns that new instance, so this builder
        // keeps its own type and settings.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * 根据大小缩小至不超过指定 size
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * 设置错误处理使用的 RequestBuilder
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        // The error builder starts a whole new request when the main one fails, e.g. from a
        // smaller image address.
        return (GlideRequest<TranscodeType>) super.error(requestBuilder);
    }

    /**
     * 加载 Resource Id
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * 设置网络超时
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>
    timeout(@IntRange(from = 0) int timeoutMs) {
        // Milliseconds for the network fetch, e.g. timeout(5000) gives up after five seconds; the
        // range annotation is checked by lint only.
        return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
    }

    /**
     * 尝试 CENTER_CROP
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * 尝试 CENTER_INSIDE
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * 设置图片加载过渡动画
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * 缩放策略
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    downsample(@NonNull DownsampleStrategy strategy) {
        // The strategy sets how far the source is scaled down while decoding, e.g. AT_LEAST keeps
        // both sides at or above the target.
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * 设置 DiskCache 策略
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // e.g. NONE writes nothing to disk, while ALL keeps both the source data and the
        // transformed result.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * 图片变换（可多次应用）
     */
    @NonNull
    @CheckResult
    @SuppressWarnings({"unchecked", "varargs"})
    @Override
    public GlideRequest<TranscodeType>
    transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations run in order as one, each working on the previous one's output.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * 加载本地 File
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * 关闭所有图片变换
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Also drops the default transformations a view target would otherwise add from its scale
        // type.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * 设置默认占位图
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    placeholder(@Nullable Drawable drawable) {
        // Setting a Drawable clears a placeholder id set before, and the reverse, so the last call
        // wins.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * 设置默认占位资源
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * 构造函数。
     *
     * @param glide          Glide 实例
     * @param requestManager 与当前请求关联的请求管理器
     * @param transcodeClass 请求的目标类型
     * @param context        Android 上下文
     */
    public GlideRequest(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        // transcodeClass fixes TranscodeType for the whole chain, and the request manager ties the
        // request to its lifecycle.
        super(glide, requestManager, transcodeClass, context);
    }
}
