/*
 * Loads one page of topics for a chat group and publishes it as a plain list on topicLiveData.
 * Group ids containing "club_" use the club topic endpoint. Any other id uses getMineTopicList,
 * which ignores groupId and always passes 1 as its second argument. Both branches post an empty
 * list instead of null when nothing comes back, and both send failures to the inherited
 * mException. Observers therefore read one list stream and one error stream, whichever source
 * served the page.
 */
package com.zhy.qianyan.chatroom.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.bean.AllTopicData
import com.zhy.qianyan.bean.TopicBean
import com.zhy.qianyan.bean.TopicData
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository

class TopicModel : BaseViewModel() {
    val topicLiveData = MutableLiveData<List<TopicBean>>()

    fun getTopicList(p: Int, groupId: String) {
        if (groupId.contains("club_")) {
            CommonRepository.getInstance()
                .getClubTopicList(p, groupId, object : OnRepositoryCallback<AllTopicData> {
                    override fun onSuccess(response: AllTopicData) {
                        // A null, empty or non-ArrayList result is replaced by a fresh empty list,
                        // so observers never receive null.
                        if (response.result != null && response.result is ArrayList && response.result.size != 0) {
                            // postValue lets the callback run off the main thread, but posts made
                            // before the main thread runs may merge into the last one.
                            topicLiveData.postValue(response.result)
                        } else {
                            topicLiveData.postValue(ArrayList())
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        mException.postValue(throwable)
                    }
                })
        } else {
            CommonRepository.getInstance()
                .getMineTopicList(p, 1, object : OnRepositoryCallback<TopicData> {
                    override fun onSuccess(response: TopicData) {
                        if (response.talks.isNotEmpty()) {
                            topicLiveData.postValue(response.talks)
                        } else {
                            topicLiveData.postValue(ArrayList())
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        mException.postValue(throwable)
                    }
                })
        }
    }
}
