package app.scrap.card

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.signing.DensityUtils
import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean

/**
 * The schedules of a card sticker, one 30 dp row each, in the material's text colour.
 */
class ScheduleAdapter(private val color: String, private val schedules: List<SchedulesCardBean>) :
    RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    class ScheduleViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(30))
        // Like the card title, a colour shorter than "#RRGGBB" or unparsable leaves the text black.
        textView.setTextColor(runCatching { if (color.length >= 7) Color.parseColor(color) else Color.BLACK }.getOrDefault(Color.BLACK))
        return ScheduleViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        holder.textView.text = schedules[position].title
    }

    override fun getItemCount(): Int = schedules.size
}
