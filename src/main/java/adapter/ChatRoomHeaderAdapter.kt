package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R

/**
 * The chat room detail's header, one row: the room's name, its member count over its limit, then
 * the background entry, whose tap goes to clickListener.
 */
class ChatRoomHeaderAdapter(val name: String, val memberCount: Int, val memberLimit: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var clickListener: (() -> Unit)? = null

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        val context = root.context
        root.removeAllViews()
        root.addView(TextView(context).apply { text = name })
        root.addView(TextView(context).apply {
            text = context.getString(R.string.group_member_count, memberCount.toString(), memberLimit.toString())
        })
        root.addView(TextView(context).apply {
            text = "设置聊天室背景"
            setOnClickListener { clickListener?.invoke() }
        })
    }
}
