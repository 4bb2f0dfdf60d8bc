/*
 * Retrofit service interface whose suspend functions each map to one HTTP call on a path relative
 * to the base URL, grouped by path prefix such as myMsg, ryim/group, club/ryim/group, imClub,
 * emoticon, vipRedPacked, aliRedPacked and market. Arguments reach the request in three ways:
 * @Path fills a URL segment, @QueryMap or @Query adds query parameters, and @Body is serialized by
 * whatever converter the Retrofit instance was built with. Every function returns Response<T>, so
 * an HTTP error status comes back as a non-successful Response rather than an exception, while
 * transport failures throw from the suspended call. The interface holds no state, so its calls
 * carry no required order.
 */
package app.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import com.zhy.qianyan.bean.AlipayRedPacketReceiveListBean
import com.zhy.qianyan.core.data.model.AlipayAuthParamResponse
import com.zhy.qianyan.core.data.model.AlipayRedPacketInitParamResponse
import com.zhy.qianyan.core.data.model.BindingAlipayRequest
import com.zhy.qianyan.core.data.model.BuyMCRequest
import com.zhy.qianyan.core.data.model.ChatRoomInfoResponse
import com.zhy.qianyan.core.data.model.CheckFocusResponse
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrageResponse
import com.zhy.qianyan.core.data.model.ClubTitleListResponse
import com.zhy.qianyan.core.data.model.CommentMessageListResponse
import com.zhy.qianyan.core.data.model.CreateAlipayRedPacketOrderRequest
import com.zhy.qianyan.core.data.model.CreateAlipayRedPacketOrderResponse
import com.zhy.qianyan.core.data.model.CreateGroupChatRequest
import com.zhy.qianyan.core.data.model.CreateGroupChatResponse
import com.zhy.qianyan.core.data.model.CreateMarketOrderRequest
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.DeleteEmoticonRequest
import com.zhy.qianyan.core.data.model.DiceRuleResponse
import com.zhy.qianyan.core.data.model.EditClubTitleRequest
import com.zhy.qianyan.core.data.model.EditGroupInfoRequest
import com.zhy.qianyan.core.data.model.EditGroupInfoResponse
import com.zhy.qianyan.core.data.model.EmoticonListResponse
import com.zhy.qianyan.core.data.model.EnterChatAnimListResponse
import com.zhy.qianyan.core.data.model.GetAtMessageRequest
import com.zhy.qianyan.core.data.model.GetChatRoomInfoRequest
import com.zhy.qianyan.core.data.model.GetInitDataResponse
import com.zhy.qianyan.core.data.model.GetUserInfoByCustomRequest
import com.zhy.qianyan.core.data.model.GetUserInfoListRequest
import com.zhy.qianyan.core.data.model.GetUserInfoListResponse
import com.zhy.qianyan.core.data.model.Group
import com.zhy.qianyan.core.data.model.ImTokenResponse
import com.zhy.qianyan.core.data.model.InvitationGroupMemberRequest
import com.zhy.qianyan.core.data.model.MarketGoodsResponse
import com.zhy.qianyan.core.data.model.MyGroupResponse
import com.zhy.qianyan.core.data.model.NotifyMessageListResponse
import com.zhy.qianyan.core.data.model.OpenAlipayRedPacketRequest
import com.zhy.qianyan.core.data.model.OpenAlipayRedPacketResponse
import com.zhy.qianyan.core.data.model.OpenVipRedPacketRequest
import com.zhy.qianyan.core.data.model.OpenVipRedPacketResponse
import com.zhy.qianyan.core.data.model.PlayDiceGameRequest
import com.zhy.qianyan.core.data.model.PlayDiceGameResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.RandomEmoticonResponse
import com.zhy.qianyan.core.data.model.RemoveGroupMemberRequest
import com.zhy.qianyan.core.data.model.ReportClubChatUserSpeakRequest
import com.zhy.qianyan.core.data.model.SaveEmoticonRequest
import com.zhy.qianyan.core.data.model.SetChatBackgroundRequest
import com.zhy.qianyan.core.data.model.SetClubChatManagerRequest
import com.zhy.qianyan.core.data.model.SetClubTitleRequest
import com.zhy.qianyan.core.data.model.StartDiceGameRequest
import com.zhy.qianyan.core.data.model.TalkResponse
import com.zhy.qianyan.core.data.model.UserDetailInfo
import com.zhy.qianyan.core.data.model.UserInfoByCustomResponse
import com.zhy.qianyan.core.data.model.VipRedPacketReceiverListResponse

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's path, which
 * Retrofit requires to end in a slash; checking isSuccessful and a null body is left to every
 * caller.
 */
interface ClubChatApi {
    /**
     * Takes no parameters, so the request is exactly the base URL plus myMsg/initData.
     */
    @GET("myMsg/initData")
    suspend fun getInitData(): Response<GetInitDataResponse>

    /**
     * Each map entry becomes one query parameter, with the Int written as its decimal string: a
     * map holding a=1 and b=20 yields ?a=1&b=20, though HashMap fixes no order for the pairs. An
     * empty map adds no query string, and Retrofit rejects a null key or value.
     */
    @GET("myMsg/commentPage")
    suspend fun getCommentMessages(@QueryMap request: HashMap<String, Int>): Response<CommentMessageListResponse>

    @GET("myMsg/updatingPage")
    suspend fun getUpdatingMessages(@QueryMap request: HashMap<String, Int>): Response<NotifyMessageListResponse>

    /**
     * Unlike the paging GETs above, this call posts its criteria as a request body, yet it decodes
     * into the same CommentMessageListResponse type as getCommentMessages, so callers handle both
     * results with one type.
     */
    @POST("myMsg/diaryAtMsgList")
    suspend fun getAtMessages(@Body request: GetAtMessageRequest): Response<CommentMessageListResponse>

    @GET("im/getToken")
    suspend fun getImToken(@QueryMap request: HashMap<String, Int>): Response<ImTokenResponse>

    /**
     * groupId is substituted into the {group_id} segment and percent-encoded, so a value such as
     * a/b is sent as a%2Fb and cannot add path segments; getGroup("7", a map with n=1) requests
     * ryim/group/7?n=1.
     */
    @GET("ryim/group/{group_id}")
    suspend fun getGroup(
        @Path("group_id") groupId: String,
        @QueryMap request: HashMap<String, Int>
    ): Response<Group>

    /**
     * Same path as getGroup but with DELETE, so only the HTTP method separates reading a group
     * from deleting it; no body or query is sent.
     */
    @DELETE("ryim/group/{group_id}")
    suspend fun deleteGroup(@Path("group_id") groupId: String): Response<QianyanResponse>

    /**
     * Issued as a GET on its own quit path rather than with DELETE, so the group id in the path is
     * the only input.
     */
    @GET("ryim/group/quit/{group_id}")
    suspend fun quitGroup(@Path("group_id") groupId: String): Response<QianyanResponse>

    /**
     * PUT and POST share the ryim/group path: PUT carries EditGroupInfoRequest and POST
     * (createGroupChat) carries CreateGroupChatRequest, so swapping the method annotations would
     * swap which operation each body reaches.
     */
    @PUT("ryim/group")
    suspend fun editGroupInfo(@Body request: EditGroupInfoRequest): Response<EditGroupInfoResponse>

    @POST("ryim/group")
    suspend fun createGroupChat(@Body request: CreateGroupChatRequest): Response<CreateGroupChatResponse>

    @POST("ryim/group/invite")
    suspend fun inviteGroupMember(@Body request: InvitationGroupMemberRequest): Response<QianyanResponse>

    @POST("ryim/group/remove")
    suspend fun removeGroupMember(@Body request: RemoveGroupMemberRequest): Response<QianyanResponse>

    /**
     * This query map is String-valued, unlike the Int maps most calls here take, so numeric values
     * must be turned into strings by the caller.
     */
    @GET("clubTalk")
    suspend fun getClubTalk(@QueryMap request: HashMap<String, String>): Response<TalkResponse>

    /**
     * Mirrors getGroup under the club/ prefix, with the same path encoding and query binding, and
     * decodes into the same Group type.
     */
    @GET("club/ryim/group/{group_id}")
    suspend fun getClubGroup(
        @Path("group_id") groupId: String,
        @QueryMap request: HashMap<String, Int>
    ): Response<Group>

    /**
     * Shares EditGroupInfoRequest and EditGroupInfoResponse with editGroupInfo; only the club/
     * prefix in the path differs.
     */
    @PUT("club/ryim/group")
    suspend fun editClubGroupInfo(@Body request: EditGroupInfoRequest): Response<EditGroupInfoResponse>

    @POST("imClub/setTitles")
    suspend fun setClubTitles(@Body request: EditClubTitleRequest): Response<QianyanResponse>

    @GET("imClub/myTitles")
    suspend fun getMyClubTitles(@QueryMap request: HashMap<String, String>): Response<ClubTitleListResponse>

    /**
     * This and the two entry-effect calls after it are all GETs with Int query maps, so even the
     * calls that change a setting put their arguments in the URL.
     */
    @GET("imClub/getEntryEffectList")
    suspend fun getEntryEffects(@QueryMap request: HashMap<String, Int>): Response<EnterChatAnimListResponse>

    @GET("imClub/switchEntryEffectToIm")
    suspend fun switchEntryEffectToIm(@QueryMap request: HashMap<String, Int>): Response<QianyanResponse>

    @GET("imClub/setEntryEffectToIm")
    suspend fun setEntryEffectToIm(@QueryMap request: HashMap<String, Int>): Response<QianyanResponse>

    @POST("imClub/adminSet")
    suspend fun setClubChatManager(@Body request: SetClubChatManagerRequest): Response<QianyanResponse>

    @POST("imClub/selectedTitle")
    suspend fun selectClubTitle(@Body request: SetClubTitleRequest): Response<QianyanResponse>

    @POST("imClub/userActive")
    suspend fun reportUserActive(@Body request: ReportClubChatUserSpeakRequest): Response<QianyanResponse>

    @GET("emoticon/getMyEmoticonList")
    suspend fun getMyEmoticons(@QueryMap request: HashMap<String, Int>): Response<EmoticonListResponse>

    /**
     * A GET with Int query values that returns only the generic response type, not an emoticon
     * list.
     */
    @GET("emoticon/emoticonFavorite")
    suspend fun getEmoticonFavorite(@QueryMap request: HashMap<String, Int>): Response<QianyanResponse>

    @GET("emoticon/getRandomWarmUpEmoticon")
    suspend fun getRandomWarmUpEmoticon(@QueryMap request: HashMap<String, Int>): Response<RandomEmoticonResponse>

    /**
     * Returns the same EmoticonListResponse as getMyEmoticons but takes a String-valued map, so
     * the two cannot share one map instance.
     */
    @GET("emoticon/getEmoticonList")
    suspend fun getEmoticonList(@QueryMap request: HashMap<String, String>): Response<EmoticonListResponse>

    @POST("emoticon/saveEmoticon")
    suspend fun saveEmoticon(@Body request: SaveEmoticonRequest): Response<QianyanResponse>

    @POST("emoticon/delMyEmoticon")
    suspend fun deleteEmoticon(@Body request: DeleteEmoticonRequest): Response<QianyanResponse>

    @GET("vipRedPacked/getVipRedPachedRecordList")
    suspend fun getVipRedPacketRecords(@QueryMap request: HashMap<String, Int>): Response<VipRedPacketReceiverListResponse>

    /**
     * openVipRedPacket and clickVipRedPacket post the same OpenVipRedPacketRequest type to
     * different paths; only open decodes a specific response type, while click returns the generic
     * one.
     */
    @POST("vipRedPacked/openVipRedPacked")
    suspend fun openVipRedPacket(@Body request: OpenVipRedPacketRequest): Response<OpenVipRedPacketResponse>

    @POST("vipRedPacked/clickVipRedPacked")
    suspend fun clickVipRedPacket(@Body request: OpenVipRedPacketRequest): Response<QianyanResponse>

    /**
     * userId is an Int, so it is written into the path as its decimal string, e.g. 42 requests
     * account/42.
     */
    @GET("account/{user_id}")
    suspend fun getAccount(@Path("user_id") userId: Int): Response<UserDetailInfo>

    @GET("diceRules")
    suspend fun getDiceRules(): Response<DiceRuleResponse>

    /**
     * Decodes into the same DiceRuleResponse type as getDiceRules; the only difference is the id
     * added as a path segment, e.g. 3 requests diceRules/3.
     */
    @GET("diceRules/{id}")
    suspend fun getDiceRule(@Path("id") id: Int): Response<DiceRuleResponse>

    @POST("playDiceGame")
    suspend fun playDiceGame(@Body request: PlayDiceGameRequest): Response<PlayDiceGameResponse>

    /**
     * Posts a StartDiceGameRequest, a different body type from the PlayDiceGameRequest that
     * playDiceGame sends.
     */
    @POST("sponsorDiceGame")
    suspend fun sponsorDiceGame(@Body request: StartDiceGameRequest): Response<QianyanResponse>

    /**
     * Takes no input; bindAlipay below is the matching write and posts a BindingAlipayRequest
     * body.
     */
    @GET("aliAuth/authAssemble")
    suspend fun getAlipayAuthParam(): Response<AlipayAuthParamResponse>

    @POST("aliAuth/authBinding")
    suspend fun bindAlipay(@Body request: BindingAlipayRequest): Response<QianyanResponse>

    @GET("aliRedPacked/initParam")
    suspend fun getAlipayRedPacketInitParam(): Response<AlipayRedPacketInitParamResponse>

    @POST("aliRedPacked/createOrder")
    suspend fun createAlipayRedPacketOrder(@Body request: CreateAlipayRedPacketOrderRequest): Response<CreateAlipayRedPacketOrderResponse>

    /**
     * Mirrors the VIP red-packet pair: click and open post the same OpenAlipayRedPacketRequest
     * type, and only open decodes a specific response type.
     */
    @POST("aliRedPacked/clickRedPacked")
    suspend fun clickAlipayRedPacket(@Body request: OpenAlipayRedPacketRequest): Response<QianyanResponse>

    @POST("aliRedPacked/openRedPacked")
    suspend fun openAlipayRedPacket(@Body request: OpenAlipayRedPacketRequest): Response<OpenAlipayRedPacketResponse>

    @GET("aliRedPacked/getRedPackedRecordList")
    suspend fun getAlipayRedPacketRecords(@Query("redPackedId") redPacketId: String): Response<AlipayRedPacketReceiveListBean>

    @POST("chatRoomBgSet")
    suspend fun setChatBackground(@Body request: SetChatBackgroundRequest): Response<QianyanResponse>

    /**
     * The Int userId becomes a path segment, e.g. 9 requests im/checkfocus/9.
     */
    @GET("im/checkfocus/{user_id}")
    suspend fun checkFocus(@Path("user_id") userId: Int): Response<CheckFocusResponse>

    @GET("im/myGroup")
    suspend fun getMyGroups(@QueryMap request: HashMap<String, Int>): Response<MyGroupResponse>

    @POST("im/voiceActivate")
    suspend fun activateVoice(@Body request: BuyMCRequest): Response<QianyanResponse>

    @POST("chatRoomInfoSearch")
    suspend fun searchChatRoomInfo(@Body request: GetChatRoomInfoRequest): Response<ChatRoomInfoResponse>

    /**
     * Takes a String-valued query map, so numeric values must be converted by the caller before
     * the GET is built.
     */
    @GET("club/getClubImCurtainMsgList")
    suspend fun getClubCurtainMsgs(@QueryMap request: HashMap<String, String>): Response<ClubChatGiftBarrageResponse>

    /**
     * The batch lookup sends its criteria in a POST body rather than the query string, so the URL
     * length does not bound the size of the request.
     */
    @POST("ryim/user/batch")
    suspend fun getUserInfoList(@Body request: GetUserInfoListRequest): Response<GetUserInfoListResponse>

    @POST("getUserInfoByCustom")
    suspend fun getUserInfoByCustom(@Body request: GetUserInfoByCustomRequest): Response<UserInfoByCustomResponse>

    /**
     * Creating an order is a POST with a body, while listing goods below is a GET with a String
     * query map.
     */
    @POST("market/order")
    suspend fun createMarketOrder(@Body request: CreateMarketOrderRequest): Response<CreateMarketOrderResponse>

    @GET("market/goods")
    suspend fun getMarketGoods(@QueryMap request: HashMap<String, String>): Response<MarketGoodsResponse>

    /**
     * Decodes into the same TalkResponse type as getClubTalk but takes an Int map instead of a
     * String map.
     */
    @GET("talk/focus")
    suspend fun getFocusTalk(@QueryMap request: HashMap<String, Int>): Response<TalkResponse>
}
