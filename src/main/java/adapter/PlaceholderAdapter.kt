/*
 * Supplies a single row of the placeholder layout with nothing bound to it.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseViewHolder2
import app.ui.binding.PlaceholderBinding
class PlaceholderAdapter: RecyclerView.Adapter<BaseViewHolder2<Unit>>() {
    class PlaceholderViewHolder(view: View) : BaseViewHolder2<Unit>(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Unit> {
        return PlaceholderViewHolder(PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<Unit>, position: Int) {
    }

    /**
     * The count is fixed at 1, so the placeholder row is present whenever this adapter is
     * attached, whatever else changes.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
