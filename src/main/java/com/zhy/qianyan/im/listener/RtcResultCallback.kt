package com.zhy.qianyan.im.listener

/**
 * Result is the type of the value handed to onSuccess. Failures carry only an Int code.
 */
interface RtcResultCallback<Result> {
    /**
     * 执行失败的回调
     *
     * @param errorCode 错误码
     */
    fun onFail(errorCode: Int)

    /**
     * 执行成功的回调
     */
    fun onSuccess(result: Result)
}
