/*
 * Pairs attaching to a RecyclerView with per-holder view setup; both methods throw
 * NullPointerException, so neither call completes.
 */
package app.adapter.library.base.core.module

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class RecyclerViewModule {

    fun attachToRecyclerView(view: RecyclerView) {
        throw NullPointerException()
    }

    fun initView(holder: BaseViewHolder) {
        throw NullPointerException()
    }
}
