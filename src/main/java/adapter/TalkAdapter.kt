/*
 * Shows discussion topics in a diffed list using the shared message-row layout. Each row shows the
 * topic name wrapped in #, its icon, formatted view and comment totals, and an owner icon when the
 * topic belongs to the signed-in account. The count and arrow views in that layout are always
 * hidden here. Rows are matched by talkId and rebound only when equals reports changed content.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.signing.resolveImageUrl
import app.signing.RequestSigner
import app.ui.binding.MessageItemBinding
import coil.load
import com.zhy.qianyan.core.data.model.Talk
import com.zhy.qianyan.utils.StringUtil

class TalkAdapter : BaseDiffListAdapter<Talk, BaseViewHolder2<Talk>>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: BaseViewHolder2<Talk>, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null item leaves the row as the base bind left it.
        val talk=getItem(position)?:return
        val binding = (holder as TalkHolder).binding
        // The topic name goes into timeView, wrapped in # on both sides, e.g. "#travel#".
        binding.timeView.text="#${talk.name}#"
        // The raw icon path is resolved to a loadable URL first. Placeholder and error use the
        // same drawable, so a failed load looks like a pending one.
        binding.avatarView.load(resolveImageUrl(talk.iconUrl)) {
            placeholder(2131231676)
            error(2131231676)
        }
        // Both counts go through StringUtil.getNumFormat and are joined into one line with the
        // views first.
        binding.titleView.text="${StringUtil.getNumFormat(talk.views)}浏览 | ${StringUtil.getNumFormat(talk.comment.totalNum)}讨论"
        // With no signed-in account the id falls back to 0, so the owner icon appears only for a
        // talk whose userId is also 0.
        val  accountId=RequestSigner.currentAccount?.userId?:0
        binding.iconView.visibility=if(talk.userId==accountId)View.VISIBLE else View.GONE
        // The shared layout has count and arrow views that this list never shows, so they are
        // hidden on every bind.
        binding.countView.visibility=View.GONE
        binding.arrowView.visibility=View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Talk> {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return TalkHolder(binding)
    }

    class TalkHolder(val binding: MessageItemBinding) : BaseViewHolder2<Talk>(binding.root)
    class TalkDiffCallback : DiffUtil.ItemCallback<Talk>() {
        /**
         * Identity is talkId. Contents are compared with Talk equality to decide whether a matched
         * row must rebind.
         */
        override fun areItemsTheSame(oldItem: Talk, newItem: Talk): Boolean {
            return oldItem.talkId == newItem.talkId
        }

        override fun areContentsTheSame(oldItem: Talk, newItem: Talk): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        // 创建一个 DiffUtil.ItemCallback 对象，用于比较两个数据项是否相同
        val DIFF_CALLBACK = TalkDiffCallback()
    }

}
