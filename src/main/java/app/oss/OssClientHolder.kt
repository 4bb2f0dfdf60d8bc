package app.oss

import oss.client.OssClient

class OssClientHolder {
    /**
     * Built on the first read of value; later reads reuse the same client.
     */
    val client = lazy {
        OssClient.Builder()
            .defaultEndpoint(BuildConfig.OSS_ENDPOINT)
            .defaultAccessKeyId(BuildConfig.OSS_ACCESS_KEY)
            .defaultAccessKeySecret(BuildConfig.OSS_SECRET_KEY)
            .build()
    }
}
