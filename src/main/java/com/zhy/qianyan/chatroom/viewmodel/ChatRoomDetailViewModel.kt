/*
 * Exposes chat room member loading and room exit to the UI as paired success and failure LiveData
 * streams. Each action calls the ChatRepository singleton with an anonymous OnRepositoryCallback,
 * which writes either the returned bean into the success stream or an error into the matching
 * failure stream. An observer must watch both streams of a pair to see every outcome. Values are
 * assigned with setValue, so the callbacks have to arrive on the main thread.
 */
package com.zhy.qianyan.chatroom.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.chatroom.bean.ChatRoomAddOrExitResultBean
import com.zhy.qianyan.chatroom.bean.ChatRoomMemberBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

class ChatRoomDetailViewModel : BaseViewModel() {
//    获取聊天室成员
    private val getChatRoomMembersSuccessLiveData = MutableLiveData<ChatRoomMemberBean>()

    fun getGetChatRoomMembersSuccessLiveData() = getChatRoomMembersSuccessLiveData

    private val getChatRoomMembersFailLiveData = MutableLiveData<Throwable>()

    fun getGetChatRoomMembersFailLiveData() = getChatRoomMembersFailLiveData

    /**
     * endTime defaults to 0 and is passed to the repository before limit, so the argument order
     * differs from this signature; a call with only roomId and limit sends endTime 0.
     */
    fun getChatRoomMembers(roomId: String, limit: Int, endTime: Long = 0) {
        ChatRepository.getInstance().getChatRoomMembers(roomId, endTime, limit, object : OnRepositoryCallback<ChatRoomMemberBean> {
            override fun onSuccess(response: ChatRoomMemberBean?) {
                if (response != null) {
                    getChatRoomMembersSuccessLiveData.value = response
                } else {
                    // A null body is reported as a NullPointerException on the failure stream, so
                    // the success stream only ever receives non-null members.
                    getChatRoomMembersFailLiveData.value = NullPointerException()
                }
            }

            override fun onFailure(throwable: Throwable?) {
                getChatRoomMembersFailLiveData.value = throwable
            }

        })
    }

//    退出聊天界面
    private val chatRoomExitSuccessLiveData = MutableLiveData<ChatRoomAddOrExitResultBean>()

    fun getChatRoomExitSuccessLiveData() = chatRoomExitSuccessLiveData

    private val chatRoomExitFailLiveData = MutableLiveData<Throwable>()

    fun getChatRoomExitFailLiveData() = chatRoomExitFailLiveData

    fun chatRoomExit(roomId: String, userId: String) {
        ChatRepository.getInstance().chatRoomExit(roomId, userId, object : OnRepositoryCallback<ChatRoomAddOrExitResultBean> {
            override fun onSuccess(response: ChatRoomAddOrExitResultBean?) {
                if (response != null) {
                    getChatRoomExitSuccessLiveData().value = response
                } else {
                    // Same rule as member loading: a null exit result becomes a
                    // NullPointerException on the failure stream.
                    getChatRoomExitFailLiveData().value = NullPointerException()
                }
            }

            override fun onFailure(throwable: Throwable?) {
                getChatRoomExitFailLiveData().value = throwable
            }
        })
    }
}
