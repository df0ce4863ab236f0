// Stand-in for the ad SDK's gate before an action (ads are not rebuilt): the action runs.
package app.common.client

import android.app.Activity

object ActionGate {
    fun execute(activity: Activity, action: () -> Unit) {
        action()
    }
}
