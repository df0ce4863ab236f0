/*
 * Holds the configuration of one SDK entry: id, name, secret, endpoint, mode, enabled flag and the
 * list of sub-package names. Instances come from Builder, which requires a package list before
 * build. The constructor copies the builder's values and also stores StringCodec-encoded copies of
 * the secret, id, joined package list and mode. Getters for id, secret and mode read the plain
 * field first. When it is empty, they decode the matching encoded field and keep the result, so an
 * object filled only with encoded fields still answers. Package lists travel as one
 * semicolon-joined string through join and split.
 */
package app.sdk.config;

import android.text.TextUtils;

@ClassMeta(name = "a")
public final class SdkInfo {
    /**
     * sdk的id
     */
    public String sdkId;
    /**
     * 密钥
     */
    public String secret;
    /**
     * sdk名称
     */
    public String sdkName;
    /**
     * 地址
     */
    public String endpoint;
    /**
     * sdk包含的子包包名（编码后）
     */
    @FieldMeta(name = "a4", type = 6)
    public String encodedPackages;
    @FieldMeta(name = "a5", type = 6)
    public String encodedMode;

    @FieldMeta(name = "a6", type = 2)
    public int enabled = 1;

    public String mode;
    public String[] packages = null;

    public SdkInfo() {
    }

    public SdkInfo(Builder builder) {
        sdkName = builder.getSdkName(builder);
        secret = builder.getSecret(builder);
        sdkId = builder.getSdkId(builder);
        endpoint = builder.getEndpoint(builder);
        enabled = builder.isEnabled(builder) ? 1 : 0;
        this.mode = builder.getMode(builder);
        this.packages = builder.getPackages(builder);
        // The encoded fields are filled from the plain values just set, so both forms start out in
        // step; getters fall back to the encoded ones only when the plain field is empty.
        this.encodedSecret = StringCodec.encode(secret);
        this.encodedSdkId = StringCodec.encode(sdkId);
        // 编码结果未保存
        StringCodec.encode(endpoint);
        this.encodedPackages = StringCodec.encode(join(packages));
        this.encodedMode = StringCodec.encode(this.mode);
    }

    /**
     * 格式化子包包名
     *
     * @param packages 包名列表
     * @return 格式化后的包名字符串
     */
    public static String join(String[] packages) {
        if (packages == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (String pkg : packages) {
                // Each name gets a trailing separator, so {"a","b"} gives "a;b;", an empty array
                // gives an empty string, and a null element is written as "null;".
                sb.append(pkg).append(";");
            }
            return sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拆分子包包名
     *
     * @param pkgStr 包名字符串
     * @return 包名列表
     */
    public static String[] split(String pkgStr) {
        try {
            // String.split drops trailing empty pieces, so "a;b;" comes back as {"a","b"},
            // matching what join produced; an empty string gives a one-element array holding "",
            // and a null argument throws inside the try and returns null.
            return pkgStr.split(";");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 比较两个对象是否相等
     */
    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (SdkInfo.class != object.getClass()) {
            return false;
        }
        try {
            // Only id, name and secret are compared, through the plain fields rather than the
            // getters; if any of these is null on this object the call throws, is caught, and the
            // objects count as unequal.
            if (sdkId.equals(((SdkInfo) object).sdkId) && sdkName.equals(((SdkInfo) object).sdkName) && secret.equals(((SdkInfo) object).secret)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 获取sdk访问的子包包名
     */
    public final String[] getPackages() {
        // The packages are decoded only when none are held, and the result is cached. A copy is
        // returned, so callers cannot change the stored array; with none held, null is returned.
        if ((packages == null || packages.length == 0) && !TextUtils.isEmpty(encodedPackages)) {
            packages = split(StringCodec.decode(encodedPackages));
        }
        return packages == null ? null : packages.clone();
    }

    /**
     * 设置sdk是否启用
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled ? 1 : 0;
    }

    /**
     * 获取应用Id
     */
    public final String getSdkId() {
        if (TextUtils.isEmpty(sdkId) && !TextUtils.isEmpty(encodedSdkId)) {
            // The decoded value is stored back, so later calls return it without decoding again
            // while the field stays non-empty.
            sdkId = StringCodec.decode(encodedSdkId);
        }
        return sdkId;
    }

    /**
     * sdk是否启用
     */
    public final boolean isEnabled() {
        return this.enabled == 1;
    }

    /**
     * 获取sdk名称
     */
    public final String getSdkName() {
        return this.sdkName;
    }

    /**
     * 获取sdk的工作模式
     */
    public final String getMode() {
        if (TextUtils.isEmpty(mode) && !TextUtils.isEmpty(this.encodedMode)) {
            mode = StringCodec.decode(this.encodedMode);
        }
        if (TextUtils.isEmpty(mode)) {
            // An empty plain mode with no usable encoded mode ends in the default "standard",
            // which is also written back to the field.
            mode = "standard";
        }
        return mode;
    }

    /**
     * 获取密钥
     */
    public final String getSecret() {
        if (TextUtils.isEmpty(secret) && !TextUtils.isEmpty(encodedSecret)) {
            // Decoded once and stored back, like the id; an empty result leaves the field empty,
            // so the next call tries again.
            secret = StringCodec.decode(encodedSecret);
        }
        return secret;
    }

    /**
     * 编码后的密钥
     */
    @FieldMeta(name = "a2", type = 6)
    public String encodedSecret;

    public static final class Builder {
        /**
         * sdk名称
         */
        private String sdkName;
        /**
         * sdk包含的子包列表
         */
        private String[] packages = null;
        /**
         * sdk的id
         */
        private String sdkId;
        /**
         * 密钥
         */
        private String secret;
        /**
         * 地址
         */
        private String endpoint;
        /**
         * sdk的工作模式
         */
        private String mode = "standard";

        /**
         * sdk是否启用
         */
        private boolean enabled = true;

        /**
         * @param id       sdk的id
         * @param name     sdk名称，同时作为默认密钥
         * @param endpoint 地址
         */
        public Builder(String id, String name, String endpoint) {
            this.sdkName = name;
            this.secret = name;
            this.endpoint = endpoint;
            this.sdkId = id;
        }

        public final Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        /**
         * @param packages 子包包名列表
         */
        public final Builder setPackages(String[] packages) {
            if (packages != null) {
                // A null argument is ignored and keeps any list set before; a non-null one is
                // copied, so later changes to the caller's array do not reach the builder.
                this.packages = packages.clone();
            }
            return this;
        }

        /**
         * 创建配置对象
         *
         * @throws com.loc.j 子包列表为空时抛出
         */
        public final SdkInfo build() throws com.loc.j {
            // Only a missing list fails here; an empty array passes.
            if (packages == null) {
                throw new com.loc.j("sdk packages is null");
            }
            return new SdkInfo(this);
        }

        /**
         * 获取sdkid
         */
        public static String getSdkId(Builder builder) {
            return builder.sdkId;
        }

        /**
         * 获取地址
         */
        public static String getEndpoint(Builder builder) {
            return builder.endpoint;
        }

        /**
         * 获取sdk名称
         */
        public static String getSdkName(Builder builder) {
            return builder.sdkName;
        }

        /**
         * 获取密钥
         */
        public static String getSecret(Builder builder) {
            return builder.secret;
        }

        /**
         * 获取是否启用
         */
        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        /**
         * 获取sdk包名列表
         */
        public static String[] getPackages(Builder builder) {
            return builder.packages;
        }

        /**
         * 获取sdk工作模式
         */
        public static String getMode(Builder builder) {
            return builder.mode;
        }
    }

    @FieldMeta(name = "a1", type = 6)
    public String encodedSdkId;

}
