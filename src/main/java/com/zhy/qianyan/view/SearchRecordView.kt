/*
 * Init inflates the layout, finds each required child, and throws a NullPointerException naming
 * the resource if one is missing. It then bundles the children into a binding and titles the
 * header with the search record string. Each setRecords call rebuilds everything. It empties the
 * inner layout, adds the Flow helper back, and creates one single-line chip per record with a
 * generated id. The collected ids go to the Flow, which positions the chips.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.SectionFlowBinding
import com.zhy.qianyan.R
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.ExpandableFrameLayout

/**
 * 搜索记录
 */
class SearchRecordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Generated ids of the chips from the latest setRecords call, in record order.
     */
    private val chipIds = ArrayList<Int>()
    private val binding: SectionFlowBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_record, this, false)
        addView(view)
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.clear)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clear))
        val constraintLayout = view as ConstraintLayout
        val bottomLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout))
        val flow = ViewBindings.findChildViewById<Flow>(view, R.id.tags_flow)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tags_flow))
        val sectionTitle = ViewBindings.findChildViewById<SectionHeaderView>(view, R.id.section_header)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.section_header))
        binding = SectionFlowBinding(image, constraintLayout, bottomLayout, flow, sectionTitle)
        sectionTitle.setTitle(R.string.search_record)
    }

    fun setRecords(records: ArrayList<String>, onClearClick: () -> Unit, onRecordClick: (String) -> Unit) {
        // removeAllViews also detaches the Flow. It must be added back, because a Flow only lays
        // out referenced views inside its own ConstraintLayout.
        binding.bottomLayout.removeAllViews()
        binding.bottomLayout.addView(binding.flow)
        chipIds.clear()
        // An empty list hides the whole inflated root, including the header and the clear icon,
        // not only the chips.
        binding.constraintLayout.isVisible = records.isNotEmpty()
        for (item in records) {
            val textView = ExpandableFrameLayout(context, null, 0).apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                textSize = 13f
                setTextColor(ContextCompat.getColor(context, R.color.text_secondary_color))
                setBackgroundResource(R.drawable.shape_cards_radius)
            }
            textView.id = View.generateViewId()
            chipIds.add(textView.id)
            textView.text = item
            // Each listener captures its own record string. Duplicate records become separate
            // chips that report the same string.
            textView.setOnClickListener { onRecordClick(item) }
            binding.bottomLayout.addView(textView)
        }
        // Must run after the chips are added, so the ids refer to children already in the layout.
        binding.flow.referencedIds = chipIds.toIntArray()
        // Replaces any clear listener from an earlier call.
        binding.image.setOnClickListener { onClearClick() }
    }
}
