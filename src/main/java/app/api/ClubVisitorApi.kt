/*
 * Declares one Retrofit POST that wraps a club-visitor check parameter in a generic V2 request
 * envelope and decodes a generic V2 response.
 */
package app.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import com.zhy.qianyan.core.data.model.CheckIsClubGuestParam
import com.zhy.qianyan.core.data.model.QianyanV2Request
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.SimpleClubInfoData

interface ClubVisitorApi {
    /**
     * Both fixed headers are added to every call, and the Host value replaces the default that
     * OkHttp derives from the base URL.
     */
    @POST("v2/qianyan/club/visitor/check")
    @Headers("Host: club.example", "authFlag: v2")
    suspend fun checkClubVisitor(
        @Body request: QianyanV2Request<CheckIsClubGuestParam>
    ): Response<QianyanV2Response<SimpleClubInfoData>>
}
