/*
 * Shows recommended articles as fixed-width cards. Each card has a cover, the author's avatar, a
 * name, a like count and a price or bought label. Holders bind their child views by id when
 * created and fail fast if the layout lacks one. Binding reads the item at the given position from
 * the items list, which the adapter holds by reference. Tapping a card routes to the article page
 * with the item's collId.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.signing.dp
import app.signing.avatarUrl
import app.signing.getImageUrl
import app.ui.binding.ArticleItemBinding
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.RecommendArticleItem
import com.zhy.qianyan.core.utils.DeviceInfoUtils

class RecommendArticleAdapter(
    @JvmField val activity: FragmentActivity,
    val items: ArrayList<RecommendArticleItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ArticleViewHolder(val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493266, parent, false)
        //逐个查找必需的子视图，缺失时报告其ID
        var missingId = 2131296466
        val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296466)
        if (avatar != null) {
            missingId = 2131296526
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296526) != null) {
                missingId = 2131296765
                val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296765)
                if (cover != null) {
                    missingId = 2131297255
                    val likeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131297255)
                    if (likeIcon != null) {
                        missingId = 2131297258
                        val likeCount = ViewBindings.findChildViewById<TextView>(view, 2131297258)
                        if (likeCount != null) {
                            missingId = 2131297582
                            val payText = ViewBindings.findChildViewById<TextView>(view, 2131297582)
                            if (payText != null) {
                                missingId = 2131298169
                                val nameText = ViewBindings.findChildViewById<TextView>(view, 2131298169)
                                if (nameText != null) {
                                    // The root is cast to ConstraintLayout, so a layout with a
                                    // different root type throws ClassCastException here.
                                    val binding = ArticleItemBinding(
                                        view as ConstraintLayout, avatar, cover, likeIcon, likeCount, payText, nameText
                                    )
                                    return ArticleViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached only when some lookup returned null. getResourceName turns that id into its
         * resource name for the message.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates ArticleViewHolder for every view type, so the cast holds.
        holder as ArticleViewHolder
        val item = items[position]
        holder.binding.cover.load(item.coverUrl.getImageUrl()) {
            placeholder(2131231676)
            error(2131231676)
        }
        // A payNum of 0 hides the label. Otherwise, isPay == 1 shows the bought text and
        // background, and any other value shows the price. For example, payNum 5 gives "5糖豆".
        if (item.payNum == 0) {
            holder.binding.payText.visibility = View.GONE
        } else {
            if (item.isPay == 1) {
                holder.binding.payText.visibility = View.VISIBLE
                holder.binding.payText.setText(R.string.have_bought)
                holder.binding.payText.setBackgroundResource(R.drawable.bg_article_pay1)
            } else {
                holder.binding.payText.visibility = View.VISIBLE
                holder.binding.payText.text = "${item.payNum}糖豆"
                holder.binding.payText.setBackgroundResource(R.drawable.bg_article_pay2)
            }
        }
        //头像
        holder.binding.avatar.load(avatarUrl(item.user.avatar)) {
            placeholder(2131231676)
            error(2131231676)
        }
        holder.binding.nameText.text = item.name
        holder.binding.likeCount.text = item.likeNum.toString()

        // Holders are recycled across positions, so margins are set on every bind. Each branch
        // sets both start and end, so no margin carries over from a position the holder showed
        // before.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (position == 0) {
            //第一个设置左间隔16dp、右间0
            params.marginStart = 16.dp
            params.marginEnd = 0
        } else if (position == items.size - 1) {
            //最后一个设置左间隔10dp、右间16dp
            params.marginStart = 10.dp
            params.marginEnd = 16.dp
        } else {
            params.marginStart = 10.dp
            params.marginEnd = 0
        }
        // Card width is 35% of the screen width in pixels, truncated. For example, a 1080 px
        // screen gives 378 px.
        params.width = (DeviceInfoUtils.getScreenWidthInPx() * 0.35f).toInt()

        // The listener is replaced on each bind so that it captures the item at the current
        // position.
        holder.itemView.setOnClickListener {
            (DRouter.build("qianyan://app/app/article").putExtra("coll_id", item.collId) as Request).start(activity, null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
