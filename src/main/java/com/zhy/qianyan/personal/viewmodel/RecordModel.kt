/*
 * Fetches paged records of two kinds through PersonalRepository. getRecordData fills
 * coinListLiveData from the transrcd endpoint, and getBeanRecordData fills beanListLiveData from
 * the candy log endpoint. Both report failures to the same inherited mException, so that value
 * alone does not show which request failed.
 */
package com.zhy.qianyan.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.personal.data.BeanRecordInfo
import com.zhy.qianyan.personal.data.CandyLogsData
import com.zhy.qianyan.personal.data.RecordInfo
import com.zhy.qianyan.personal.data.TransrcdsData
import com.zhy.qianyan.personal.net.PersonalRepository

class RecordModel : BaseViewModel() {
    /**
     * Each successful call replaces this value with the transrcds list of a single page of 10.
     */
    val coinListLiveData = MutableLiveData<List<RecordInfo>>()

    val beanListLiveData = MutableLiveData<List<BeanRecordInfo>>()

    fun getRecordData(p: Int) {
        PersonalRepository.getInstance().getTransrcdsList(p, object : OnRepositoryCallback<TransrcdsData> {

            override fun onSuccess(response: TransrcdsData) {
                coinListLiveData.postValue(response.transrcds)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }

    /**
     * This runs independently of getRecordData. The two requests can be in flight at once, and
     * their results arrive in whatever order the responses complete.
     */
    fun getBeanRecordData(p: Int) {
        PersonalRepository.getInstance().getCandyLogsList(p, object : OnRepositoryCallback<CandyLogsData> {

            override fun onSuccess(response: CandyLogsData) {
                beanListLiveData.postValue(response.candy_logs)
            }

            override fun onFailure(throwable: Throwable) {
                mException.postValue(throwable)
            }
        })
    }
}
