/*
 * Keeps one shared list of activities that callers add and remove themselves.
 */
package common.ui.util

import android.app.Activity

class ActivityStack private constructor() {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // The loop runs over a copy, so a removeActivity call made while finishing cannot change
        // the list being iterated.
        activities.toList().forEach { it.finish() }
    }

    companion object {
        private val instance = ActivityStack()

        @JvmStatic
        fun getInstance(): ActivityStack = instance
    }
}
