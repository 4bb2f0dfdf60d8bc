/*
 * Feeds recommended clubs into a banner, one card per club. Each card shows a background image, an
 * icon, the name, rank, member count and declaration. The banner library calls onCreateHolder to
 * build a holder, looking its children up by id and failing on the first missing one. It then
 * calls onBindView to fill that holder for each item. The icon and the whole card each get their
 * own click listener built from the item; the icon's listener also receives this adapter.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.signing.screenWidth
import app.signing.thumbnailUrl
import app.ui.binding.ClubItemBinding
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.youth.banner.adapter.BannerAdapter
import com.zhy.qianyan.core.data.model.RecommendClubItem

/**
 * 推荐俱乐部的适配器
 */
class RecommendClubBannerAdapter(
    @JvmField val activity: FragmentActivity,
    list: ArrayList<RecommendClubItem>) : BannerAdapter<RecommendClubItem, RecommendClubBannerAdapter.ClubViewHolder>(list) {

    class ClubViewHolder(val binding: ClubItemBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onBindView(holder: ClubViewHolder, item: RecommendClubItem, position: Int, size: Int) {
        /**
         * 设置各种项的逻辑
         */
        //背景
        holder.binding.imageBg.load(thumbnailUrl(screenWidth(), item.imageBgTop, null)) {
            placeholder(2131231676)
            error(2131231676)
        }

        //icon
        holder.binding.clubIcon.run {
            load(thumbnailUrl(screenWidth() / 2, item.clubIcon, null)) {
                placeholder(2131231676)
                error(2131231676)
            }
            //加入框pop up
            setOnClickListener(JoinClubClickListener(item, this@RecommendClubBannerAdapter))
        }

        holder.binding.clubName.text = item.clubName
        /**
         * The rank gets a prefix; for example, rank 3 shows "NO.3". Members show as current over
         * maximum; for example, 12 of 50 gives "12/50".
         */
        holder.binding.rankText.text = "NO.${item.rank}"
        holder.binding.membersText.text = "${item.membersNum}/${item.membersMax}"
        holder.binding.declaration.text = item.declaration
        //横幅
        holder.itemView.setOnClickListener(ClubHomeClickListener(0, item))
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ClubViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493268, parent, false)
        //逐个查找必需的子视图，缺失时报告其ID
        var missingId = 2131296484
        val imageBg = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296484)
        if (imageBg != null) {
            missingId = 2131296525
            if (ViewBindings.findChildViewById<View>(view, 2131296525) != null) {
                missingId = 2131296672
                val clubIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296672)
                if (clubIcon != null) {
                    missingId = 2131296681
                    val clubName = ViewBindings.findChildViewById<TextView>(view, 2131296681)
                    if (clubName != null) {
                        missingId = 2131296798
                        val declaration = ViewBindings.findChildViewById<TextView>(view, 2131296798)
                        if (declaration != null) {
                            missingId = 2131297352
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131297352) != null) {
                                missingId = 2131297353
                                val membersText = ViewBindings.findChildViewById<TextView>(view, 2131297353)
                                if (membersText != null) {
                                    missingId = 2131297708
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131297708) != null) {
                                        missingId = 2131297711
                                        val rankText = ViewBindings.findChildViewById<TextView>(view, 2131297711)
                                        if (rankText != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with another root type throws ClassCastException
                                            // here.
                                            val binding = ClubItemBinding(
                                                view as ConstraintLayout, imageBg, clubIcon, clubName,
                                                declaration, membersText, rankText
                                            )
                                            return ClubViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
