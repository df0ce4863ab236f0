package common.ui.util

import android.app.Activity
import android.view.View
import app.location.client.ImmersiveBarHelper
import app.location.client.ToastUtils

fun String.toast() = ToastUtils.toast(this)

object ClickBinder {
    fun bind(view: View, callback: ClickCallback) {
        view.setOnClickListener { callback.onClick() }
    }

    abstract class ClickCallback {
        abstract fun onClick()
    }
}

object WindowHelper {
    fun adjustTopView(activity: Activity, view: View) = ImmersiveBarHelper.adaptTop(activity, view)

    fun setup(activity: Activity) = ImmersiveBarHelper.setFullScreen(activity, true)
}
