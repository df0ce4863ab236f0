/*
 * Inflates a layout with this group's layout params but leaves the view unattached.
 */
package app.adapter.library.base.core.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.getItemView(layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
