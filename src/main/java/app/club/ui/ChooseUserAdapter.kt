/*
 * Lists users as selectable rows, each wrapped in a ChooseBean whose isChoose flag sets the badge.
 * chooseType picks the rule for which users count as already chosen: 1 looks them up in
 * selectedIds, 2 uses joinClub, 4 uses ifGuard, and other values never mark anyone. Those rows
 * show a fixed badge and ignore taps, while taps on other rows go to onChooseChanged with
 * chooseType and the item. chooseType and selectedIds are read only while binding, so rows drawn
 * earlier keep their old state until they are rebound.
 */
package app.club.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.UserDescBinding3
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.User

class ChooseUserAdapter: BaseDiffListAdapter<ChooseBean<User>, BaseViewHolder2<ChooseBean<User>>>(
    DIFF_CALLBACK
) {

    /**
     * Consulted only when chooseType is 1, by a linear search of the ids.
     */
    val selectedIds = arrayListOf<Int>()
    var onChooseChanged: (Int, ChooseBean<User>)->Unit = { _, _->}
    var chooseType = 0

    companion object {
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<ChooseBean<User>>() {

            override fun areItemsTheSame(
                oldItem: ChooseBean<User>,
                newItem: ChooseBean<User>
            ): Boolean {
                // Identity includes isChoose, so DiffUtil treats a toggled row as removed and
                // reinserted, not as changed.
                return oldItem.data.userId == newItem.data.userId && oldItem.isChoose == newItem.isChoose
            }

            override fun areContentsTheSame(
                oldItem: ChooseBean<User>,
                newItem: ChooseBean<User>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class ChooseUserViewHolder(val binding: UserDescBinding3): BaseViewHolder2<ChooseBean<User>>(binding.root){
        override fun bind(item: ChooseBean<User>) {
            with(binding){
                desc.setUser(item.data)
                // The avatar view shows only in mode 4, and then only for guard users.
                avatar.isVisible = if(chooseType == 4){
                    item.data.ifGuard == 1
                }else
                    false
                when{
                    // Checked first, so an already-chosen user shows ic_pick even if isChoose is
                    // set.
                    isUserChosen(item.data) ->
                        badge.setImageResource(R.drawable.ic_pick)
                    item.isChoose-> badge.setImageResource(R.drawable.ic_select)
                    !item.isChoose -> badge.setImageResource(R.drawable.ic_unpick)
                }
                root.setOnClickListener {
                    if (isUserChosen(item.data)) return@setOnClickListener
                    onChooseChanged.invoke(chooseType,item)
                }
            }
        }
    }

    private fun isUserChosen(user: User): Boolean {
        return when (chooseType) {
            1 -> selectedIds.any { it == user.userId }
            2 -> user.joinClub == 1
            4 -> user.ifGuard == 1
            else -> false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<User>> {
        val binding = UserDescBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseUserViewHolder(binding)
    }
}
