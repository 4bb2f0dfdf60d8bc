/*
 * Fetches the device OAID through the MSA SDK and reports it to an OaidCallback. Construction
 * loads the SDK's native library. getOaid initializes the SDK certificate from an asset until that
 * succeeds. A cached non-blank OAID is returned at once. Otherwise an MsaHelper request is started
 * whose listener caches the value and forwards it, and certain result codes end the request with
 * null.
 */
package com.zhy.qianyan.core.utils.msa

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import app.oaid.OaidCallback
import com.bun.miitmdid.core.MdidSdkHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

@Keep
class MasOaidProvider(val context: Context) {

    companion object {
        const val ASSET_FILE_NAME_CERT = "com.zhy.qianyan.cert.pem"
    }

    /**
     * Stays false after a failed InitCert, so the next getOaid call reloads the asset and retries.
     */
    @Volatile
    private var isCertInit = false

    init {
        System.loadLibrary("msaoaidsec")
        val sdkVersion = MdidSdkHelper.SDK_VERSION_CODE
    }

    /**
     * Last value delivered by the listener. A null or blank value makes getOaid query the SDK
     * again.
     */
    @Volatile
    var oaid: String? = null

    /**
     * Rebuilds the asset text with every line ending in '\n'. Returns "" if the asset cannot be
     * opened or read.
     */
    private fun loadPemFromAssetFile(context: Context, assetFileName: String?): String {
        return try {
            val inputStream = context.assets.open(assetFileName!!)
            val streamReader = BufferedReader(InputStreamReader(inputStream))
            val lines = mutableListOf<String>()
            var line: String? = null
            streamReader.use {
                do {
                    line = streamReader.readLine()
                    line?.run {
                        lines.add(this)
                    }
                } while (line != null)
            }

            val pemBuilder = StringBuilder()
            lines.forEach {
                pemBuilder.append(it)
                pemBuilder.append('\n')
            }

            pemBuilder.toString()
        } catch (e: IOException) {
            Log.e("MasOaidProvider", "loadPemFromAssetFile failed")
            ""
        }
    }

    @Synchronized
    fun getOaid(callback: OaidCallback) {
        if (!isCertInit) {
            val pem = loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT)
            isCertInit = MdidSdkHelper.InitCert(context, pem)
            if (!isCertInit) {
                Log.w("MasOaidProvider", "getDeviceIds: cert init failed")
            }
        }

        oaid?.let {
            if (!it.isBlank()) {
                callback.onResult(oaid)
                return
            }
        }

        // Ensures the callback fires at most once per request, whether the listener answers first
        // or the result code check does.
        var oaidCallbackInvoked = false
        val code = MsaHelper {
            oaid = it
            if (!oaidCallbackInvoked) {
                oaidCallbackInvoked = true
                callback.onResult(it)
            }
        }.getOaid(context)

        // these SDK result codes end the request without an OAID
        if ((code == 1008612 || code == 1008615) && !oaidCallbackInvoked) {
            // Null is sent only if the listener has not already delivered a value during InitSdk.
            oaidCallbackInvoked = true
            callback.onResult(null)
        }

        if (code == 1008614) {
            Log.d("MasOaidProvider", "getOaid: result will arrive through the listener")
        }
    }

}
