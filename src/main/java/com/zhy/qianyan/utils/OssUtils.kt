/*
 * Uploads a local file to the OBS bucket "qycdn" with public-read access and reports the result
 * through a callback. The ObsClient is built lazily on the first upload and shared by every later
 * one.
 */
package com.zhy.qianyan.utils

import android.util.Log

import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import com.obs.services.model.AccessControlList
import com.obs.services.model.PutObjectRequest

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object OssUtils {

    private val client by lazy {
        val endPoint = "obs.cn-east-3.myhuaweicloud.com"
        val ak = "YOUR_ACCESS_KEY"
        val sk = "YOUR_SECRET_KEY"
        ObsClient(ak, sk, endPoint)
    }

    fun upload(filePath: String, fileName: String, callback: (String?) -> Unit) {
        Log.e("OssUtils", "filePath:$filePath,fileName:$fileName")
        val scope = CoroutineScope(Dispatchers.IO)
        // The upload runs in a new IO-dispatcher scope, so upload returns at once and the callback
        // runs on a background thread.
        scope.launch {
            try {
                val path = filePath
                val file = File(path)
                val request = PutObjectRequest("qycdn", fileName, file)
                request.acl = AccessControlList.REST_CANNED_PUBLIC_READ
                val result = client.putObject(request)
                val objectUrl = result?.objectUrl
                // Success means a non-blank object URL; the callback then receives the object key
                // fileName rather than the URL, and null in every other case.
                if (!objectUrl.isNullOrBlank()) {
                    Log.e("OssUtils", "url:$objectUrl")
                    callback(fileName)
                } else {
                    Log.e("OssUtils", "url2:$objectUrl")
                    callback(null)
                }
            } catch (e: ObsException) {
                Log.e("OssUtils", "e:${e}")
                callback(null)
            }
        }
    }
}
