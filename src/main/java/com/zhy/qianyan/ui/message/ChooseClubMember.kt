package com.zhy.qianyan.ui.message

import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubUsers

// Marks the bean as chosen when it holds the same user as the club's current member.
fun SetClubChatManagerActivity.chooseClubMember(chooseBean: ChooseBean<ClubUsers>): ChooseBean<ClubUsers> {
    // data must be a ClubUsers, or the cast throws. With no club or member, choose becomes false.
    chooseBean.isChoose = club?.member?.let {
        (chooseBean.data as ClubUsers).member.userId == it.userId
    } ?: false

    return chooseBean
}
