/*
 * Holds one shared wrapper around the scrap detail header view and forwards calls to it. getView
 * inflates the header layout and caches its ScrapDetailTopView. Every other method delegates to
 * that cached view, so getView must run first or the lateinit field throws. Because the instance
 * is shared, each getView call replaces the cached views used by all later calls.
 */
package com.zhy.qianyan.scrap.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zhy.qianyan.R
import com.zhy.qianyan.scrap.bean.ScrapBookBean
import com.zhy.qianyan.scrap.bean.ScrapResponseBean
import com.zhy.qianyan.scrap.callback.BookPageSelectedCallback

/**
 * The private constructor means the only instance is the one reached through INSTANCE.
 */
class TopView private constructor() {
    private lateinit var mScrapDetailTopView: ScrapDetailTopView
    private lateinit var mRootView: View

    @SuppressLint("InflateParams")
    fun getView(context: Context): View {
        // Inflated with no parent, so the layout params on the layout's root are not applied by
        // this call.
        mRootView = LayoutInflater.from(context).inflate(
            R.layout.scrap_detail_top_item, null
        )
        mScrapDetailTopView = mRootView.findViewById(R.id.mScrapDetailTopView)
        return mRootView
    }

    fun initView(
        scrapBookBean: ScrapBookBean,
        scrapSheets: List<ScrapResponseBean>,
        activity: FragmentActivity,
        scrapResponseBean: ScrapResponseBean?,
        callback: BookPageSelectedCallback
    ) {
        mScrapDetailTopView.setCallback(callback)
        mScrapDetailTopView.setScrapBook(scrapBookBean, scrapSheets, activity, scrapResponseBean)
        // The initial comment count comes from the book's comment totalNum; later changes go
        // through updateCommentCount.
        val comment = scrapBookBean.comment
        updateCommentCount(comment.totalNum)
    }

    fun updateCommentCount(count: Int) {
        mScrapDetailTopView.setCommentCount(count)
    }

    fun showAd() {
        mScrapDetailTopView.initAd()
    }

    fun setFlag() {
        mScrapDetailTopView.setFlag()
    }


    fun onDestroy() {
        mScrapDetailTopView.onDestroy()
    }

    companion object {
        /**
         * The nested Holder object builds the TopView when it is first accessed, so every caller
         * shares that one instance.
         */
        val INSTANCE = Holder.holder
    }

    private object Holder {
        val holder = TopView()
    }
}
