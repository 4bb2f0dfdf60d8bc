/*
 * Handles club chat ranking, VIP reward dealing, mute changes and group creation through
 * ChatRepository. Results go to LiveData with postValue, so the callbacks may arrive on any
 * thread. Ranking and reward failures share the inherited mException stream, while group creation
 * has its own mCreateException so its error can be told apart. A mute change reports nothing to
 * observers and instead writes the new state to the local group database.
 */
package com.zhy.qianyan.chatroom.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.chatroom.bean.ChatRanksData
import com.zhy.qianyan.chatroom.bean.CreateGroupResponseBean
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

class ClubModel : BaseViewModel() {
    private val chatRankListLiveData = MutableLiveData<List<ChatRanksData.RanksBean>>()
    fun getChatRankListLiveData(): MutableLiveData<List<ChatRanksData.RanksBean>> {
        return chatRankListLiveData
    }

    private val rewardVipSuccessLiveData = MutableLiveData<Boolean>()
    fun getRewardVipSuccessLiveData(): MutableLiveData<Boolean> {
        return rewardVipSuccessLiveData
    }

    private val createGroupSuccess = MutableLiveData<CreateGroupResponseBean>()
    fun getCreateGroupSuccess(): MutableLiveData<CreateGroupResponseBean> {
        return createGroupSuccess
    }


//获取聊天排行榜
    fun getChatRankList(clubId: Int, p: Int) {
        ChatRepository.getInstance().getChatRankList(clubId, p, object : OnRepositoryCallback<ChatRanksData> {
            override fun onSuccess(response: ChatRanksData) {
                // Both branches post a list, so observers always get a non-null list; an empty
                // ranks result is replaced by a fresh empty ArrayList.
                if (response.ranks.isNotEmpty()) {
                    chatRankListLiveData.postValue(response.ranks)
                } else {
                    chatRankListLiveData.postValue(ArrayList())
                }
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }

        })
    }

//    代还处理
    fun rewardVipDeal(dealType: Int, rewardId: Int, groupId: Int, vipNumber: Int) {
        ChatRepository.getInstance().rewardVipDeal(dealType, rewardId, groupId, vipNumber, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                // Posts true whatever the response holds; the body is not inspected.
                rewardVipSuccessLiveData.postValue(true)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }

        })
    }
    /**
     * @describe 设置群禁言状态
     * @param groupId 聊天id
     * @param muted 禁言状态
     */
    fun editMuted(groupId: String, muted: Int) {
        ChatRepository.getInstance().editMuted(groupId, muted, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean?) {
                // The local NIMGroupInfoDBManager record is updated with the muted value that was
                // sent, not one read from the response.
                NIMGroupInfoDBManager.updateGroupMuted(groupId, muted)
            }

            override fun onFailure(throwable: Throwable) {

            }

        })
    }

    private val mCreateException = MutableLiveData<Throwable>()
    fun getMCreateException(): MutableLiveData<Throwable> {
        return mCreateException
    }

    /**
     * 创建群
     */
    fun createGroup(userIds: List<Int>, payFlag: Int) {
        // userIds and payFlag are forwarded unchanged; the response bean is posted as is for
        // observers of getCreateGroupSuccess.
        ChatRepository.getInstance().createGroupChat(userIds, payFlag, object : OnRepositoryCallback<CreateGroupResponseBean> {
            override fun onSuccess(response: CreateGroupResponseBean) {
                getCreateGroupSuccess().postValue(response)
            }

            override fun onFailure(throwable: Throwable) {
                getMCreateException().postValue(throwable)
            }

        })
    }
}
