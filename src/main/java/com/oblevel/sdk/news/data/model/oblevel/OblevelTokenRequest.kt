/*
 * Builds a token request by creating a simple device stamped with the current time, signing appId,
 * the device's signature string and source, and packing all four into the request.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils

@Keep
data class OblevelTokenRequest(
    val sign: String,
    val appid: String,
    val device: Device,
    val source: String
) {
    companion object {
        fun generateRequest(source: String): OblevelTokenRequest {
            val appId = SdkAppInstance.appId
            val device = generateSimpleDevice(Utils.getTimestamp())
            // Reordering these arguments changes the hashed string and therefore the sign.
            val sign = generateSignature(appId, device.toSignatureString(), source)
            return OblevelTokenRequest(sign, appId, device, source)
        }
    }
}
