/*
 * Binds a paged list of ranking rows into three layouts chosen by each item's type: a podium row
 * showing up to three clubs, a countdown text row, and an ordinary ranked club row.
 * getItemViewType reads RankItemBean.type, onCreateViewHolder maps it to a holder class, and
 * onBindViewHolder branches on that holder class to fill views. The constructor's style flag also
 * changes how ordinary rows look. Every click is forwarded to the optional clickListener, and
 * DIFF_CALLBACK tells the paging library which rows are the same club.
 */
package app.club.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.signing.resolveImageUrl
import app.ui.binding.ItemRankBinding
import app.ui.binding.ItemTextViewBinding
import app.ui.binding.RankTopThreeItemBinding
import app.signing.DensityUtils as DimenUtils
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.RankItemBean
import com.zhy.qianyan.core.data.model.RankClubItem
import com.zhy.qianyan.view.AvatarGroupView

/**
 * context supplies colours, drawables, strings and dp conversion. style picks the member-info
 * layout when it is 1 and the level-icon layout for any other value.
 */
class RankAdapter(private val context: Context, private val style: Int) :
    PagingDataAdapter<RankItemBean, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Optional receiver for all clicks; while it is null, taps do nothing.
     */
    var clickListener: RankClickListener? = null

    /**
     * A null item, such as a paging placeholder, reports type 1, which falls through to the
     * ordinary rank layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.type ?: 1
    }

    /**
     * Type 2 inflates the podium layout and type 4 the countdown layout. Every other type,
     * including 1 and unknown values, gets the ordinary rank layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == 2) {
            val binding = RankTopThreeItemBinding.inflate(inflater, parent, false)
            return ClubViewHolder(binding)
        } else if (viewType == 4) {
            val binding = ItemTextViewBinding.inflate(inflater, parent, false)
            return CountdownViewHolder(binding)
        } else {
            val binding = ItemRankBinding.inflate(inflater, parent, false)
            return RankViewHolder(binding)
        }
    }

    /**
     * Binding is chosen by holder class rather than by item.type, so each branch reads only the
     * fields its layout needs and returns early when they are missing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return

        if (holder is ClubViewHolder) {
            // A podium row with a null or empty list keeps whatever text and images the recycled
            // holder last showed.
            val clubList = item.list ?: return
            if (clubList.isEmpty()) return

            // Only indices 0 to 2 are bound. Extra entries are ignored, and a list of fewer than
            // three leaves the remaining slots untouched.
            for (i in clubList.indices) {
                when (i) {
                    0 -> {
                        val clubItem = clubList[0]
                        holder.firstName.text = clubItem.clubName
                        holder.firstDeclaration.text = clubItem.declaration
                        holder.firstAvatar.load(resolveImageUrl(clubItem.icon)) { placeholder(R.drawable.qybg).error(R.drawable.qybg) }

                        // bindingAdapterPosition is read when the tap happens, so the position
                        // reflects the current list rather than the one at bind time.
                        holder.firstName.setOnClickListener {
                            clickListener?.onClubClick(holder.bindingAdapterPosition, clubItem)
                        }
                        holder.firstDeclaration.setOnClickListener {
                            clickListener?.onClubClick(holder.bindingAdapterPosition, clubItem)
                        }
                        // Avatar taps go to onRankItemClick, while name and declaration taps go to
                        // onClubClick.
                        holder.firstAvatar.setOnClickListener {
                            clickListener?.onRankItemClick(clubItem)
                        }
                    }
                    1 -> {
                        val clubItem = clubList[1]
                        holder.secondName.text = clubItem.clubName
                        holder.secondDeclaration.text = clubItem.declaration
                        holder.secondAvatar.load(resolveImageUrl(clubItem.icon)) { placeholder(R.drawable.qybg).error(R.drawable.qybg) }

                        holder.secondName.setOnClickListener {
                            clickListener?.onClubClick(holder.bindingAdapterPosition, clubItem)
                        }
                        holder.secondDeclaration.setOnClickListener {
                            clickListener?.onClubClick(holder.bindingAdapterPosition, clubItem)
                        }
                        holder.secondAvatar.setOnClickListener {
                            clickListener?.onRankItemClick(clubItem)
                        }
                    }
                    2 -> {
                        val clubItem = clubList[2]
                        holder.thirdName.text = clubItem.clubName
                        holder.thirdDeclaration.text = clubItem.declaration
                        holder.thirdAvatar.load(resolveImageUrl(clubItem.icon)) { placeholder(R.drawable.qybg).error(R.drawable.qybg) }

                        holder.thirdName.setOnClickListener {
                            clickListener?.onClubClick(holder.bindingAdapterPosition, clubItem)
                        }
                        holder.thirdDeclaration.setOnClickListener {
                            clickListener?.onClubClick(holder.bindingAdapterPosition, clubItem)
                        }
                        holder.thirdAvatar.setOnClickListener {
                            clickListener?.onRankItemClick(clubItem)
                        }
                    }
                }
            }
        } else if (holder is RankViewHolder) {
            // Ordinary rows without a rankClubItem are left unbound.
            val rankItem = item.rankClubItem ?: return
            
            // 设置排名: 个位数前后各加一个空格
            if (rankItem.rank.toString().length < 2) {
                holder.rank.text = " ${rankItem.rank} "
            } else {
                holder.rank.text = rankItem.rank.toString()
            }
            
            // 设置排名变化
            holder.rankChange.text = rankItem.rankUpDown.toString()

            // 设置排名样式
            if (item.type != 1) {
                // 特殊样式
                if (rankItem.rank > 999) {
                    // The cap applies only to rows whose type is not 1, so rank 1000 shows "999+"
                    // there but "1000" in a type-1 row.
                    holder.rank.text = "999+"
                }
                holder.rank.setTextColor(ContextCompat.getColor(context, R.color.dp_ks_font))
                holder.rank.setBackgroundResource(R.drawable.bg_rank_num)
            } else {
                // 普通样式
                holder.rank.setTextColor(ContextCompat.getColor(context, R.color.font_black1))
                // Clearing the background stops a recycled holder from keeping the badge set by
                // the other branch.
                holder.rank.background = null
            }

            // 设置排名变化文本和颜色
            val rankDrawableSize = DimenUtils.dp2px(context, 4.0)
            // The arrows are 4dp by 12dp; the neutral icon below uses 16dp square instead.
            val rankDrawableHeight = DimenUtils.dp2px(context, 12.0)
            
            // For example, rankUpDown 3 shows " +3" in orange with an up arrow, and -2 shows " -2"
            // in purple with a down arrow. Zero shows only the neutral icon with empty text.
            when {
                rankItem.rankUpDown > 0 -> {
                    // 上升
                    val drawable = ContextCompat.getDrawable(context, R.drawable.rank_up)
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // size must be set first.
                    drawable?.setBounds(0, 0, rankDrawableSize, rankDrawableHeight)
                    holder.rankChange.setCompoundDrawables(drawable, null, null, null)
                    holder.rankChange.text = " +${rankItem.rankUpDown}"
                    holder.rankChange.setTextColor(ContextCompat.getColor(context, R.color.orange))
                }
                rankItem.rankUpDown < 0 -> {
                    // 下降
                    val drawable = ContextCompat.getDrawable(context, R.drawable.rank_down)
                    drawable?.setBounds(0, 0, rankDrawableSize, rankDrawableHeight)
                    holder.rankChange.setCompoundDrawables(drawable, null, null, null)
                    holder.rankChange.text = " ${rankItem.rankUpDown}"
                    holder.rankChange.setTextColor(ContextCompat.getColor(context, R.color.purple_500))
                }
                else -> {
                    // 不变
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_remove)
                    drawable?.setBounds(0, 0, DimenUtils.dp2px(context, 16.0), DimenUtils.dp2px(context, 16.0))
                    holder.rankChange.setCompoundDrawables(drawable, null, null, null)
                    holder.rankChange.text = ""
                }
            }

            // 设置俱乐部名称
            holder.clubName.text = rankItem.clubName

            // 设置俱乐部图标
            holder.clubIcon.load(resolveImageUrl(rankItem.icon)) {
                placeholder(R.drawable.qybg)
                error(R.drawable.qybg)
            }

            // 设置加入状态按钮
            when (rankItem.isMember) {
                // Only 0 and 1 restyle the button, with a different background, label and text
                // colour for each.
                0 -> {
                    // 未加入
                    holder.actionButton.setBackgroundResource(R.drawable.palace_back2)
                    holder.actionButton.setText(R.string.lable_join)
                    holder.actionButton.setTextColor(ContextCompat.getColor(context, R.color.font_white))
                }
                1 -> {
                    // 已加入
                    holder.actionButton.setBackgroundResource(R.drawable.bg_join)
                    holder.actionButton.setText(R.string.btn_job)
                    holder.actionButton.setTextColor(ContextCompat.getColor(context, R.color.dp_ks_font))
                }
            }

            // Style 1 shows declaration, member count and avatars and hides the level icon. Other
            // styles do the opposite and also hide the rank change.
            when (style) {
                1 -> {
                    // 样式1: 显示会员信息
                    holder.declaration.text = rankItem.declaration
                    holder.membersText.visibility = View.VISIBLE
                    holder.levelIcon.visibility = View.GONE
                    
                    val avatarList = rankItem.avatarList
                    if (avatarList.isNullOrEmpty()) {
                        holder.avatarGroup.visibility = View.GONE
                    } else {
                        holder.avatarGroup.visibility = View.VISIBLE
                        // The avatar group is shown only when the list has at least one entry.
                        AvatarGroupView.bindAvatars(holder.avatarGroup, avatarList)
                    }
                    
                    // The member count is inserted into a localized format string.
                    holder.membersText.text = String.format(context.getString(R.string.label_club_members), rankItem.membersNum)
                    holder.avatarGroup.setOnClickListener {
                        clickListener?.onMemberClick(holder.bindingAdapterPosition, rankItem)
                    }
                    holder.membersText.setOnClickListener {
                        clickListener?.onRankItemClick(rankItem)
                    }
                }
                else -> {
                    // 其他样式: 显示等级图标
                    holder.rankChange.visibility = View.GONE
                    // In this style rankChange is hidden after its text and icon have already been
                    // set above.
                    holder.declaration.text = rankItem.declaration
                    holder.avatarGroup.visibility = View.GONE
                    holder.membersText.visibility = View.GONE
                    holder.levelIcon.visibility = View.VISIBLE
                    
                    // 加载等级图标
                    val levelUrl = "https://cdn1.club.example/resource/img/clublvl/${rankItem.level}.png"
                    // The image address is built from the club's level number, with a default
                    // level drawable while loading or on failure.
                    holder.levelIcon.load(levelUrl) {
                        placeholder(R.drawable.default_level_club)
                        error(R.drawable.default_level_club)
                    }
                    
                    holder.levelIcon.setOnClickListener {
                        clickListener?.onClubClick(holder.bindingAdapterPosition, rankItem)
                    }
                }
            }

            // 设置点击监听器
            holder.clubName.setOnClickListener {
                // These listeners are set for both styles, after the style-specific ones.
                clickListener?.onClubClick(holder.bindingAdapterPosition, rankItem)
            }
            
            holder.declaration.setOnClickListener {
                clickListener?.onClubClick(holder.bindingAdapterPosition, rankItem)
            }
            
            // The join button reports onMemberClick, the same callback as the avatar group in
            // style 1.
            holder.actionButton.setOnClickListener {
                clickListener?.onMemberClick(holder.bindingAdapterPosition, rankItem)
            }
            
            holder.clubIcon.setOnClickListener {
                clickListener?.onRankItemClick(rankItem)
            }
        } else if (holder is CountdownViewHolder) {
            // 倒计时
            val date = item.time ?: return
            // The value is converted with toLong and then split into days, hours and minutes as
            // milliseconds.
            val diff = date.toLong()
            
            // For example, 90,061,000 ms gives day 1, hour 1 and min 1, so the text is "1天1时1分".
            // Leftover seconds are dropped.
            val day = diff / (24 * 60 * 60 * 1000)
            val hour = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
            val min = ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000)
            
            // Zero parts are skipped, so 86,460,000 ms gives "1天1分", and anything under a minute
            // leaves the text empty.
            var timeText = ""
            if (day > 0) timeText += "${day}天"
            if (hour > 0) timeText += "${hour}时"
            if (min > 0) timeText += "${min}分"
            
            // The assembled duration is substituted into the localized countdown string.
            val countdowntime = context.getString(R.string.label_auto_lapse, timeText)
            holder.countdownText.text = String.format(countdowntime)
        }
    }

    // ViewHolder classes
    class ClubViewHolder(binding: RankTopThreeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each podium slot holds an avatar, a name and a declaration view, filled by index 0, 1
         * and 2 of the item's list.
         */
        val firstAvatar = binding.firstAvatar
        val firstName = binding.firstName
        val firstDeclaration = binding.firstDeclaration
        
        val secondAvatar = binding.secondAvatar
        val secondName = binding.secondName
        val secondDeclaration = binding.secondDeclaration
        
        val thirdAvatar = binding.thirdAvatar
        val thirdName = binding.thirdName
        val thirdDeclaration = binding.thirdDeclaration
    }

    /**
     * Holds the views of an ordinary rank row. Which of membersText, avatarGroup and levelIcon are
     * visible depends on style.
     */
    class RankViewHolder(binding: ItemRankBinding) : RecyclerView.ViewHolder(binding.root) {
        val clubName = binding.clubName
        val clubIcon = binding.clubIcon
        val declaration = binding.declaration
        val rank = binding.rank
        val rankChange = binding.rankChange
        val membersText = binding.membersText
        val avatarGroup = binding.avatarGroup
        val actionButton = binding.actionButton
        val levelIcon = binding.levelIcon
    }

    /**
     * The only view is the countdown text.
     */
    class CountdownViewHolder(binding: ItemTextViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val countdownText = binding.tvCountdown
    }

    /**
     * onClubClick and onMemberClick receive the adapter position, while onRankItemClick receives
     * only the club.
     */
    interface RankClickListener {
        fun onClubClick(position: Int, item: RankClubItem)
        fun onMemberClick(position: Int, item: RankClubItem)
        fun onRankItemClick(item: RankClubItem)
    }

    companion object {
        /**
         * Rows count as the same item when their clubId matches. Content changes are decided by
         * RankItemBean's equals.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankItemBean>() {
            override fun areItemsTheSame(oldItem: RankItemBean, newItem: RankItemBean): Boolean {
                return oldItem.clubId == newItem.clubId
            }

            override fun areContentsTheSame(oldItem: RankItemBean, newItem: RankItemBean): Boolean {
                return oldItem == newItem
            }
        }
    }
}
