/*
 * Shows a short, vertically stacked window of broadcast rows inside a scroll view. The constructor
 * inflates the layout and binds its scroll view and inner linear container. setBroadcasts then
 * copies the list and sizes the scroll view to at most three rows of 24 dp. It fills freshly
 * inflated rows from the cycling item getter and hands their bindings to a
 * MessageBroadcastScrollJob started in the caller's scope. The job handle is kept in loadJob;
 * setBroadcasts and onDetachedFromWindow each call a(null) on it first.
 */
package com.zhy.qianyan.view

import V2.b_2
import Wc.J0_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.C_2
import broadcastbinding.MessageBroadcastBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Broadcast
import app.ui.binding.TitleSubtitleBinding
import observer.Observer2
import timeformat.formatRelativeDate
import app.signing.dp
import uiutils.highlight
import viewcallbacks.BroadcastClickListener
import app.ui.MessageBroadcastScrollJob
import kotlin.math.min

/**
 * Vertically stacked broadcast items that cycle through the list; a tap on an item
 * is passed to the click callback.
 */
class MessageBroadcastListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: MessageBroadcastBinding

    /**
     * Owned copy of the caller's list, replaced wholesale by setBroadcasts and indexed only
     * through item.
     */
    private val broadcasts = ArrayList<Broadcast>()
    private  val itemHeightPx: Int
    /**
     * Position of the next broadcast item returns; reset to START_INDEX whenever the list is
     * replaced.
     */
    private  var currentIndex = START_INDEX
    private  var loadJob: J0_2? = null

    /** Next broadcast to show, wrapping around to the first one after the last. */
    private val item: Broadcast
        get() {
            // Every read advances the cursor, so with two broadcasts successive reads return
            // indices 0, 1, 0, 1. It does no size check of its own, so it relies on setBroadcasts
            // returning before any read when the list is empty.
            val i = if (currentIndex >= broadcasts.size) START_INDEX else currentIndex
            currentIndex = i + 1
            return broadcasts[i]
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.message_broadcast, this, false)
        addView(view)
        val container = b_2.d(R.id.list_layout, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.list_layout)))
        // The inflated root is cast straight to NestedScrollView, so the layout's root must be
        // that type or this throws.
        binding = MessageBroadcastBinding(view as NestedScrollView, container)
        itemHeightPx = 24.dp
    }

    /** Replaces the broadcast list and restarts the scroll job. */
    fun setBroadcasts(modelScope: C_2, newList: List<Broadcast>, clickCallback: Observer2) {
        // Done before the old rows are removed and the cursor reset.
        loadJob?.a(null)
        binding.container.removeAllViews()
        currentIndex = START_INDEX
        broadcasts.clear()
        broadcasts.addAll(newList)
        // An empty list leaves no rows and no new job, and the scroll view's height is not
        // changed.
        if (broadcasts.isEmpty()) return

        // Visible rows are capped at three: 5 broadcasts give a height of 3 × 24 dp, 2 give 2 × 24
        // dp.
        val targetIndex = min(newList.size, 3)
        binding.scrollView.layoutParams.height = itemHeightPx * targetIndex

        // The range is inclusive, so targetIndex + 1 rows are built. Each row takes the next item,
        // so with one broadcast both rows show it.
        val itemBindings = (START_INDEX..targetIndex).map {
            val itemView = LayoutInflater.from(context).inflate(R.layout.message_broadcast_item, null, false)
            val titleView = b_2.d(R.id.content, itemView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.content)))
            val subtitleView = b_2.d(R.id.date, itemView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.date)))
            val aBinding = TitleSubtitleBinding(itemView as ConstraintLayout, titleView, subtitleView)
            bindItem(aBinding, item, clickCallback)
            aBinding
        }

        itemBindings.forEach { binding.container.addView(it.rootLayout) }

        loadJob = modelScope.d(
            MessageBroadcastScrollJob(
                this,
                itemBindings,
                clickCallback,
                null
            )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadJob?.a(null)
    }

    companion object {
        const val START_INDEX = 0
        private  fun bindItem(
            binding: TitleSubtitleBinding,
            broadcast: Broadcast,
            clickCallback: Observer2
        ) {
            // msgType 1 puts only a space after the nickname; any other type adds the comment
            // phrase. highlight gets the prefix length with the joined text, e.g. nickname "Amy"
            // with type 1 gives prefix "Amy " of length 4.
            val prefix = broadcast.nickname + if (broadcast.msgType == 1) " " else "评论了你： "
            binding.titleView.text = highlight(prefix.length, prefix + broadcast.content)
            binding.subtitleView.text = broadcast.createTime.time.formatRelativeDate()
            binding.rootLayout.setOnClickListener(BroadcastClickListener(clickCallback, broadcast))
        }
    }
}
