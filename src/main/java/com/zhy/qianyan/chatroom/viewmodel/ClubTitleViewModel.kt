/*
 * Exposes three club-title operations for a group to the UI. Each public method forwards its
 * arguments to the shared ChatRepository instance and turns the callback into a value on its own
 * success/failure pair of LiveData. Callers observe the pair that matches the method they call,
 * because a result never lands in another operation's LiveData. Results are set with value, which
 * LiveData allows only on the main thread, so the repository callbacks must arrive there.
 */
package com.zhy.qianyan.chatroom.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.chatroom.bean.ClubTitleBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

class ClubTitleViewModel : BaseViewModel() {
    val getClubTitleSuccessLiveData = MutableLiveData<ClubTitleBean>()
    val getClubTitleFailLiveData = MutableLiveData<Throwable>()
    /**
     * Nothing is returned: the loaded titles reach only getClubTitleSuccessLiveData, and errors
     * reach only getClubTitleFailLiveData.
     */
    fun getClubTitle(groupId: String) {
        ChatRepository.getInstance()
            .getClubTitle(groupId, object : OnRepositoryCallback<ClubTitleBean> {
                override fun onSuccess(response: ClubTitleBean) {
                    getClubTitleSuccessLiveData.value = response
                }

                override fun onFailure(throwable: Throwable) {
                    getClubTitleFailLiveData.value = throwable
                }
            })
    }

    val selectedClubTitleSuccessLiveData = MutableLiveData<BaseApiBean>()
    val selectedClubTitleFailLiveData = MutableLiveData<Throwable>()
    /**
     * showTitle is sent as an integer flag, true as 1 and false as 0; for example
     * selectedClubTitle(id, 5, false) sends title 5 with flag 0.
     */
    fun selectedClubTitle(groupId: String, clubTitleId: Int, showTitle: Boolean) {
        ChatRepository.getInstance().selectedClubTitle(
            groupId, clubTitleId, if (showTitle) 1 else 0,
            object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean) {
                    selectedClubTitleSuccessLiveData.value = response
                }

                override fun onFailure(throwable: Throwable) {
                    selectedClubTitleFailLiveData.value = throwable
                }
            })
    }

    val setClubTitlesSuccessLiveData = MutableLiveData<BaseApiBean>()
    val setClubTitlesFailLiveData = MutableLiveData<Throwable>()
    /**
     * titleId and title are passed through unchanged, and the server reply body is published as-is
     * on success.
     */
    fun setClubTitles(groupId: String, titleId: Int, title: String) {
        ChatRepository.getInstance().setClubTitles(
            groupId, titleId, title,
            object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean) {
                    setClubTitlesSuccessLiveData.value = response
                }

                override fun onFailure(throwable: Throwable) {
                    setClubTitlesFailLiveData.value = throwable
                }
            })
    }
}
