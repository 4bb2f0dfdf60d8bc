package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageTopBinding
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.model.GetInitDataResponse

/**
 * The one row at the top of the message tab: the entries to the notification list and to the
 * comment list, each with its unread marker, which a successful return from that list hides.
 */
class MessageTopAdapter(val activity: FragmentActivity) : RecyclerView.Adapter<MessageTopAdapter.MessageTopHolder>() {
    class MessageTopHolder(val binding: MessageTopBinding) : RecyclerView.ViewHolder(binding.root)

    /** The message tab's start data, as the view model last loaded it. */
    @JvmField
    var initData: GetInitDataResponse? = null

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageTopHolder(MessageTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MessageTopHolder, position: Int) {
        holder.binding.notifyEntry.setOnClickListener {
            DRouter.build("qianyan://app/app/notify_list").start(activity, NotifyListResultListener(this, holder))
        }
        holder.binding.commentEntry.setOnClickListener {
            DRouter.build("qianyan://app/app/comment_list").start(activity, CommentListResultListener(this, holder))
        }
    }
}
