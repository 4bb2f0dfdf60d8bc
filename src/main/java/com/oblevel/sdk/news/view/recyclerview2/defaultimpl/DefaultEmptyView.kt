/*
 * Shows RecyclerView2's empty state: an animated LightningView while refreshing, and a HintView
 * with a retry action when loading failed or there is no more data. onBindToRecyclerView must run
 * before the view is attached, because attach and detach use the lateinit recyclerView to add and
 * remove a layout listener. That listener copies the list's height onto this view.
 * onRecyclerViewLoadStatusChanged acts only on a status that differs from the last one handled.
 * Tapping a hint asks the bound list to switch back to STATUS_REFRESHING.
 */
package com.oblevel.sdk.news.view.recyclerview2.defaultimpl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.view.HintView
import com.oblevel.sdk.news.view.LightningView
import com.oblevel.sdk.news.view.recyclerview2.IActionView
import com.oblevel.sdk.news.view.recyclerview2.LoadStatus
import com.oblevel.sdk.news.view.recyclerview2.RecyclerView2

class DefaultEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IActionView {

    /**
     * Last status handled; it starts null, so the first status passed in is always applied.
     */
    private var loadStatus: LoadStatus? = null

    /**
     * Set in onBindToRecyclerView; attaching or tapping a hint before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView2

    // Keeps this view's height in step with the bound RecyclerView's height
    private val onLayoutChangeListener =
        OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ -> onLayoutChanged(bottom - top) }

    private val mLightningView: LightningView
    private val mHintView: HintView
    private val mHintContainerView: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_empty_view, this, true)
        mLightningView = findViewById(R.id.lightning_view)
        mHintView = findViewById(R.id.hint_view)
        mHintContainerView = findViewById(R.id.hint_container_view)
        // Hints start hidden; only the failed and no-more-data statuses show them.
        mHintContainerView.visibility = GONE
    }

    override fun onBindToRecyclerView(
        recyclerView: RecyclerView2,
        layoutParams: ViewGroup.LayoutParams
    ) {
        this.recyclerView = recyclerView
        setLayoutParams(layoutParams)
    }

    override fun onRecyclerViewLoadStatusChanged(status: LoadStatus, addSize: Int) {
        // A repeated status is ignored, so the animation and hint callbacks are not reset by
        // duplicates.
        if (status != loadStatus) {
            loadStatus = status
            when (loadStatus) {
                LoadStatus.STATUS_LOAD_FAILED -> {
                    mLightningView.stopAnimation()
                    mHintContainerView.visibility = VISIBLE
                    // Retry asks the bound list to refresh again, passing true.
                    mHintView.changeToNetworkErrorView {
                        recyclerView.setLoadStatus(
                            LoadStatus.STATUS_REFRESHING,
                            true
                        )
                    }
                }
                LoadStatus.STATUS_REFRESHING -> {
                    mHintContainerView.visibility = GONE
                    mLightningView.startAnimation()
                }
                LoadStatus.STATUS_NO_MORE_DATA -> {
                    mLightningView.stopAnimation()
                    mHintContainerView.visibility = VISIBLE
                    mHintView.changeToNoMoreView {
                        recyclerView.setLoadStatus(
                            LoadStatus.STATUS_REFRESHING,
                            true
                        )
                    }
                }
                LoadStatus.STATUS_NORMAL -> {
                    mLightningView.stopAnimation()
                    mHintContainerView.visibility = GONE
                }
                else -> mHintContainerView.visibility = GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView.addOnLayoutChangeListener(onLayoutChangeListener)
        // The animation stopped on detach restarts here if a refresh is still in progress.
        if (loadStatus == LoadStatus.STATUS_REFRESHING) mLightningView.startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recyclerView.removeOnLayoutChangeListener(onLayoutChangeListener)
        mLightningView.stopAnimation()
    }

    private fun onLayoutChanged(height: Int) {
        val layoutParam = layoutParams
        // Relayout happens only on a real change: a list laid out from top 0 to bottom 1200 sets
        // the height to 1200 once, and a later layout of the same height does nothing.
        if (layoutParam.height != height) {
            layoutParam.height = height
            parent?.requestLayout()
        }
    }

    /**
     * The view to place is this layout itself.
     */
    override fun getView(): DefaultEmptyView {
        return this
    }

}
