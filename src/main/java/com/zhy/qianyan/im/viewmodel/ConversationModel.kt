/*
 * Holds the LiveData a conversation screen observes and fills it from several repositories. Each
 * method starts one request and writes its result into its own MutableLiveData, returning nothing.
 * The club, group and user lookups go through Repository first. When that callback reports
 * queryRemote, they repeat the query on RemoteRepository and write into the same LiveData, so
 * observers may receive two values in a row. Only the club and group lookups publish failures; the
 * other calls leave their LiveData untouched when a request fails.
 */
package com.zhy.qianyan.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.bean.UserCustomData
import com.zhy.qianyan.chatroom.bean.ChatAdvertData
import com.zhy.qianyan.chatroom.bean.ChatRoomInfoData
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon
import com.zhy.qianyan.im.repository.Repository
import com.zhy.qianyan.im.repository.bean.UserInfo
import com.zhy.qianyan.im.repository.remote.RemoteRepository
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.net.repository.CommonRepository

class ConversationModel : BaseViewModel() {

    private val TAG by lazy { javaClass.simpleName }


    /**
     * Success and failure of the club lookup go to two separate LiveData, so an observer must
     * watch both to see either outcome.
     */
    val getClubDetailSuccessLiveData: MutableLiveData<ClubChatDetailBean> =
        MutableLiveData<ClubChatDetailBean>()

    val getClubDetailFailureLiveData: MutableLiveData<Throwable> = MutableLiveData<Throwable>()

    val getGroupChatDetailSuccessLiveData: MutableLiveData<GroupDetailBean> =
        MutableLiveData<GroupDetailBean>()

    val getGroupChatDetailFailureLiveData: MutableLiveData<Throwable> = MutableLiveData<Throwable>()

    val getChatBackgroundLiveData: MutableLiveData<ChatRoomInfoData> =
        MutableLiveData<ChatRoomInfoData>()

    val getMineVipLiveData: MutableLiveData<UserCustomData> = MutableLiveData<UserCustomData>()

    val getChatAdvertCardLiveData: MutableLiveData<ChatAdvertData> =
        MutableLiveData<ChatAdvertData>()

    val getUserInfoSuccessLiveData: MutableLiveData<UserInfo> = MutableLiveData<UserInfo>()

    val getRandomWarmUpEmoticonSuccessLiveData: MutableLiveData<RandomWarmUpEmoticon> =
        MutableLiveData<RandomWarmUpEmoticon>()


    fun getClubDetail(targetId: String) {
        // Values are written with setValue, which LiveData allows only on the main thread, so both
        // repository callbacks must run there; the data is cast to ClubChatDetailBean before it is
        // published.
        Repository.getInstance().getNIMGroupInfo(targetId, { data, queryRemote ->
            getClubDetailSuccessLiveData.setValue(data as ClubChatDetailBean)

            // When queryRemote is true, the same targetId is queried on RemoteRepository and its
            // answer overwrites the first value. Only a success callback is passed, so nothing
            // from this second request reaches getClubDetailFailureLiveData.
            if (queryRemote) {
                RemoteRepository.getInstance().getNIMGroupInfo(targetId, { data, queryRemote ->
                    getClubDetailSuccessLiveData.setValue(data as ClubChatDetailBean)
                })
            }
        }, {
            getClubDetailFailureLiveData.value = it
        })
    }

    /**
     * Same two-step lookup as getClubDetail, but the data is published without a cast into the
     * group LiveData.
     */
    fun getGroupChatDetail(targetId: String) {
        Repository.getInstance().getNIMGroupInfo(targetId, { data, queryRemote ->
            getGroupChatDetailSuccessLiveData.value = data

            if (queryRemote) {
                RemoteRepository.getInstance().getNIMGroupInfo(
                    targetId,
                    { data, queryRemote ->
                        getGroupChatDetailSuccessLiveData.value = data
                    })
            }
        }, {
            getGroupChatDetailFailureLiveData.value = it
        })
    }

    /**
     * type and id are passed through unchanged. A null response is still written, so observers of
     * getChatBackgroundLiveData must handle null.
     */
    fun getChatBackground(type: Int, id: Int) {
        ChatRepository.getInstance().chatRoomInfoSearch(
            type,
            id,
            object : OnRepositoryCallback<ChatRoomInfoData> {
                override fun onSuccess(response: ChatRoomInfoData?) {
                    getChatBackgroundLiveData.value = response
                }

                override fun onFailure(throwable: Throwable?) {
                }
            })
    }

    /**
     * As with the background request, a null response is published as is, and a failure publishes
     * nothing.
     */
    fun getMineVip() {
        CommonRepository.getInstance()
            .getMineVip(object : OnRepositoryCallback<UserCustomData> {
                override fun onSuccess(response: UserCustomData?) {
                    getMineVipLiveData.value = response
                }

                override fun onFailure(throwable: Throwable?) {
                }

            })
    }


    /**
     * Takes the same type and id pair as getChatBackground but asks for the advert card instead; a
     * failure leaves getChatAdvertCardLiveData unchanged.
     */
    fun getChatAdvertCard(type: Int, id: Int) {
        ChatRepository.getInstance()
            .getChatAdvertCard(type, id, object : OnRepositoryCallback<ChatAdvertData> {
                override fun onSuccess(response: ChatAdvertData?) {
                    getChatAdvertCardLiveData.value = response
                }

                override fun onFailure(throwable: Throwable?) {
                }

            })
    }

    /**
     * No failure callback is given here, so errors from either repository never reach an observer.
     */
    fun getUserInfo(userId: String) {
        Repository.getInstance().getUserInfo(userId, { data, queryRemote ->
            getUserInfoSuccessLiveData.value = data

            if (queryRemote) {
                // Only the remote result has showCard set to 2 before it is published; the first
                // delivery keeps whatever showCard it came with.
                RemoteRepository.getInstance()
                    .getUserInfo(userId, { data, queryRemote ->
                        data.showCard = 2
                        getUserInfoSuccessLiveData.value = data
                    })
            }
        })
    }

    fun getRandomWarmUpEmoticon() {
        ChatRepository.getInstance()
            .getRandomWarmUpEmoticon(3, object : OnRepositoryCallback<RandomWarmUpEmoticon> {
                override fun onSuccess(response: RandomWarmUpEmoticon?) {
                    // A null response is dropped, so this LiveData only ever receives non-null
                    // emoticons.
                    response ?: return
                    getRandomWarmUpEmoticonSuccessLiveData.value = response
                }

                override fun onFailure(throwable: Throwable?) {
                }

            })
    }

}
