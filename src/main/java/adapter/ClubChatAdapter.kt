package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.ClubCache
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.ClubChatDetailActivity

/**
 * The club chat's info row above its member list: the team's name and member count from ClubCache
 * (read again on each notifyDataSetChanged), then the titles, chat background and remove entries,
 * which hand on to listener, backgroundListener and removeListener, and for the owner the chat's
 * manager, which opens the manager choice (/app/set_club_chat_manager).
 */
class ClubChatAdapter(
    private val activity: ClubChatDetailActivity,
    private val sessionId: String,
) : RecyclerView.Adapter<ClubChatAdapter.InfoHolder>() {
    var listener: (() -> Unit)? = null
    var backgroundListener: (() -> Unit)? = null
    var removeListener: (() -> Unit)? = null

    class InfoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clubName: TextView = view.findViewById(R.id.clubName)
        val memberCount: TextView = view.findViewById(R.id.memberCount)
        val titleRow: View = view.findViewById(R.id.titleRow)
        val backgroundRow: View = view.findViewById(R.id.backgroundRow)
        val removeRow: View = view.findViewById(R.id.removeRow)
        val managerRow: TextView = view.findViewById(R.id.managerRow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InfoHolder(
        LayoutInflater.from(activity).inflate(R.layout.item_club_chat_info, parent, false)
    )

    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        val teamInfo = ClubCache.getTeamInfo(sessionId)
        holder.clubName.text = teamInfo?.name ?: activity.teamName
        holder.memberCount.text = "${teamInfo?.memberCount ?: 0}/${teamInfo?.memberMaxNum ?: 0}"
        holder.titleRow.setOnClickListener { listener?.invoke() }
        holder.backgroundRow.setOnClickListener { backgroundListener?.invoke() }
        holder.removeRow.setOnClickListener { removeListener?.invoke() }
        holder.managerRow.visibility = if (activity.teamOwner == activity.currentUserId.toString()) View.VISIBLE else View.GONE
        holder.managerRow.text = ("设置管理员 " + (teamInfo?.managerUsername ?: "")).trim()
        holder.managerRow.setOnClickListener {
            DRouter.build("qianyan://app/app/set_club_chat_manager").putExtra("session_id", sessionId).start(activity, null)
        }
    }

    override fun getItemCount() = 1
}
