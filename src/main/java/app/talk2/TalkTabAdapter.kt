/*
 * Shows TalkBean rows in three layouts chosen by each item's type. Type 1 gives a section header
 * opening the talk_all_tag route, type 3 gives an image-text row opening the my_talk route, and
 * any other type gives a talk row. Talk rows show a talk's name, icon, view count and discussion
 * count, open TalkDetailActivity with the TalkInfo on a click, and pass button clicks to
 * clickListener. The button reads edit, cancel-follow or follow depending on whether the talk's
 * userId matches the signed-in account and on myFocus. TalkResultCallback reuses updateFocusButton
 * and binding to refresh a row in place.
 */
package app.talk2

import com.didi.drouter.api.DRouter
import app.signing.RequestSigner
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity
import android.content.Intent
import app.talk.FragmentValueSupplier
import app.ui.binding.ItemClubImageTextBinding
import app.ui.binding.MessageItemBinding
import app.ui.binding.SectionHeaderBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import com.zhy.qianyan.core.data.bean.TalkBean
import com.zhy.qianyan.core.data.model.TalkInfo
import app.text.formatCount
import app.signing.resolveImageUrl
import app.ui.adapter2.ImageLoadHelper
import coil.Coil
import coil.request.ImageRequest

class TalkTabAdapter(val activity: FragmentActivity, val callback: FragmentValueSupplier) :
    BaseListAdapter<TalkBean, BaseViewHolder2<TalkBean>>(null) {

    /**
     * Read on first use and kept for the adapter's life, a null result included, so a later change
     * of account is not seen by the rows.
     */
    val userIdState: Lazy<Int?> = lazy { RequestSigner.currentAccount?.userId }
    /** Told of a click on a talk's follow button: its position and the talk. */
    var clickListener: ((Int, TalkBean) -> Unit)? = null



    /**
     * Any type other than 1 or 3 maps to 2, the talk row; onCreateViewHolder must use the same
     * codes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            1 -> {
                1
            }
            3 -> 3
            else -> 2
        }
    }
    inner class TalkHolder(val binding: MessageItemBinding) : BaseViewHolder2<TalkBean>(binding.root) {

        override fun bind(item: TalkBean) {
            val bean = item
            // With no talkInfo nothing is bound, so a recycled view keeps what its previous item
            // set.
            bean.talkInfo?.let { info ->
                binding.timeView.text = "#${info.name}#"
                val avatar = binding.avatarView
                val url = resolveImageUrl(info.iconUrl)
                val imageLoader = Coil.imageLoader(avatar.context)
                val request = ImageRequest.Builder(avatar.context).data(url)
                ImageLoadHelper.loadImage(request, avatar, com.zhy.qianyan.R.drawable.icon_talk, com.zhy.qianyan.R.drawable.icon_talk, imageLoader)
                // A missing comment shows 0 discussions.
                binding.titleView.text = "${info.views.formatCount()}浏览 | ${info.comment?.totalNum?.formatCount() ?: 0}讨论"
                updateFocusButton(info)
                // bindingAdapterPosition is read when the click happens, so it follows any moves
                // since bind.
                binding.countView.setOnClickListener { clickListener?.invoke(bindingAdapterPosition, bean) }
                itemView.setOnClickListener {
                    activity.startActivity(Intent(activity, TalkDetailActivity::class.java).putExtra("talk", info))
                }
            }

        }

        /**
         * Three states: the owner sees edit, a follower (myFocus 1) sees cancel-follow, and anyone
         * else sees follow with its own background and text color. With no signed-in user id, the
         * owner case never applies.
         */
        fun updateFocusButton(info: TalkInfo) {
            val mine = info.userId
            val userId = userIdState.value
            val button = binding.countView
            if (userId != null && mine == userId) {
                button.setText(com.zhy.qianyan.R.string.button_edit)
                button.setBackgroundResource(com.zhy.qianyan.R.drawable.bg_round_10)
                button.setTextColor(
                    ContextCompat.getColor(itemView.context, com.zhy.qianyan.R.color.textButton)
                )
            } else {
                if (info.myFocus == 1) {
                    button.setText(com.zhy.qianyan.R.string.button_cancel_focus)
                    button.setBackgroundResource(com.zhy.qianyan.R.drawable.bg_round_10)
                    button.setTextColor(
                        ContextCompat.getColor(itemView.context, com.zhy.qianyan.R.color.textButton)
                    )
                } else {
                    button.setText(com.zhy.qianyan.R.string.button_focus)
                    button.setBackgroundResource(com.zhy.qianyan.R.drawable.bg_round_ai_10)
                    button.setTextColor(
                        ContextCompat.getColor(itemView.context, com.zhy.qianyan.R.color.textW)
                    )
                }

            }
        }
    }
    inner class LabelHolder(val binding: SectionHeaderBinding) : BaseViewHolder2<TalkBean>(binding.root) {

        override fun bind(item: TalkBean) {
            val bean = item
            // A null label binds nothing.
            bean.label?.let { label ->
                binding.header.setTitle(label)
                binding.header.setBold(true)
                itemView.setOnClickListener {
                    // A tag's header, and the closing "more" header, open the pages of all talk tags.
                    DRouter.build("qianyan://app/app/talk_all_tag").start(activity)
                }
            }
        }

    }

    inner class ImageTextHolder(binding: ItemClubImageTextBinding) : BaseViewHolder2<TalkBean>(binding.root) {
        /**
         * The item's data is not used; every such row opens the same route.
         */
        override fun bind(item: TalkBean) {
            itemView.setOnClickListener { DRouter.build("qianyan://app/app/my_talk").start(activity) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<TalkBean> {
        return when(viewType){
            1 -> {
                LabelHolder(
                    SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }

            3 -> {
                ImageTextHolder(ItemClubImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> TalkHolder(
                MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }

    }

}
