/*
 * Lets any string show itself as a short toast, such as "Saved".toast().
 */
package common.ui.util

import app.location.client.ToastUtils

fun String.toast() = ToastUtils.toast(this)
