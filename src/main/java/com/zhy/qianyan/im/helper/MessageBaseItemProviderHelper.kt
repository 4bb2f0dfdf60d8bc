/*
 * Extension functions that fill a chat message row: the sender's round avatar, the sender's club
 * title badge, and the name of a newly granted club title. Each reads a local cache first and, on
 * a miss, starts an asynchronous lookup whose callback stores the result in that cache before
 * updating the view, so later rows can bind without a request.
 */
package com.zhy.qianyan.im.helper

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.chatroom.bean.ClubTitleBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import app.signing.DensityUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

fun ImageView.loadBuddyAvatar(message: IMMessage) {
    if (message.fromAccount == null) {
        // No image load is started for an Activity that has already been destroyed.
        if (context is Activity && (context as Activity).isDestroyed) return
        GlideImageLoader.loadCircleAvatar(
            this,
            "https://app.example/resource/img/default_avatar.jpg"
        )
        return
    }
    IMUserAndTeamCache.getUserInfo(message.fromAccount, {
        val avatarUrl =
            if (it.avatar.isEmpty())
                "https://app.example/resource/img/default_avatar.jpg"
            else it.avatar
        // Checked again here because the Activity may be destroyed while the user lookup is
        // pending.
        if (context is Activity && (context as Activity).isDestroyed) return@getUserInfo
        GlideImageLoader.loadCircleAvatar(this, avatarUrl)
    })
}

fun TextView.showClubTitle(message: IMMessage) {
    if (message.fromAccount == null) return
    val id = message.sessionId
    val userId = message.fromAccount
    // The message's session id is a team id; it is mapped to the club id that keys both title
    // caches.
    val clubId = IMUserAndTeamCache.getGroupIdByTid(id)
    val oldTitle = IMUserAndTeamCache.getClubMemberTitle(clubId, userId)
    // Null means the member's title is not cached; 0 means it is cached as having no title, so no
    // badge is shown.
    if (oldTitle == null) {
        //没有缓存，需要请求成员信息
        NIMClientTeamEx.queryTeamMember(id, userId) {
            IMUserAndTeamCache.addOrUpdateClubMemberTitle(clubId, userId, it)
            if (oldTitle != null && oldTitle == 0) return@queryTeamMember
            val clubTitle = ClubTitleCache.getClubTitle(clubId, it) ?: return@queryTeamMember
            val backgroundDrawable = GradientDrawable()
            // Rounds the badge corners by 3dp, converted to pixels for this screen.
            backgroundDrawable.cornerRadius = DensityUtils.dp2px(context, 3f).toFloat()
            // Color.parseColor throws IllegalArgumentException if the stored color string cannot
            // be parsed.
            backgroundDrawable.setColor(Color.parseColor(clubTitle.color))
            text = clubTitle.title
            background = backgroundDrawable
            visibility = View.VISIBLE
        }
    } else {
        if (oldTitle == 0) return
        val clubTitle = ClubTitleCache.getClubTitle(clubId, oldTitle) ?: return
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.cornerRadius = DensityUtils.dp2px(context, 3f).toFloat()
        backgroundDrawable.setColor(Color.parseColor(clubTitle.color))
        text = clubTitle.title
        background = backgroundDrawable
        visibility = View.VISIBLE
    }
}

fun TextView.showGetClubNewTitle(groupId: String, clubTitleId: Int) {
    // Title id 0 has no cached definition, so the placeholder text is shown without any lookup.
    if (clubTitleId == 0) {
        text = "新头衔"
        return
    }
    val clubTitle = ClubTitleCache.getClubTitle(groupId, clubTitleId)
    if (clubTitle != null) {
        text = clubTitle.title
        setTextColor(Color.parseColor(clubTitle.color))
    } else {
        text = "新头衔"
        // The placeholder stays visible until this request returns, and it remains if no returned
        // title matches clubTitleId.
        ChatRepository.getInstance().getClubTitle(groupId, object :
            OnRepositoryCallback<ClubTitleBean> {
            override fun onSuccess(response: ClubTitleBean?) {
                response?.run {
                    clubUserTitles.forEach {
                        if (it.id == clubTitleId) {
                            text = it.title
                            setTextColor(Color.parseColor(it.color))
                        }
                    }
                    //写入缓存
                    ClubTitleCache.addOrUpdate(groupId, response.clubUserTitles)
                }
            }

            override fun onFailure(throwable: Throwable?) {}
        })
    }
}
