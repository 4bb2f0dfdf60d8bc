package club

import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubUsers

/**
 * The chat manager chooser's rows are the same item when they hold the same club member, so an
 * edit (chosen or not) replaces that member's row.
 */
class ClubUserSameItem : (ChooseBean<ClubUsers>, ChooseBean<ClubUsers>) -> Boolean {
    override fun invoke(old: ChooseBean<ClubUsers>, item: ChooseBean<ClubUsers>): Boolean =
        old.data.member.userId == item.data.member.userId
}
