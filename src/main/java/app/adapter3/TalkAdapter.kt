/*
 * Shows talk topics in a diffed list, one row per TalkBean, reading everything from its nested
 * talkInfo. The shared DIFF_CALLBACK decides whether a row is moved or rebound. TalkViewHolder
 * fills the row from the bean. The signed-in user id, read lazily once, decides whether the
 * own-talk icon shows.
 */
package app.adapter3

import androidx.recyclerview.widget.DiffUtil
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import com.zhy.qianyan.core.data.bean.TalkBean
import app.ui.binding.MessageItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zhy.qianyan.utils.StringUtil
import app.signing.RequestSigner
import app.signing.resolveImageUrl
import coil.load
import com.zhy.qianyan.R

class TalkAdapter : BaseDiffListAdapter<TalkBean, BaseViewHolder2<TalkBean>>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TalkBean>() {
            // A row counts as the same item only when both the talk id and myFocus match. When
            // focus flips, DiffUtil treats it as a removal plus an insertion rather than an
            // in-place change.
            override fun areItemsTheSame(oldItem: TalkBean, newItem: TalkBean): Boolean =
                oldItem.talkInfo?.talkId == newItem.talkInfo?.talkId && oldItem.talkInfo?.myFocus == newItem.talkInfo?.myFocus

            // Contents match only when the beans are equal and their talkInfo values are equal
            // too.
            override fun areContentsTheSame(oldItem: TalkBean, newItem: TalkBean): Boolean =
                oldItem == newItem
                        && oldItem.talkInfo == newItem.talkInfo
        }
    }

    inner class TalkViewHolder(val binding: MessageItemBinding) : BaseViewHolder2<TalkBean>(binding.root) {
        override fun bind(item: TalkBean) {
            // A bean with no talkInfo returns at once and leaves every view exactly as the last
            // bind set it.
            val talk = item.talkInfo ?: return
            binding.timeView.text = "#${talk.name}#"
            binding.avatarView.load(resolveImageUrl(talk.iconUrl)) {
                placeholder(R.drawable.default_image)
                error(R.drawable.default_image)
            }
            // The view and discussion counts both go through StringUtil.getNumFormat; the comment
            // total may be null when comment is absent.
            binding.titleView.text =
                "${StringUtil.getNumFormat(talk.views)}浏览 | ${StringUtil.getNumFormat(talk.comment?.totalNum)}讨论"
            // Only shown on the current user's own talks
            binding.iconView.visibility = if (talk.userId == userId) View.VISIBLE else View.GONE
            // The count badge is hidden on every row.
            binding.countView.visibility = View.GONE
            // The arrow shows only for talkStatus exactly 2; any other status, including null,
            // hides it.
            binding.arrowView.visibility = if (talk.talkStatus == 2) View.VISIBLE else View.GONE
        }
    }

    /** The signed-in user, read once. */
    private val userId by lazy { RequestSigner.currentAccount?.userId }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<TalkBean> {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return TalkViewHolder(binding)
    }
}
