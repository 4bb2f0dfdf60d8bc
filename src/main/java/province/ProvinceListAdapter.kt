/*
 * Binds each ProvinceBean of a fixed list, by position, to the platform's one-line text row. The
 * click handler is set on each bind and reads itemClickListener at tap time, so a listener set
 * after binding still takes effect.
 */
package province

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.ui.setting.bean.ProvinceBean

/**
 * The province list of ProvinceActivity: one name a row; a tap hands the province to
 * itemClickListener.
 */
class ProvinceListAdapter(private val provinces: List<ProvinceBean>) : RecyclerView.Adapter<ProvinceListAdapter.Holder>() {

    @JvmField
    var itemClickListener: ((ProvinceBean) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val province = provinces[position]
        (holder.itemView as TextView).text = province.name
        /**
         * While itemClickListener is null, a tap does nothing.
         */
        holder.itemView.setOnClickListener { itemClickListener?.invoke(province) }
    }

    override fun getItemCount() = provinces.size
}
