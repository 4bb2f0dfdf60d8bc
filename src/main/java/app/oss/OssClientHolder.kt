/*
 * Builds one ObsClient from BuildConfig settings on the first access to client.value, then reuses
 * it.
 */
package app.oss

import com.obs.services.ObsClient
import com.zhy.qianyan.BuildConfig

class OssClientHolder {
    val client = lazy {
        ObsClient(BuildConfig.OSS_ACCESS_KEY, BuildConfig.OSS_SECRET_KEY, BuildConfig.OSS_ENDPOINT)
    }
}
