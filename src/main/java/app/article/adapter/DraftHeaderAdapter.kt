/*
 * Provides one draft header row when draftCount is positive. The row shows the count out of six,
 * and its title sets up toggling through ToggleClickListener. The row is built by inflating a
 * layout and binding its two TextViews by ID. If either is absent, it throws a
 * NullPointerException naming the first one missing.
 */
package app.article.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ViewHelper
import app.ui.binding.HeaderTextBinding
import androidx.viewbinding.ViewBindings

class DraftHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var draftCount: Int = 0

  /**
   * The expanded flag and onToggleListener live here so the toggle listener, which receives this
   * adapter, can read and call them.
   */
  var expanded = false

  var onToggleListener: (Boolean) -> Unit = BooleanCallback() as (Boolean) -> Unit

  override fun getItemCount(): Int {
    return if (draftCount > 0) 1 else 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as DraftHeaderViewHolder
    val b = holder.binding
    // For example, a draftCount of 3 puts 3/6 in the subtitle.
    b.subtitle.text = "我的草稿（$draftCount/6）"
    b.title.setOnClickListener(ToggleClickListener(this, holder, 0))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = ViewHelper.inflateView(parent, "parent", 2131493254, parent, false)
    // Bind the inflated layout by hand, reporting the first required child that is missing
    var missingId = 2131296878
    val titleView = ViewBindings.findChildViewById(view, 2131296878) as TextView?
    if (titleView != null) {
      missingId = 2131298156
      val subtitleView = ViewBindings.findChildViewById(view, 2131298156) as TextView?
      if (subtitleView != null) {
        val binding = HeaderTextBinding(view as ConstraintLayout, titleView, subtitleView)
        return DraftHeaderViewHolder(binding)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  class DraftHeaderViewHolder(val binding: HeaderTextBinding) :
    RecyclerView.ViewHolder(binding.root)
}
