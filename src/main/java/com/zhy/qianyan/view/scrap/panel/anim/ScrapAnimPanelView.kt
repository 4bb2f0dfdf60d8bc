/*
 * Side panel that slides in from the left, lists animated papers in a paged horizontal list and
 * passes the user's choices to a PanelCallback. The first show() starts loading the list in the
 * edit activity's scope; each load-state change redraws all rows, and the refresh state is also
 * handed to UiStateHandler. Taps go through adapter.listener, which adds a static item, fetches a
 * paper not yet downloaded, or toggles selection and relabels the add button. The button and a tap
 * on the empty root both clear a selection before doing anything else. editActivity must be set
 * before show(), or nothing is loaded.
 */
package com.zhy.qianyan.view.scrap.panel.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.flags.ResourceDownloader
import app.login.UiEventHandler
import app.message.UiStateHandler
import app.paging2.PagingLoadStateAdapter
import app.ui.binding.RecyclerPageBinding
import com.google.gson.Gson
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.ui.scrap.EditScrapActivity
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.zhy.qianyan.view.scrap.panel.PanelCallback
import kotlinx.coroutines.launch
import scrap.panel.LoadDataContinuation
import scrap.panel.ScrapToolAdapter
import scrap.panel.loadScrapAnim

/**
 * Hilt supplies `mGson` and `downloader` when the view is created.
 */
@AndroidEntryPoint
class ScrapAnimPanelView(
    context: Context, attrs: AttributeSet?
) : Hilt_ScrapAnimPanelView(context, attrs, 0) {

    @Inject
    lateinit var mGson: Gson

    /**
     * Set on the first show(), so the list is requested only once per view.
     */
    var isLoaded = false

    var downloader: ResourceDownloader? = null

    /**
     * Supplies the coroutine scope and view model for loading; while it is null, show() and taps
     * on undownloaded papers start no work.
     */
    var editActivity: EditScrapActivity? = null

    @JvmField
    var callback: PanelCallback? = null

    /**
     * Distance the panel slides. It is fixed in init as the screen width divided by 1.978022, so a
     * screen 1080 px wide gives about 546 px.
     */
    val panelWidth: Float
    private var isHiding = false

    /** Whether the adapter's last refresh state was Loading (UiStateHandler kind 1). */
    @JvmField
    var refreshing = false

    @JvmField
    val binding: RecyclerPageBinding

    val adapter: ScrapToolAdapter by lazy {
        ScrapToolAdapter(mGson)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_recycler_page, this, false)
        addView(view)
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val optionsLayer = requireChild<ConstraintLayout>(R.id.options_layer)
        val addBtn = requireChild<Button>(R.id.add_btn)
        val root = view as ConstraintLayout
        requireChild<ConstraintLayout>(R.id.content_layer)
        val recyclerView = requireChild<RecyclerView>(R.id.rv)
        binding = RecyclerPageBinding(optionsLayer, addBtn, root, recyclerView)

        // A tap on the panel's background first drops any selection and restores the add label;
        // only a tap with nothing selected closes the panel.
        root.setOnClickListener {
            if (adapter.selection.isNotEmpty()) {
                adapter.selection.clear()
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                binding.addBtn.text = getContext().getString(R.string.anim_paper_add)
            } else {
                hide()
            }
        }

        panelWidth = DeviceInfoUtils.getScreenWidthInPx() / 1.978022f
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter.withLoadStateFooter(PagingLoadStateAdapter { adapter.retry() })
        adapter.addLoadStateListener {
            // Waits for the next draw pass, then redraws every row with itemCount as the payload,
            // so rows rebind after the list has changed.
            binding.rv.doOnPreDraw {
                adapter.notifyItemRangeChanged(0, adapter.itemCount, adapter.itemCount)
            }
        }
        // A finished refresh brings the list back to its first paper.
        adapter.addLoadStateListener(UiStateHandler(1, this)::invoke)

        // With isClick false, the item is added at once as a static element. A click on a
        // downloaded paper toggles it through selectItem, and the button label then follows
        // whether anything remains selected.
        adapter.listener = { _, position: Int, isClick ->
            val item = adapter.peek(position)
            if (item != null) {
                if (!isClick) {
                    callback?.addStatic(item)
                } else if (!ScrapToolAdapter.isDownloaded(item.data)) {
                    // A paper not yet unpacked is fetched first, and chosen once it is.
                    editActivity?.lifecycleScope?.launch { loadScrapAnim(this@ScrapAnimPanelView, item.data, context, adapter, position) }
                } else if (adapter.selectItem(position) != null) {
                    if (adapter.selection.isNotEmpty()) {
                        binding.addBtn.text = context.getString(R.string.paper_unsee)
                    } else {
                        binding.addBtn.text = context.getString(R.string.anim_paper_add)
                    }
                }
            }
        }
        // A chosen paper closes the panel and goes to the callback as the sheet's animation.
        adapter.selectionListener = UiEventHandler(this, 2)
        // The button has two roles. With a selection it removes the selected papers, which leaves
        // the sheet without an animation (an empty material), and resets the label; with none it
        // asks the callback to add an animation frame.
        addBtn.setOnClickListener {
            if (adapter.selection.isNotEmpty()) {
                adapter.removePapers()
                adapter.selection.clear()
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                binding.addBtn.text = getContext().getString(R.string.anim_paper_add)
                callback?.onMaterialSelected(MaterialDataBean())
            } else {
                callback?.addAnimFrame()
            }
        }
    }

    fun show() {
        // The papers are listed on the first open.
        if (!isLoaded) {
            isLoaded = true
            // isLoaded is set before launching, so a second show() while the first load is still
            // running does not start another.
            editActivity?.run { lifecycleScope.launch { LoadDataContinuation.loadData(getScrapViewModel(), this@ScrapAnimPanelView) } }
        }
        // Returns only when the panel is fully shown. During a slide-out the view is still
        // VISIBLE, and the slide-out is reversed instead.
        if (visibility == View.VISIBLE && !isHiding) {
            return
        }
        if (isHiding) {
            isHiding = false
            hideAnim.cancel()
        }
        // Must come after cancel, because cancelling the slide-out runs its end callback, which
        // sets the view GONE.
        visibility = View.VISIBLE
        showAnim.start()
    }

    /**
     * Created on the first show(), by which time init has fixed panelWidth.
     */
    private val showAnim: ObjectAnimator by lazy {
        val view = this
        // Slides in 200 ms from one panel width off the left edge to the resting position; the
        // hide animation runs the reverse.
        ObjectAnimator.ofFloat(view, "translationX", -panelWidth, 0f).apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    fun hide() {
        if (visibility == View.VISIBLE) {
            isHiding = true

            hideAnim.apply {
                // Listeners are replaced on each hide, so a single end callback marks the hide
                // finished and removes the view from layout.
                removeAllListeners()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        isHiding = false
                        visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }.start()
        }
    }

    /**
     * Built on the first hide(), after init has set panelWidth.
     */
    private val hideAnim: ObjectAnimator by lazy {
        val view = this
        ObjectAnimator.ofFloat(view, "translationX", 0f, -panelWidth).apply {
            duration = 200
        }
    }

    fun setCallback(callback: PanelCallback) {
        this.callback = callback
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
