/*
 * Exposes Alipay authorization, account binding and red packet requests to the UI as LiveData.
 * Each public method passes its arguments to the ChatRepository singleton along with an anonymous
 * callback. On success the callback publishes the response, or one field of it, to a dedicated
 * LiveData. On failure it always puts a user-facing message in failLiveData, and for some calls it
 * first publishes a ResponseException status code. Requests are not tracked, so overlapping calls
 * overwrite values in the order their callbacks arrive.
 */
package com.zhy.qianyan.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zhy.qianyan.activity.BaseViewModel
import com.zhy.qianyan.bean.AlipayAuthBean
import com.zhy.qianyan.bean.AlipayRedPacketCreateOrderResultBean
import com.zhy.qianyan.bean.AlipayRedPacketParamBean
import com.zhy.qianyan.bean.AlipayRedPacketReceiveListBean
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository

class AlipayViewModel : BaseViewModel() {

    /**
     * Shared by every request and overwritten by whichever one failed last.
     */
    val failLiveData = MutableLiveData<String>()
    //绑定支付宝失败
    val alipayAuthBindingFailLiveData = MutableLiveData<Int>()
    //获取授权信息成功
    val getAlipayAuthSuccessLiveData = MutableLiveData<String>()
    //绑定成功
    val alipayAuthBindingSuccessLiveData = MutableLiveData<Any>()
    //获取红包初始化参数成功
    val aliPayRedPackedParamSuccessLiveData = MutableLiveData<AlipayRedPacketParamBean.Result>()
    //创建红包成功
    val createOrderSuccessLiveData = MutableLiveData<AlipayRedPacketCreateOrderResultBean>()
    //创建红包失败
    val createOrderFailLiveData = MutableLiveData<Int>()
    //获取红包领取列表成功
    val getRedPacketReceiveListSuccessLiveData = MutableLiveData<AlipayRedPacketReceiveListBean.Result>()

    //获取授权信息
    fun getAlipayAuth() {
        ChatRepository.getInstance().getAlipayAuth(object : OnRepositoryCallback<AlipayAuthBean> {
            override fun onSuccess(response: AlipayAuthBean) {
                // Only infoStr is published. Assigning value is LiveData.setValue, which must run
                // on the main thread.
                getAlipayAuthSuccessLiveData.value = response.infoStr
            }

            override fun onFailure(throwable: Throwable?) {
                // Only a ResponseException carries a status code; a null or any other Throwable
                // goes straight to the message.
                if (throwable != null && throwable is ResponseException) {
                    // The code goes to the same LiveData that alipayAuthBinding uses, so its
                    // observers cannot tell which request failed.
                    alipayAuthBindingFailLiveData.value = throwable.statusCode
                }
                // This is set after the status code, so the code's observers are notified before
                // the message's observers.
                failLiveData.value = "获取授权参数异常，请退出重试"
            }
        })
    }

    //绑定支付宝
    fun alipayAuthBinding(userId: Int, authCode: String, aliUserId: String) {
        ChatRepository.getInstance().alipayAuthBinding(userId, authCode, aliUserId, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                // The empty string carries no data; the emission itself signals success.
                alipayAuthBindingSuccessLiveData.value = ""
            }

            override fun onFailure(throwable: Throwable?) {
                if (throwable != null && throwable is ResponseException) {
                    alipayAuthBindingFailLiveData.value = throwable.statusCode
                }
                failLiveData.value = "绑定支付宝失败，请重试"
            }
        })
    }

    //获取红包初始化参数
    fun getAlipayRedPacketParam() {
        ChatRepository.getInstance().getAlipayRedPacketParam(object : OnRepositoryCallback<AlipayRedPacketParamBean> {
            override fun onSuccess(response: AlipayRedPacketParamBean) {
                aliPayRedPackedParamSuccessLiveData.value = response.result
            }

            override fun onFailure(throwable: Throwable?) {
                // No status code is published here, unlike the authorization, binding and order
                // calls.
                failLiveData.value = "获取红包初始化参数异常，请退出重试"
            }
        })
    }

    //创建支付宝红包订单
    fun createAlipayRedPacketOrder(amount: Int, count: Int, content: String, channelId: String, imType: Int, imId: Int) {
        // All order arguments are forwarded unchanged, with no checks in this class.
        ChatRepository.getInstance().createAlipayRedPacketOrder(amount, count, content, channelId, imType, imId, object : OnRepositoryCallback<AlipayRedPacketCreateOrderResultBean> {
            override fun onSuccess(response: AlipayRedPacketCreateOrderResultBean) {
                // The whole response is published, not just its result field.
                createOrderSuccessLiveData.value = response
            }

            override fun onFailure(throwable: Throwable?) {
                if (throwable != null && throwable is ResponseException) {
                    createOrderFailLiveData.value = throwable.statusCode
                }
                failLiveData.value = "发送红包失败，请重试"
            }
        })
    }

    //获取红包领取列表
    fun getAlipayRedPacketReceiveList(redPacketId: String) {
        ChatRepository.getInstance().getAlipayRedPacketReceiveList(redPacketId, object : OnRepositoryCallback<AlipayRedPacketReceiveListBean> {
            override fun onSuccess(response: AlipayRedPacketReceiveListBean) {
                getRedPacketReceiveListSuccessLiveData.value = response.result
            }

            override fun onFailure(throwable: Throwable) {
                failLiveData.value = "获取红包领取列表失败，请退出重试"
            }
        })
    }

}
