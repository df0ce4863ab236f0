// Click binding plus a stand-in for the ad SDK's slot (ads are not rebuilt): the slot stays empty.
package app.binding.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

object ClickBinder {
    fun bind(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun setUpLayout(activity: Activity, container: FrameLayout, type: Int) {
        container.removeAllViews()
    }
}
