/*
 * Supplies a single header row showing articleCount, or no rows when the count is zero or below.
 * The header view is inflated and bound by hand, checking each required child by ID before
 * building a TitleTextBinding.
 */
package app.article.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ViewHelper
import app.ui.binding.TitleTextBinding
import androidx.viewbinding.ViewBindings

class CollectionHeaderAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Setting this field does not notify the adapter. The caller must refresh it for the row to
   * appear, disappear or update.
   */
  var articleCount: Int = 0

  override fun getItemCount(): Int {
    return if (articleCount > 0) 1 else 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as CollectionHeaderViewHolder
    val b = holder.binding
    b.textView.text = "我的文集（合计：${articleCount}篇）"
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = ViewHelper.inflateView(parent, "parent", 2131493255, parent, false)
    // Bind the inflated layout by hand, reporting the first required child that is missing
    var missingId = 2131298151
    if (ViewBindings.findChildViewById(view, 2131298151) as TextView? != null) {
      missingId = 2131298156
      val textView = ViewBindings.findChildViewById(view, 2131298156) as TextView?
      if (textView != null) {
        // The first child looked up is only checked for presence, and only the second TextView
        // goes into the binding.
        val binding = TitleTextBinding(view as ConstraintLayout, textView)
        return CollectionHeaderViewHolder(binding)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  class CollectionHeaderViewHolder(val binding: TitleTextBinding):
    RecyclerView.ViewHolder(binding.root)

}
