/*
 * Retrofit interface for talk endpoints: list queries take String or Int query maps, detail and
 * focus calls put an Int talk id in the path, and creation and editing send bodies with POST and
 * PUT on the same talk path.
 */
package app.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

import com.zhy.qianyan.core.data.model.CreateTalkRequest
import com.zhy.qianyan.core.data.model.CreateTalkResponse
import com.zhy.qianyan.core.data.model.DiaryListResponse
import com.zhy.qianyan.core.data.model.EditTalkRequest
import com.zhy.qianyan.core.data.model.FocusUserListResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.TalkByFindResponse
import com.zhy.qianyan.core.data.model.TalkDetailResponse
import com.zhy.qianyan.core.data.model.TalkListResponse
import com.zhy.qianyan.core.data.model.TalkTagListResponse

interface TalkApi {
    @GET("talk")
    suspend fun getTalks(@QueryMap request: HashMap<String, String>): Response<TalkListResponse>

    @GET("club_talk")
    suspend fun getClubTalks(@QueryMap request: HashMap<String, String>): Response<TalkListResponse>

    @GET("mine_focus_talk")
    suspend fun getFocusedTalks(@QueryMap request: HashMap<String, String>): Response<TalkListResponse>

    /**
     * talkId is written as a decimal string into the path, e.g. 12 requests talk/12.
     */
    @GET("talk/{talk_id}")
    suspend fun getTalkDetail(@Path("talk_id") talkId: Int): Response<TalkDetailResponse>

    @GET("talkDiary")
    suspend fun getTalkDiaries(@QueryMap request: HashMap<String, Int>): Response<DiaryListResponse>

    @GET("listTalkByTag")
    suspend fun getTalksByTag(): Response<TalkByFindResponse>

    /**
     * POST and PUT share the talk path, with CreateTalkRequest and EditTalkRequest bodies, so the
     * HTTP method selects creation or editing.
     */
    @POST("talk")
    suspend fun createTalk(@Body request: CreateTalkRequest): Response<CreateTalkResponse>

    @GET("tag/talk")
    suspend fun getTalkTags(): Response<TalkTagListResponse>

    @PUT("talk")
    suspend fun editTalk(@Body request: EditTalkRequest): Response<QianyanResponse>

    /**
     * Focus is added with POST and removed with DELETE on the identical talk/focus/{talk_id} path,
     * so the method alone selects the operation; neither call sends a body.
     */
    @POST("talk/focus/{talk_id}")
    suspend fun addTalkFocus(@Path("talk_id") talkId: Int): Response<QianyanResponse>

    @DELETE("talk/focus/{talk_id}")
    suspend fun removeTalkFocus(@Path("talk_id") talkId: Int): Response<QianyanResponse>

    @GET("diary/focusUser")
    suspend fun getFocusUsers(): Response<FocusUserListResponse>

    /**
     * Joining a competition is a GET, so its Int arguments are sent as query parameters.
     */
    @GET("talk/competitionJoin")
    suspend fun joinTalkCompetition(@QueryMap request: HashMap<String, Int>): Response<QianyanResponse>
}
