/*
 * Shows a paged list of the user's clubs, one MyClubItem per row, and forwards taps to a
 * ClubMenuListener. Paging supplies the items, diffCallback decides which rows changed,
 * onCreateViewHolder inflates a ClubViewHolder and onBindViewHolder fills it, loads the icon
 * through Coil and wires four click handlers. itemListener has to be assigned before any row is
 * tapped.
 */
package app.club.ui

import app.ui.adapter2.ImageLoadHelper
import com.zhy.qianyan.view.AvatarGroupView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.signing.getMiddleImage
import app.ui.binding.MyClubItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.MyClubItem

class MyClubAdapter(private val context: Context) :
    PagingDataAdapter<MyClubItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Must be set before the first click. The handlers read it only when a row is tapped, so an
     * unset listener fails at that moment with UninitializedPropertyAccessException.
     */
    lateinit var itemListener: ClubMenuListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ClubViewHolder.
        val viewHolder = holder as ClubViewHolder
        // A null item is a paging placeholder, and the row keeps whatever it showed before.
        val item = getItem(position) ?: return
        viewHolder.clubName.text = item.clubName
        // The weekly sweetness is turned into a string and placed into the self_sweet template, so
        // a value of 12 is inserted as "12".
        viewHolder.sweetnessText.text =
            String.format(context.getString(R.string.self_sweet), item.weekSweetness.toString())
        viewHolder.rankMsgText.text = item.weekRankMsg

        val coverUrl = item.clubIcon.getMiddleImage()
        val imageLoader = Coil.imageLoader(viewHolder.clubIcon.context)
        val request = ImageRequest.Builder(viewHolder.clubIcon.context).data(coverUrl)
        ImageLoadHelper.loadImage(request, viewHolder.clubIcon, R.drawable.place_holder_cover, R.drawable.place_holder_cover, imageLoader)

        // Only ranks 1 to 3 get a badge. Every other rank hides it explicitly so that a recycled
        // row never keeps a badge from an earlier item.
        when (item.weekRank) {
            1 -> {
                viewHolder.rankIcon.visibility = View.VISIBLE
                viewHolder.rankIcon.setImageResource(R.drawable.small_rank_icon1)
            }
            2 -> {
                viewHolder.rankIcon.visibility = View.VISIBLE
                viewHolder.rankIcon.setImageResource(R.drawable.small_rank_icon2)
            }
            3 -> {
                viewHolder.rankIcon.visibility = View.VISIBLE
                viewHolder.rankIcon.setImageResource(R.drawable.small_rank_icon3)
            }

            else -> {
                viewHolder.rankIcon.visibility = View.GONE
            }
        }

        item.userAvatars.let { AvatarGroupView.bindAvatars(viewHolder.avatarGroup as AvatarGroupView, it) }

        // The listeners are replaced on each bind and capture this item, so a tap reports the club
        // the row currently shows. A plain click on the icon is reported through onLongClick.
        viewHolder.joinButton.setOnClickListener {
            itemListener.onSelect(item)
        }
        viewHolder.clubName.setOnClickListener {
            itemListener.onClick(item)
        }
        viewHolder.clubIcon.setOnClickListener {
            itemListener.onLongClick(item)
        }
        viewHolder.infoText.setOnClickListener {
            itemListener.onMore(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = MyClubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClubViewHolder(binding)
    }

    class ClubViewHolder(binding: MyClubItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val clubName = binding.clubName
        val clubIcon = binding.icon
        val sweetnessText = binding.sweetnessText
        val avatarGroup = binding.avatarGroup
        val joinButton = binding.joinButton
        val rankMsgText = binding.rankMsgText
        val rankIcon = binding.rankIcon
        val infoText = binding.infoText
    }

    companion object {
        /**
         * Rows are matched by clubId, and a matched row is rebound only when equals reports a
         * difference. A club whose rank changes therefore keeps its row but is redrawn.
         */
        private val diffCallback =
            object : DiffUtil.ItemCallback<MyClubItem>() {
                override fun areItemsTheSame(
                    oldItem: MyClubItem,
                    newItem: MyClubItem,
                ): Boolean {
                    return oldItem.clubId == newItem.clubId
                }

                override fun areContentsTheSame(
                    oldItem: MyClubItem,
                    newItem: MyClubItem,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
