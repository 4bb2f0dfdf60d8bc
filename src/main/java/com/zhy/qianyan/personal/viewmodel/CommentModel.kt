/*
 * Loads one page of comments through PersonalRepository. It publishes the list on
 * commentListLiveData, or the error on the inherited mException.
 */
package com.zhy.qianyan.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.personal.data.CommentData
import com.zhy.qianyan.personal.data.CommentInfo
import com.zhy.qianyan.personal.net.PersonalRepository

class CommentModel : BaseViewModel() {
    val commentListLiveData = MutableLiveData<List<CommentInfo>>()

    /**
     * postValue works from whatever thread the callback runs on. Each page replaces the previous
     * value, so any accumulation of pages is up to the observer.
     */
    fun getCommentData(p: Int) {
        PersonalRepository.getInstance().getCommentList(p, object : OnRepositoryCallback<CommentData> {

            override fun onSuccess(response: CommentData) {
                commentListLiveData.postValue(response.commentList)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }
}
