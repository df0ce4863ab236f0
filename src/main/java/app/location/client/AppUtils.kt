/*
 * Collects small app-wide helpers for toasts, app and device info, time stamps, click binding and
 * the status bar. ToastUtils, AppInfo.versionName and DeviceInfo read MainApplication.instance, so
 * they work only after the application's onCreate has set it. Before then the lateinit property
 * throws.
 */
package app.location.client

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.core.app.MainApplication
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ToastUtils {
    fun toast(message: String) {
        Toast.makeText(MainApplication.instance, message, Toast.LENGTH_SHORT).show()
    }
}

object AppInfo {
    val versionName: String
        get() = MainApplication.instance.let {
            // A null versionName becomes an empty string.
            it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
        }

    /**
     * The install channel, from the manifest's UMENG_CHANNEL meta-data.
     */
    fun channel(context: Context): String {
        val info = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data bundle or a missing key both yield an empty string.
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}

object DeviceInfo {
    fun deviceId(): String =
        Settings.Secure.getString(MainApplication.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

object TimeUtils {
    /**
     * Gives 24-hour local time to the minute; seconds are dropped.
     */
    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
}

object ClickBinder {
    fun bind(view: View, listener: Listener) {
        // Each bind sets the view's single click listener, so a later bind replaces an earlier
        // one.
        view.setOnClickListener { listener.onClick() }
    }

    fun bind(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    interface Listener {
        fun onClick()
    }
}

/**
 * Status bar handling: the top view is padded below the status bar, and the bar is drawn over the
 * content in full-screen mode.
 */
object ImmersiveBarHelper {
    fun adaptTop(activity: Activity, view: View) {
        ImmersionBar.setTitleBar(activity, view)
    }

    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        // Dark status bar icons are applied in both modes, and init() is what commits the
        // settings. Without fullScreen, the bar keeps its default background.
        val bar = ImmersionBar.with(activity).statusBarDarkFont(true)
        if (fullScreen) bar.transparentStatusBar()
        bar.init()
    }
}
