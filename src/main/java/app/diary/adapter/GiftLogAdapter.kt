/*
 * Paged list of gift log entries, each showing the giver's avatar, the entry content and its
 * creation time. PagingDataAdapter diffs incoming pages with diffCallback. Both bind overloads
 * delegate to GiftLogViewHolder.bind, and rows whose item is not loaded yet stay unbound.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.AvatarTimeBinding
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.zhy.qianyan.core.data.model.GiftLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GiftLogAdapter : PagingDataAdapter<GiftLog, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Two entries count as the same row when their ids match; equals then decides whether that
         * row needs rebinding.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<GiftLog>() {
            override fun areItemsTheSame(oldItem: GiftLog, newItem: GiftLog): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GiftLog, newItem: GiftLog): Boolean = oldItem == newItem
        }
    }

    inner class GiftLogViewHolder(
        val binding: AvatarTimeBinding
    ) : BaseViewHolder2<GiftLog>(binding.root) {

        override fun bind(item: GiftLog) = with(binding) {
            avatarView.setAvatarFromUser(item.user)
            avatarView.setOnClickListener {
                // Tapping the avatar of an entry whose anonymous field is 1 does nothing; any
                // other value opens the giver's home page.
                if (item.anonymous != 1) {
                    (DRouter.build("qianyan://app/app/user_home").putExtra("user_id", item.user.userId) as Request).start(null, null)
                }
            }
            timeView.text = item.content
            nameView.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(item.createTime.time))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return GiftLogViewHolder(AvatarTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * A non-empty payload list is ignored and the row is left as it was; only a payload-free
     * update runs a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // getItem returns null for a placeholder position that has not loaded yet, and that
            // row is skipped.
            getItem(position)?.let { (holder as GiftLogViewHolder).bind(it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { (holder as GiftLogViewHolder).bind(it) }
    }
}
