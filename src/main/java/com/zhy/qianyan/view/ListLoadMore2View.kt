/*
 * Provides a load-more footer built from view_load_more_list_2. getRootView inflates the footer,
 * and each state getter returns the child with the matching id, so the layout must contain all
 * four state views.
 */
package com.zhy.qianyan.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R

class ListLoadMore2View : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        // Inflated without attaching, which leaves the attachment to the RecyclerView.
        return LayoutInflater.from(parent.context).inflate(R.layout.view_load_more_list_2, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
}
