/*
 * Shows recommended scraps as fixed-width cards with a cover, title, like count and icon, and the
 * author's avatar. Holders are built by looking up each child by id and failing on the first one
 * missing. Binding fills a holder by position from the items list, which the adapter holds by
 * reference. Card taps go to a ScrapClickListener that receives this adapter, the holder's binding
 * and the item.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.signing.dp
import app.signing.avatarUrl
import app.signing.getImageUrl
import app.ui.binding.ScrapItemBinding
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.RecommendScrapItem
import com.zhy.qianyan.core.utils.DeviceInfoUtils

class RecommendScrapAdapter(
    @JvmField val activity: FragmentActivity,
    val items: ArrayList<RecommendScrapItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ScrapViewHolder(val binding: ScrapItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493270, parent, false)
        //逐个查找必需的子视图，缺失时报告其ID
        var missingId = 2131296441
        val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296441)
        if (avatar != null) {
            missingId = 2131296526
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296526) != null) {
                missingId = 2131296765
                val cover = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296765)
                if (cover != null) {
                    missingId = 2131297255
                    val likeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131297255)
                    if (likeIcon != null) {
                        missingId = 2131297257
                        val likeCount = ViewBindings.findChildViewById<TextView>(view, 2131297257)
                        if (likeCount != null) {
                            missingId = 2131298169
                            val title = ViewBindings.findChildViewById<TextView>(view, 2131298169)
                            if (title != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val binding = ScrapItemBinding(
                                    view as ConstraintLayout, avatar, cover, likeIcon, likeCount, title
                                )
                                return ScrapViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached only when a lookup returned null. The id is turned into its resource name for
         * the message.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ScrapViewHolder, so this cast holds for every
        // position.
        holder as ScrapViewHolder
        val item = items[position]

        holder.binding.cover.load(item.imageUrl.getImageUrl()) {
            placeholder(2131231676)
            error(2131231676)
        }

        holder.binding.title.text = item.title
        holder.binding.likeCount.text = item.likeNum.toString()
        // A myLike of 1 shows icon_like2. 0 or any other value shows icon_like1.
        holder.binding.likeIcon.setImageResource(if (item.myLike == 1) R.drawable.icon_like2 else R.drawable.icon_like1)
        //头像
        holder.binding.avatar.load(avatarUrl(item.user.avatar)) {
            placeholder(2131231676)
            error(2131231676)
        }

        // Margins are reset on every bind because holders are recycled. The first card gets a 16dp
        // start, the last a 16dp end, and every other card a 10dp start, so neighbouring cards sit
        // 10dp apart.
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
        // Width is 35% of the screen width in pixels, truncated to an int. For example, a 720 px
        // screen gives 252 px.
        params.width = (DeviceInfoUtils.getScreenWidthInPx() * 0.35f).toInt()

        // A new listener is made on each bind, so it holds the binding and the item this holder
        // now shows.
        holder.itemView.setOnClickListener(ScrapClickListener(this, holder.binding, item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
