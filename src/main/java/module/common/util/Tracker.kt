/*
 * Runs the given block synchronously on every call, keeping no tracking state.
 */
package module.common.util

import android.app.Activity

object Tracker {
    /**
     * The tracking hook: runs the block it is given.
     */
    fun trackOnce(activity: Activity, block: () -> Unit) {
        block()
    }
}
