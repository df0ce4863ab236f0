/*
 * Shows a consent dialog that cannot be cancelled. Agree and decline go to the Callback, and
 * nothing is stored here. The message is a SpannableStringBuilder in which the two agreement
 * labels carry ClickableSpans. Each span opens the URL saved in Prefs under its key.
 */
package app.privacy.client

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.location.client.Prefs

/**
 * The privacy consent prompt: agree and decline answer it; its links open the stored agreement
 * pages.
 */
object PermissionHelper {
    fun request(activity: Activity, callback: Callback) {
        val text = SpannableStringBuilder("欢迎使用！请您阅读并同意")
        appendLink(activity, text, "《隐私政策》", "privacy_app_agreement")
        text.append("和")
        appendLink(activity, text, "《用户协议》", "user_app_agreement")
        text.append("后开始使用。")
        val dialog = AlertDialog.Builder(activity)
            .setTitle("隐私政策")
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> callback.onGranted() }
            .setNegativeButton("不同意") { _, _ -> callback.onDenied() }
            .show()
        // Without LinkMovementMethod, the message TextView ignores taps on ClickableSpans. The
        // view exists only after show(), which is why this comes last.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun appendLink(activity: Activity, text: SpannableStringBuilder, label: String, key: String) {
        // The span covers just the label. With 12 characters already in the text and a 6-character
        // label, it spans 12 to 18.
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The link is read when tapped, so links stored after the prompt opened are used.
                val url = Prefs.getString(key) ?: return
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }, start, text.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    interface Callback {
        fun onGranted()
        fun onDenied()
    }
}
