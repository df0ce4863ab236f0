/*
 * Groups the load-more operations of a list adapter, covering its status, its footer view and
 * holder, and entering or leaving loading. Every method body throws NullPointerException, so no
 * call here returns a value or changes state.
 */
package app.adapter.library.base.core.module

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class LoadMoreModule {

    fun getLoadMoreStatus(): LoadMoreStatus {
        throw NullPointerException()
    }

    fun autoLoadMore(position: Int) {
        throw NullPointerException()
    }

    fun loadMoreComplete() {
        throw NullPointerException()
    }

    fun isLoading(): Boolean {
        throw NullPointerException()
    }

    fun getLoadMoreView(): BaseLoadMoreView {
        throw NullPointerException()
    }

    fun setupViewHolder(holder: BaseViewHolder) {
        throw NullPointerException()
    }

    fun loadMoreToLoading() {
        throw NullPointerException()
    }
}
