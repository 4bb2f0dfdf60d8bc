/*
 * Loads one page of dynamics through PersonalRepository, filters it, and publishes the result on
 * dynamicListLiveData. Failures go to the inherited mException.
 */
package com.zhy.qianyan.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.personal.data.DynamicData
import com.zhy.qianyan.personal.data.DynamicInfo
import com.zhy.qianyan.personal.net.PersonalRepository

class DynamicModel : BaseViewModel() {
    val dynamicListLiveData = MutableLiveData<List<DynamicInfo>>()

    fun getDynamicData(p: Int) {
        PersonalRepository.getInstance().getDynamicList(p, object : OnRepositoryCallback<DynamicData> {

            override fun onSuccess(response: DynamicData) {

                // Entries with news_type 7 are dropped before posting. A requested page of 15 may
                // therefore deliver fewer items, and a page made only of such entries posts an
                // empty list.
                var newsList = response.newsList.filterNot { it.news_type == 7 }
                dynamicListLiveData.postValue(newsList)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }

}
