/*
 * Shows talk tags as a flow of single-line chips and marks the chips that match the requested tag
 * id as selected. Each setTags call clears the layout and adds the Flow helper back. It then
 * builds one chip per tag with a generated id, a TagClickListener, and a posted TagPostRunnable.
 * Before comparing, each tag id is mapped through a fixed table to a comparison id. Finally the
 * Flow receives all chip ids in tag order.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.FlowBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.TalkTag
import androidx.core.content.ContextCompat
import app.ui.ExpandableLayoutView
import app.ui.TagClickListener
import app.ui.TagPostRunnable
import androidx.viewbinding.ViewBindings

class TalkTagsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Holds the generated view id of a selected chip, not a tag id. Each setTags call resets it to
     * null.
     */
    private var selectedTagId: Int? = null
    /**
     * Chip view ids from the latest setTags call, in tag order, passed to the Flow.
     */
    private val tagViewIds = ArrayList<Int>()
    private val binding: FlowBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_tags, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        val flow = ViewBindings.findChildViewById<Flow>(view, R.id.tags_flow)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tags_flow))
        binding = FlowBinding(layout, flow)
    }

    fun setTags(tags: List<TalkTag>, tagId: Int?, onClick: (tag: TalkTag) -> Unit) {
        // Clearing the root also removes the Flow, so it is added back before any chips.
        binding.root.removeAllViews()
        binding.root.addView(binding.flow)
        tagViewIds.clear()
        selectedTagId = null
        // An empty tag list hides the whole root.
        binding.root.isVisible = tags.isNotEmpty()
        for (item in tags) {
            val textView = ExpandableLayoutView(context, null, 0).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                textSize = 15f
                setTextColor(ContextCompat.getColorStateList(context, R.color.talk_tag_text))
                setBackgroundResource(R.drawable.shape_cards_radius_background)
                // Queued through post, so the runnable runs after this setup, not during the loop.
                post(TagPostRunnable(this))
            }
            textView.id = View.generateViewId()
            tagViewIds.add(textView.id)
            textView.text = item.tagName
            // The listener receives this view, the chip's id, the chip itself, the callback and
            // the tag.
            textView.setOnClickListener(
                TagClickListener(
                    this,
                    textView.id,
                    textView,
                    onClick,
                    item,
                )
            )
            // 将标签ID映射为用于比较选中状态的ID
            val pickTagId = when (item.tagId) {
                // Tag ids not listed keep their own value. For example, tag 6 maps to 28, so a
                // requested tagId of 28 selects the chips for tags 2, 3, 6, 18, 19, 20, 21 and 23.
                1 -> 34
                2, 3, 6, 18, 19, 20, 21, 23 -> 28
                4, 7, 15, 22, 24, 33 -> 33
                5, 12 -> 35
                8 -> 32
                9, 11, 16 -> 31
                10, 17 -> 27
                13 -> 29
                14 -> 30
                25 -> 36
                else -> item.tagId
            }
            // A null tagId selects nothing. When several chips match, all of them are marked
            // selected, but selectedTagId keeps only the last one.
            if (tagId != null && pickTagId == tagId) {
                selectedTagId = textView.id
                textView.isSelected = true
            }
            binding.root.addView(textView)
        }
        // Runs after every chip is added, so each referenced id is a child of the Flow's layout.
        binding.flow.referencedIds = tagViewIds.toIntArray()
    }

}
