/*
 * Handles group info lookup, mute and microphone changes, leaving a club, and listing or searching
 * club members. Every action follows one shape: a call to a repository singleton, RemoteRepository
 * for group info and ChatRepository for the rest, whose callback writes into a dedicated success
 * LiveData or its paired failure LiveData. Member listing and searching both end in a flat List of
 * UserBean, taken from the member of each wrapped club user, and report a null body as a plain
 * Exception. All writes use setValue, so the repository callbacks must be delivered on the main
 * thread.
 */
package com.zhy.qianyan.chatroom.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserBeans
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.im.repository.remote.RemoteRepository
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

class ClubDetailViewModel : BaseViewModel() {
//  获取一个群的详细信息
    private val getGroupInfoSuccessLiveData = MutableLiveData<ClubChatDetailBean>()

    fun getGetGroupInfoSuccessLiveData() = getGroupInfoSuccessLiveData

    private val getGroupInfoFailureLiveData = MutableLiveData<Throwable>()

    fun getGetGroupInfoFailureLiveData() = getGroupInfoFailureLiveData

    fun getGroupInfo(groupId: String) {
        // The group info is cast to ClubChatDetailBean before publishing; a result of any other
        // type makes the cast throw ClassCastException.
        RemoteRepository.getInstance().getNIMGroupInfo(groupId, { nimGroupInfo, isEmpty ->
            getGetGroupInfoSuccessLiveData().value = nimGroupInfo as ClubChatDetailBean
        }, {
            getGetGroupInfoFailureLiveData().value = it
        })
    }

//    设置群禁言
    private val editMutedSuccessLiveData = MutableLiveData<BaseApiBean>()

    fun getEditMutedSuccessLiveData() = editMutedSuccessLiveData

    private val editMutedFailureLiveData = MutableLiveData<Throwable>()

    fun getEditMutedFailureLiveData() = editMutedFailureLiveData

    /**
     * muted is forwarded unchanged. Unlike the member calls, the response is published even when
     * null, so observers of the success stream must handle a null BaseApiBean.
     */
    fun editMuted(groupId: String, muted: Int) {
        ChatRepository.getInstance().editMuted(groupId, muted, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
                getEditMutedSuccessLiveData().value = response
            }

            override fun onFailure(throwable: Throwable?) {
                getEditMutedFailureLiveData().value = throwable
            }

        })
    }

//    设置群麦克风状态
    private val editMicrophoneStatusSuccessLiveData = MutableLiveData<BaseApiBean>()

    fun getEditMicrophoneStatusSuccessLiveData() = editMicrophoneStatusSuccessLiveData

    private val editMicrophoneStatusFailureLiveData = MutableLiveData<Throwable>()

    fun getEditMicrophoneStatusFailureLiveData() = editMicrophoneStatusFailureLiveData

    /**
     * Same pattern as editMuted: the response goes to the success stream as is, including null.
     */
    fun editMicrophoneStatus(groupId: String, microphoneStatus: Int) {
        ChatRepository.getInstance().editMicrophoneStatus(groupId, microphoneStatus, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
                getEditMicrophoneStatusSuccessLiveData().value = response
            }

            override fun onFailure(throwable: Throwable?) {
                getEditMicrophoneStatusFailureLiveData().value = throwable
            }

        })
    }

//    退群
    private val leaveClubSuccessLiveData = MutableLiveData<BaseApiBean>()

    fun getLeaveClubSuccessLiveData() = leaveClubSuccessLiveData

    private val leaveClubFailureLiveData = MutableLiveData<Throwable>()

    fun getLeaveClubFailureLiveData() = leaveClubFailureLiveData

    /**
     * Takes a numeric clubId, while the group info, mute and microphone calls key by a string
     * groupId.
     */
    fun leaveClub(clubId: Int) {
        ChatRepository.getInstance().leaveClub(clubId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
                getLeaveClubSuccessLiveData().value = response
            }

            override fun onFailure(throwable: Throwable?) {
                getLeaveClubFailureLiveData().value = throwable
            }

        })
    }

//    获取群成员列表
    private val clubMemberSuccessLiveData = MutableLiveData<List<UserBean>>()

    fun getClubMemberSuccessLiveData() = clubMemberSuccessLiveData

    private val clubMemberFailureLiveData = MutableLiveData<Throwable>()

    fun getClubMemberFailureLiveData() = clubMemberFailureLiveData

    /**
     * rn, p, clubId and orderType are passed through in the same order. The result is reduced to
     * the member of each entry in clubUsers, so a response with two club users yields a list of
     * two UserBean; an empty clubUsers gives an empty list on the success stream, not a failure.
     */
    fun getClubMembers(rn: Int, p: Int, clubId: Int, orderType: Int) {
        ChatRepository.getInstance().getClubMembers(rn, p, clubId, orderType, object : OnRepositoryCallback<UserBeans> {
            override fun onSuccess(response: UserBeans?) {
                if (response != null) {
                    getClubMemberSuccessLiveData().value = response.clubUsers.map { it.member }
                } else {
                    // A null body is reported as a bare Exception with no message.
                    getClubMemberFailureLiveData().value = Exception()
                }
            }

            override fun onFailure(throwable: Throwable?) {
                getClubMemberFailureLiveData().value = throwable
            }

        })
    }

//    按昵称搜索群成员
    private val searchClubMemberSuccessLiveData = MutableLiveData<List<UserBean>>()

    fun getSearchClubMemberSuccessLiveData() = searchClubMemberSuccessLiveData

    private val searchClubMemberFailureLiveData = MutableLiveData<Throwable>()

    fun getSearchClubMemberFailureLiveData() = searchClubMemberFailureLiveData

    /**
     * Uses the two-argument getClubMembers overload taking the nickname and publishes on its own
     * pair of streams, so a search result never overwrites the full member list held in
     * clubMemberSuccessLiveData.
     */
    fun searchClubMembers(clubId: Int, nickname: String) {
        ChatRepository.getInstance().getClubMembers(clubId, nickname, object : OnRepositoryCallback<UserBeans> {
            override fun onSuccess(response: UserBeans?) {
                if (response != null) {
                    getSearchClubMemberSuccessLiveData().value = response.clubUsers.map { it.member }
                } else {
                    getSearchClubMemberFailureLiveData().value = Exception()
                }
            }

            override fun onFailure(throwable: Throwable?) {
                getSearchClubMemberFailureLiveData().value = throwable
            }

        })
    }

}
