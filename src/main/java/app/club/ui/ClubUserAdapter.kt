/*
 * Shows club members in a diffing list, each wrapped in a ChooseBean whose isChoose flag picks the
 * checkbox icon. Rows show the nickname, activity, avatar and a title badge found by matching the
 * member's titleId against titles. titles is read only while binding, so it must be set before
 * rows are bound for badges to appear.
 */
package app.club.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.ClubUserItemBinding
import app.signing.resolveImageUrl
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubUsers
import com.zhy.qianyan.core.data.model.UserTitle

class ClubUserAdapter() :  BaseDiffListAdapter<ChooseBean<ClubUsers>, BaseViewHolder2<ChooseBean<ClubUsers>>>(
    DIFF_CALLBACK
){

    /**
     * Titles searched for each member; while empty, every badge stays hidden.
     */
    var titles: List<UserTitle> = emptyList()

    /**
     * Holds only the binding; onBindViewHolder fills its views.
     */
    class ClubUserViewHolder(val binding: ClubUserItemBinding):  BaseViewHolder2<ChooseBean<ClubUsers>>(binding.root){

    }

    companion object {
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<ChooseBean<ClubUsers>>() {

            override fun areItemsTheSame(
                oldItem: ChooseBean<ClubUsers>,
                newItem: ChooseBean<ClubUsers>
            ): Boolean {
                // Identity is the member's user id. Any other difference is caught by the full
                // equality check in areContentsTheSame.
                return oldItem.data.member.userId == newItem.data.member.userId
            }

            override fun areContentsTheSame(
                oldItem: ChooseBean<ClubUsers>,
                newItem: ChooseBean<ClubUsers>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<ClubUsers>> {
        val binding = ClubUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClubUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<ClubUsers>>, position: Int) {
        // The base adapter's bind runs first; the views are then filled here.
        super.onBindViewHolder(holder, position)
        // A null item leaves the row's views as they were.
        val bean = getItem(position) ?: return
        val users = bean.data
        with((holder as ClubUserViewHolder).binding){
            user.text = users.member.nickname
            // Activity is shown in its plain string form.
            activity.text = "${users.member.activity}"
            // Hidden before the search so a recycled row never keeps an earlier member's title.
            titleBadge.isVisible = false
            // Only the first title matching the member's title id is shown
            for (title in this@ClubUserAdapter.titles) {
                if(title.id == users.member.titleId) {
                    titleBadge.isVisible = true
                    titleBadge.text = title.title
                    // Color.parseColor throws on an unparsable color string; the badge then gets
                    // no background.
                    try {
                        holder.binding.titleBadge.setTvBackground(Color.parseColor(title.color))
                    }catch (_:Exception){
                        holder.binding.titleBadge.setTvBackground(Color.TRANSPARENT)
                    }
                    break
                }
            }
            avatar.load(resolveImageUrl(users.member.avatar)) {
                placeholder(R.drawable.load_default)
                error(R.drawable.load_default)
            }
            // The checkbox follows isChoose alone: ic_select when chosen, ic_unpick otherwise.
            checkBox.setImageResource(if(bean.isChoose) R.drawable.ic_select else R.drawable.ic_unpick)
        }

    }
}
