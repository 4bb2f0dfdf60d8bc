/*
 * Supplies one fixed search-entry row to a list. The row's layout must contain the search entrance
 * view, and each bind gives the row a fresh SearchClickListener.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zhy.qianyan.R
import com.zhy.qianyan.view.SearchEntranceView

class SearchEntranceAdapter() :
    RecyclerView.Adapter<SearchEntranceAdapter.SearchEntranceHolder>() {

    override fun getItemCount(): Int {
        // Always exactly one row; the adapter has no data behind it.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchEntranceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_entrance_view, parent, false)
        //布局中必须包含搜索入口视图，否则报告缺失的ID
        if (ViewBindings.findChildViewById<SearchEntranceView>(view, 2131297877) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297877))
        }
        // The root is cast to ConstraintLayout, which throws if the layout's root is another type.
        return SearchEntranceAdapter.SearchEntranceHolder(view as ConstraintLayout)
    }

    override fun onBindViewHolder(holder: SearchEntranceHolder, position: Int) {
        holder.itemView.setOnClickListener(SearchClickListener())
    }

    class SearchEntranceHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }
}
