package common.ui.util

import android.view.View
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
