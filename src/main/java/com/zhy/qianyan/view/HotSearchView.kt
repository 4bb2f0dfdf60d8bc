/*
 * Shows a two-column grid of hot search items under a header. init inflates the layout, requires
 * an image, a text view and a RecyclerView to exist, and keeps the root, text and list in a pair
 * binding. setHotList makes the root visible and gives the list a fresh adapter.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ViewPairBinding
import com.zhy.qianyan.adapter.HotSearchAdapter
import com.zhy.qianyan.core.data.model.HotSearchListResponse

class HotSearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding: ViewPairBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131493492, this, false)
        addView(view)
        var id = 2131297075
        val found = run {
            // The image is only checked for presence; it is not kept in the binding.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            val layout = view as ConstraintLayout
            id = 2131297393
            val textView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = 2131297749
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run null
            ViewPairBinding(layout, textView, recyclerView)
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Each call builds a new HotSearchAdapter and GridLayoutManager, so the given list replaces
     * any earlier one instead of adding to it.
     */
    fun setHotList(list: List<HotSearchListResponse.HotSearchItem>) {
        val binding = binding
        binding.root.visibility = View.VISIBLE
        HotSearchAdapter(list).also {
            (binding.second as RecyclerView).apply {
                layoutManager = GridLayoutManager(this@HotSearchView.context, 2)
                adapter = it
            }
        }
    }
}
