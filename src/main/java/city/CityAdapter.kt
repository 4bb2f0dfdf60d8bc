/*
 * Shows each city's name as a row of the platform's simple_list_item_1, whose root is the TextView
 * that onBindViewHolder casts itemView to.
 */
package city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.ui.setting.bean.CityBean

/**
 * The city list of CityActivity: one name a row; a tap hands the city to onItemClick.
 */
class CityAdapter(private val cities: List<CityBean>) : RecyclerView.Adapter<CityAdapter.Holder>() {

    /**
     * A plain field, so Java callers set it directly; while it is null, taps on rows do nothing.
     */
    @JvmField
    var onItemClick: ((CityBean) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val city = cities[position]
        (holder.itemView as TextView).text = city.name
        /**
         * The listener is read at tap time, so setting onItemClick after rows are bound still
         * takes effect.
         */
        holder.itemView.setOnClickListener { onItemClick?.invoke(city) }
    }

    override fun getItemCount() = cities.size
}
