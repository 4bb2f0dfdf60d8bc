/*
 * Exposes the diary screen's operations (gift log, like, diary detail, follow, user diary list,
 * favorite, follow check and delete) as pairs of success and failure LiveData fields that views
 * observe. Most methods launch a coroutine, await a DiaryRepository or FollowRepository suspend
 * call, and treat a null result as failure by posting an empty string. follow instead goes through
 * CommonRepository's callback interface and reports the Throwable. The operations share no state,
 * so they may be called in any order, and each result updates only its own pair of fields.
 */
package com.zhy.qianyan.diary.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.CheckFollowBean
import com.zhy.qianyan.bean.FocusUserBean
import com.zhy.qianyan.diary.bean.DiaryGiftLogBean
import com.zhy.qianyan.diary.bean.DiaryInfoBean
import com.zhy.qianyan.diary.bean.UserDiaryListBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.net.repository.DiaryRepository
import com.zhy.qianyan.net.repository.FollowRepository
import kotlinx.coroutines.launch

class DiaryViewModel : ViewModel() {

    val getGiftLogSuccessLiveData = MutableLiveData<DiaryGiftLogBean>()
    val getGiftLogFailLivaData = MutableLiveData<Any>()
    fun getDiaryGiftLog(diaryId: String, p: Int, rn: Int) {
        // Running in viewModelScope cancels the request when the ViewModel is cleared, and its
        // main-thread dispatcher lets value be set directly.
        viewModelScope.launch {
            // The let block ends in an assignment and so yields Unit, which means the run branch
            // fires only when the repository returns null.
            DiaryRepository.getInstance().getDiaryGiftLog(diaryId, p, rn)?.let {
                getGiftLogSuccessLiveData.value = it
            } ?: kotlin.run {
                getGiftLogFailLivaData.value = ""
            }
        }
    }

    val likeSuccessLiveData = MutableLiveData<Pair<String, Boolean>>()
    val likeFailLiveData = MutableLiveData<Any>()
    fun like(diaryId: String, userId: Int, isLike: Boolean) {
        viewModelScope.launch {
            val response = if (isLike) {
                DiaryRepository.getInstance().like(diaryId, userId)
            } else {
                DiaryRepository.getInstance().unlike(diaryId, userId)
            }
            response?.let {
                // Posts the diary id with the requested state rather than the response, so an
                // observer can update the matching item; for example, a successful like("d1", 5,
                // false) emits ("d1", false).
                likeSuccessLiveData.value = Pair(diaryId, isLike)
            } ?: kotlin.run {
                likeFailLiveData.value = ""
            }
        }
    }

    val getDiaryInfoSuccessLiveData = MutableLiveData<DiaryInfoBean>()
    val getDiaryInfoFailLiveData = MutableLiveData<Any>()
    fun getDiaryInfo(diaryId: String) {
        viewModelScope.launch {
            DiaryRepository.getInstance().getDiaryInfo(diaryId)?.let {
                getDiaryInfoSuccessLiveData.value = it
            } ?: kotlin.run {
                getDiaryInfoFailLiveData.value = ""
            }
        }
    }

    val followSuccessLiveData = MutableLiveData<Any>()
    val followFailLiveData = MutableLiveData<Throwable>()
    /**
     * Runs without a coroutine and completes through OnRepositoryCallback. Follow and unfollow
     * post to the same success field, which holds a FocusUserBean or a BaseApiBean depending on
     * isFollow.
     */
    fun follow(userId: Int, isFollow: Boolean) {
        val commonRepository = CommonRepository.getInstance()
        if (isFollow) {
            commonRepository.focusUser(userId.toString(),
                object : OnRepositoryCallback<FocusUserBean> {
                    override fun onSuccess(response: FocusUserBean) {
                        followSuccessLiveData.value = response
                    }

                    override fun onFailure(throwable: Throwable) {
                        // Unlike the other failure fields, this one carries the Throwable itself.
                        followFailLiveData.value = throwable
                    }
                })
        } else {
            commonRepository.unFollowUser(userId.toString(),
                object : OnRepositoryCallback<BaseApiBean> {
                    override fun onSuccess(response: BaseApiBean) {
                        followSuccessLiveData.value = response
                    }

                    override fun onFailure(throwable: Throwable) {
                        followFailLiveData.value = throwable
                    }
                })
        }
    }

    val getUserDiaryListSuccessLiveData = MutableLiveData<UserDiaryListBean>()
    val getUserDiaryListFailLiveData = MutableLiveData<Any>()
    fun getUserDiaryList(p: Int, rn: Int, userId: Int) {
        viewModelScope.launch {
            DiaryRepository.getInstance().getUserDiaryList(p, rn, userId)?.let {
                getUserDiaryListSuccessLiveData.value = it
            } ?: kotlin.run {
                getUserDiaryListFailLiveData.value = ""
            }
        }
    }

    val favoriteSuccessLiveData = MutableLiveData<Pair<String, Boolean>>()
    val favoriteFailLiveData = MutableLiveData<Any>()
    fun favorite(diaryId: String, userId: Int, isFavorite: Boolean) {
        viewModelScope.launch {
            val response = if (isFavorite) {
                DiaryRepository.getInstance().favorite(diaryId, userId)
            } else {
                DiaryRepository.getInstance().unFavorite(diaryId, userId)
            }
            response?.let {
                // Mirrors like: it emits the diary id with the requested favorite state, not the
                // server response.
                favoriteSuccessLiveData.value = Pair(diaryId, isFavorite)
            } ?: kotlin.run {
                favoriteFailLiveData.value = ""
            }
        }
    }

    val checkFollowSuccessLiveData = MutableLiveData<CheckFollowBean>()
    val checkFollowFailLiveData = MutableLiveData<Any>()
    fun checkFollow(userId: Int) {
        viewModelScope.launch {
            // Reads FollowRepository through its instance property rather than getInstance(); a
            // null result goes to the failure field.
            FollowRepository.instance.checkFollow(userId)?.let {
                checkFollowSuccessLiveData.value = it
            }?:kotlin.run {
                checkFollowFailLiveData.value = ""
            }
        }
    }

    val deleteDiarySuccessLiveData = MutableLiveData<BaseApiBean>()
    val deleteDiaryFailLiveData = MutableLiveData<String>()
    fun deleteDiary(diaryId: String) {
        viewModelScope.launch {
            DiaryRepository.getInstance()
                .deleteDiary(arrayListOf<String>().apply { add(diaryId) }, 0)?.let {
                    deleteDiarySuccessLiveData.value = it
                }?:kotlin.run {
                    deleteDiaryFailLiveData.value = ""
                }
        }
    }
}
