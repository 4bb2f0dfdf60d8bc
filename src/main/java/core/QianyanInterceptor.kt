package core

import android.app.Application
import app.signing.RequestSigner
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every API request: RequestSigner's "param" query names the device, the app version and the
 * signed-in user, with its HMAC.
 */
class QianyanInterceptor(private val application: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val param = RequestSigner.buildSignedQuery(application).removePrefix("param=")
        val url = request.url.newBuilder().addQueryParameter("param", param).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
