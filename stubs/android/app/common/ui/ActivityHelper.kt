// Stand-in for the ad SDK's gate and native ad slot (ads are not rebuilt): the action runs, the
// slot stays empty.
package app.common.ui

import android.app.Activity
import android.widget.FrameLayout

object ActivityHelper {
    fun runAfterCheck(activity: Activity, action: () -> Unit) {
        action()
    }

    fun show(activity: Activity, container: FrameLayout) {
        container.removeAllViews()
    }
}
