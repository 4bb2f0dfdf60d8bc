/*
 * Wraps PersonalApi behind one shared instance. Each public method builds a Retrofit Call, fixing
 * either the page size or the JSON body. It passes that Call and the expected response class to
 * RepositoryUtils.extractDataAsynchronous, which reports back through the caller's
 * OnRepositoryCallback. List methods take only the page number p, and the sizes are fixed here: 15
 * for dynamics and 10 for the other lists. Action methods turn their Int arguments into a JSON
 * body through createRequestBody.
 */
package com.zhy.qianyan.personal.net

import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.RepositoryUtils
import com.zhy.qianyan.net.http.RetrofitClient
import com.zhy.qianyan.personal.data.CandyLogsData
import com.zhy.qianyan.personal.data.CommentData
import com.zhy.qianyan.personal.data.DynamicData
import com.zhy.qianyan.personal.data.TransrcdsData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class PersonalRepository private constructor() {

    /**
     * The API proxy is created once per repository instance, so all callers of the shared instance
     * use the same proxy.
     */
    private val mApi: PersonalApi = RetrofitClient.instance.createApi(PersonalApi::class.java)

    companion object {

        private var mInstance: PersonalRepository? = null

        private val LOCK = Any()

        // The first call constructs the instance and later calls return that same one. The method
        // is @Synchronized on the companion, so two concurrent first calls cannot both construct
        // it.
        @Synchronized
        fun getInstance(): PersonalRepository {
            if (mInstance == null) {
                synchronized(LOCK) {
                    mInstance = PersonalRepository()
                }
            }
            return mInstance!!
        }
    }

    fun getTransrcdsList(p: Int, listener: OnRepositoryCallback<TransrcdsData>) {
        RepositoryUtils.extractDataAsynchronous(mApi.getTransrcdsList(p, 10), TransrcdsData::class.java, listener)
    }

    fun getCandyLogsList(p: Int, listener: OnRepositoryCallback<CandyLogsData>) {
        RepositoryUtils.extractDataAsynchronous(mApi.getCandyLogsList(p, 10), CandyLogsData::class.java, listener)
    }

    fun getCommentList(p: Int, listener: OnRepositoryCallback<CommentData>) {
        RepositoryUtils.extractDataAsynchronous(mApi.getCommentList(p, 10), CommentData::class.java, listener)
    }

    fun getDynamicList(p: Int, listener: OnRepositoryCallback<DynamicData>) {
        // Dynamics use a page size of 15 while the other lists use 10, so paging logic in callers
        // must not assume a single size.
        RepositoryUtils.extractDataAsynchronous(mApi.getDynamicList(p, 15), DynamicData::class.java, listener)
    }

    /**
     * Serializes the JSONObject to a string and tags it with a UTF-8 JSON media type. Both POST
     * actions use it.
     */
    private fun createRequestBody(jsonObject: JSONObject): RequestBody {
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
    }

    /**
     * mainId is sent under the key msg_id, and accept is always 1, so this method only ever
     * accepts an invitation.
     */
    fun handleClubInvited(clubId: Int, mainId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        val jsonObject = JSONObject()
        jsonObject.put("club_id", clubId)
        jsonObject.put("accept", 1)
        jsonObject.put("msg_id", mainId)
        val requestBody = createRequestBody(jsonObject)
        RepositoryUtils.extractDataAsynchronous(mApi.handleInvited(requestBody), BaseApiBean::class.java, listener)
    }

    /**
     * This body uses the camelCase keys ownerId and msgId, unlike the snake_case keys of the club
     * call. Each set of key names has to match what its own endpoint reads.
     */
    fun acceptDefenderPrivilege(ownerId: Int, mainId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        val jsonObject = JSONObject()
        jsonObject.put("ownerId", ownerId)
        jsonObject.put("msgId", mainId)
        val requestBody = createRequestBody(jsonObject)
        RepositoryUtils.extractDataAsynchronous(mApi.acceptDefender(requestBody), BaseApiBean::class.java, listener)
    }

    fun becomeFans(starId: Int, inviteId: Int, listener: OnRepositoryCallback<BaseApiBean>) {
        RepositoryUtils.extractDataAsynchronous(mApi.becomeFans(starId, inviteId), BaseApiBean::class.java, listener)
    }

}
