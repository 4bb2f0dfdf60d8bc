package com.zhy.qianyan.net.repository

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Requests to partners' servers, outside the app's own API (the news partner's download report).
 */
object ThirdApiRepository {

    private val client by lazy { OkHttpClient() }

    /** Told how a partner request went: its response, or the failure to get one. */
    interface RequestResultImp {
        fun responseSuccess(response: Response)
        fun responseFailure(exception: IOException)
    }

    fun oblevelDownloadReport(url: String, body: FormBody, callback: RequestResultImp) {
        client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = callback.responseSuccess(response)

            override fun onFailure(call: Call, e: IOException) = callback.responseFailure(e)
        })
    }
}
