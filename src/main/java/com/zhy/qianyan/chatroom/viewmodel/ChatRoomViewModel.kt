/*
 * Fetches random warm-up emoticons and registers the user with a chat room through ChatRepository,
 * publishing only successful, non-null results into LiveData. Neither action has a failure stream,
 * so an observer receives nothing when a call fails or returns no body.
 */
package com.zhy.qianyan.chatroom.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.chatroom.bean.ChatRoomAddOrExitResultBean
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

class ChatRoomViewModel : BaseViewModel() {
//    聊天室获取随机表情包数据
    private val getRandomWarmUpEmoticonSuccessLiveData = MutableLiveData<RandomWarmUpEmoticon>()

    fun getGetRandomWarmUpEmoticonSuccessLiveData() = getRandomWarmUpEmoticonSuccessLiveData

    fun getRandomWarmUpEmoticon() {
        // The first argument is fixed at 3; callers cannot pass their own value.
        ChatRepository.getInstance().getRandomWarmUpEmoticon(3, object : OnRepositoryCallback<RandomWarmUpEmoticon> {
            override fun onSuccess(response: RandomWarmUpEmoticon?) {
                // A null response returns early, leaving the last published value in place for
                // observers.
                if (response == null) {
                    return
                }
                getRandomWarmUpEmoticonSuccessLiveData.value = response
            }

            override fun onFailure(throwable: Throwable?) {

            }

        })
    }

//    向后台添加聊天室成功数据
    private val chatRoomAddSuccessLiveData = MutableLiveData<ChatRoomAddOrExitResultBean>()

    fun getChatRoomAddSuccessLiveData() = chatRoomAddSuccessLiveData

    fun chatRoomAdd(roomId: String, userId: String) {
        ChatRepository.getInstance().chatRoomAdd(roomId, userId, object : OnRepositoryCallback<ChatRoomAddOrExitResultBean> {
            override fun onSuccess(response: ChatRoomAddOrExitResultBean?) {
                // Only a non-null response is published; setValue requires this callback to run on
                // the main thread.
                if (response != null) {
                    getChatRoomAddSuccessLiveData().value = response
                }
            }

            override fun onFailure(throwable: Throwable?) {

            }

        })
    }
}
