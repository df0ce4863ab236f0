package app.adapter.library.base.core.loadmore

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

typealias LoadMoreView = BaseLoadMoreView
