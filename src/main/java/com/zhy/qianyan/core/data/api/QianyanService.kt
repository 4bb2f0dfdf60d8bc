/*
 * Declares the Retrofit contract for the app's backend API. Each suspend method maps to one HTTP
 * route, and Retrofit builds the implementation at runtime from the annotations. Every method
 * returns Response<T> rather than T, so a non-2xx status does not throw; it arrives as a Response
 * whose isSuccessful is false and whose body() is null, while connection and parsing failures are
 * thrown. Request bodies and HashMap parameters are turned into wire form by whichever converter
 * the Retrofit instance is built with. The companion ties this contract to the base URL constant
 * held by QianyanV2Service.
 */
package com.zhy.qianyan.core.data.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

import androidx.annotation.Keep

import com.zhy.qianyan.core.data.model.AcceptGuardRequest
import com.zhy.qianyan.core.data.model.AccountCancellationApplyRequest
import com.zhy.qianyan.core.data.model.AccountCancellationInfoResponse
import com.zhy.qianyan.core.data.model.AlipayCertVerifyIdResponse
import com.zhy.qianyan.core.data.model.AlipayVerifyParam
import com.zhy.qianyan.core.data.model.AlipayVerifyResponse
import com.zhy.qianyan.core.data.model.BaseConfigResponse
import com.zhy.qianyan.core.data.model.BatchUserFocusRequest
import com.zhy.qianyan.core.data.model.BindPhoneRequest
import com.zhy.qianyan.core.data.model.BlackUserListResponse
import com.zhy.qianyan.core.data.model.CandyBarrageResponse
import com.zhy.qianyan.core.data.model.CandyGainResponse
import com.zhy.qianyan.core.data.model.CandyHistoryResponse
import com.zhy.qianyan.core.data.model.CandyStealResponse
import com.zhy.qianyan.core.data.model.ChargeVipRequest
import com.zhy.qianyan.core.data.model.ChargeVipResponse
import com.zhy.qianyan.core.data.model.CheckVipOrderResponse
import com.zhy.qianyan.core.data.model.ClubListResponse
import com.zhy.qianyan.core.data.model.ClubMyListResponse
import com.zhy.qianyan.core.data.model.ClubRankListResponse
import com.zhy.qianyan.core.data.model.ClubRecommendListResponse
import com.zhy.qianyan.core.data.model.ClubRequest
import com.zhy.qianyan.core.data.model.ClubResponse
import com.zhy.qianyan.core.data.model.ClubTabCurtainMsgListResponse
import com.zhy.qianyan.core.data.model.ClubTabResponse
import com.zhy.qianyan.core.data.model.ClubTagListResponse
import com.zhy.qianyan.core.data.model.ClubTaskListResponse
import com.zhy.qianyan.core.data.model.ClubUsersResponse
import com.zhy.qianyan.core.data.model.CoinHistoryResponse
import com.zhy.qianyan.core.data.model.CommentListResponse
import com.zhy.qianyan.core.data.model.CommentRequest
import com.zhy.qianyan.core.data.model.CommentRequest2
import com.zhy.qianyan.core.data.model.CommentResponse
import com.zhy.qianyan.core.data.model.CommentResponse2
import com.zhy.qianyan.core.data.model.CreateClubResponse
import com.zhy.qianyan.core.data.model.CreateVipRedPacketOrderRequest
import com.zhy.qianyan.core.data.model.CreateVipRedPacketOrderResponse
import com.zhy.qianyan.core.data.model.DeleteDiaryRequest
import com.zhy.qianyan.core.data.model.DiaryConfigResponse
import com.zhy.qianyan.core.data.model.DiaryDetailResponse
import com.zhy.qianyan.core.data.model.DiaryGiftListResponse
import com.zhy.qianyan.core.data.model.DiaryImgResourceResponse
import com.zhy.qianyan.core.data.model.DiaryListResponse
import com.zhy.qianyan.core.data.model.DiaryScrapRequest
import com.zhy.qianyan.core.data.model.DiaryScrapResponse
import com.zhy.qianyan.core.data.model.DiaryTagListResponse
import com.zhy.qianyan.core.data.model.EditClubRequest
import com.zhy.qianyan.core.data.model.EditDiaryResponse
import com.zhy.qianyan.core.data.model.FeedbackRequest
import com.zhy.qianyan.core.data.model.FocusFriendResponse
import com.zhy.qianyan.core.data.model.FriendListRequest
import com.zhy.qianyan.core.data.model.GetAdverResponse
import com.zhy.qianyan.core.data.model.GetAlipayCertVerifyIdParam
import com.zhy.qianyan.core.data.model.GetPopupResponse
import com.zhy.qianyan.core.data.model.GiftsReceivedResponse
import com.zhy.qianyan.core.data.model.GiftsSendResponse
import com.zhy.qianyan.core.data.model.GoodsDetailResponse
import com.zhy.qianyan.core.data.model.GoodsResponse
import com.zhy.qianyan.core.data.model.GoodsTagsResponse
import com.zhy.qianyan.core.data.model.GuardOperationRequest
import com.zhy.qianyan.core.data.model.HandleInvitationJoinClubRequest
import com.zhy.qianyan.core.data.model.HotSearchListResponse
import com.zhy.qianyan.core.data.model.InvitationFansRequest
import com.zhy.qianyan.core.data.model.InviteResponse
import com.zhy.qianyan.core.data.model.JoinRequest
import com.zhy.qianyan.core.data.model.LeaveClubRequest
import com.zhy.qianyan.core.data.model.LikeResponse
import com.zhy.qianyan.core.data.model.ListShortcutIconResponse
import com.zhy.qianyan.core.data.model.MsgUnReadResponse
import com.zhy.qianyan.core.data.model.NewGiftResponse
import com.zhy.qianyan.core.data.model.PageRequest
import com.zhy.qianyan.core.data.model.PostDiaryRequest
import com.zhy.qianyan.core.data.model.PostDiaryResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.QuestionListResponse
import com.zhy.qianyan.core.data.model.ReCommentListResponse
import com.zhy.qianyan.core.data.model.RecoverDiaryRequest
import com.zhy.qianyan.core.data.model.RegisterResponse
import com.zhy.qianyan.core.data.model.ReminderResponse
import com.zhy.qianyan.core.data.model.ReportRequest
import com.zhy.qianyan.core.data.model.SameCityUserDiaryListResponse
import com.zhy.qianyan.core.data.model.SearchUserResponse
import com.zhy.qianyan.core.data.model.SendMsgCodeRequest
import com.zhy.qianyan.core.data.model.SetSkinRequest
import com.zhy.qianyan.core.data.model.SetThemeRequest
import com.zhy.qianyan.core.data.model.SexUpdateConfirmResponse
import com.zhy.qianyan.core.data.model.StartupResponse
import com.zhy.qianyan.core.data.model.SystemNoticeListResponse
import com.zhy.qianyan.core.data.model.ThemeResponse
import com.zhy.qianyan.core.data.model.TodaySignedResponse
import com.zhy.qianyan.core.data.model.TransferGuardRequest
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import com.zhy.qianyan.core.data.model.UpdateUserInfoRequest
import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.core.data.model.UserPrivacyResponse
import com.zhy.qianyan.core.data.model.UserRecommendListResponse
import com.zhy.qianyan.core.data.model.UserTagResponse
import com.zhy.qianyan.core.data.model.VipPriceListResponse
import com.zhy.qianyan.core.data.model.VipRedPacketOrderCompleteRequest

import java.util.HashMap

@Keep
interface QianyanService {
    /**
     * The method takes no arguments, so the request is only the base URL plus "startup"; nothing
     * that identifies the caller is passed through this method.
     */
    @GET("startup")
    suspend fun getStartup(): Response<StartupResponse>

    /**
     * Each map entry becomes one query parameter. For instance, a map holding page=2 and size=20
     * yields "gift/sendlog?page=2&size=20". HashMap iteration order is not fixed, so the order of
     * the parameters in the URL can vary.
     */
    @GET("gift/sendlog")
    suspend fun getBagGiftsSendPagingData(@QueryMap params: HashMap<String, Int>): Response<GiftsSendResponse>

    /**
     * Same paging shape as the send log above, but on a different route and parsed into
     * GiftsReceivedResponse.
     */
    @GET("pieces/log")
    suspend fun getBagGiftsReceivedPagingData(@QueryMap params: HashMap<String, Int>): Response<GiftsReceivedResponse>

    /**
     * The filter goes in the serialized request body rather than the URL, so it is not limited by
     * query-string encoding.
     */
    @POST("searchUser")
    suspend fun searchUser(@Body request: FriendListRequest): Response<SearchUserResponse>

    /**
     * transferGuard and acceptGuard both return the generic QianyanResponse, so callers get no
     * route-specific payload back from either step.
     */
    @POST("guard/transmit")
    suspend fun transferGuard(@Body request: TransferGuardRequest): Response<QianyanResponse>

    @POST("guard/accept")
    suspend fun acceptGuard(@Body request: AcceptGuardRequest): Response<QianyanResponse>

    @GET("user/today_signed")
    suspend fun getTodaySigned(): Response<TodaySignedResponse>

    /**
     * Coin history and candy history are both paged through Int query maps and differ only in
     * route and response type.
     */
    @GET("user/transrcd")
    suspend fun getUserCoinHistory(@QueryMap params: HashMap<String, Int>): Response<CoinHistoryResponse>

    @GET("candy/log")
    suspend fun getUserCandyHistory(@QueryMap params: HashMap<String, Int>): Response<CandyHistoryResponse>

    /**
     * The three candy calls use POST with a HashMap body instead of a query map, so their Int
     * entries are serialized into the request body by the converter, not appended to the URL.
     */
    @POST("candy/barrage")
    suspend fun getCandyBarrage(@Body request: HashMap<String, Int>): Response<CandyBarrageResponse>

    @POST("candy/steal")
    suspend fun getCandySteal(@Body request: HashMap<String, Int>): Response<CandyStealResponse>

    @POST("candy/gain")
    suspend fun getCandyGain(@Body request: HashMap<String, Int>): Response<CandyGainResponse>

    @GET("sexUpdateConfirm")
    suspend fun sexUpdateConfirm(): Response<SexUpdateConfirmResponse>

    @GET("base")
    suspend fun getBaseConfig(): Response<BaseConfigResponse>

    @GET("tag")
    suspend fun getUserTag(): Response<UserTagResponse>

    /**
     * Updates use PUT on "account" and parse the reply into RegisterResponse, so changes to that
     * model affect this call too.
     */
    @PUT("account")
    suspend fun updateUserInfo(@Body userInfo: UpdateUserInfoRequest): Response<RegisterResponse>

    /**
     * The values are Float and are sent as strings. With the default conversion, toString writes
     * 2f as "2.0" and 0.5f as "0.5", so whole numbers always carry a decimal point.
     */
    @GET("diary/before")
    suspend fun getDiaryConfig(@QueryMap params: HashMap<String, Float>): Response<DiaryConfigResponse>

    @POST("sendMsgCode")
    suspend fun sendMsgCode(@Body request: SendMsgCodeRequest): Response<QianyanResponse>

    /**
     * bindPhone and sendMsgCode are independent requests; this interface enforces no order between
     * them.
     */
    @POST("bindPhone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): Response<QianyanResponse>

    @GET("updateselfNew")
    suspend fun updateselfNew(@QueryMap params: HashMap<String, String>): Response<UpdateSelfResponse>

    @GET("{userId}/mytheme")
    suspend fun getMyTheme(@Path(value = "userId") userId: Int): Response<ThemeResponse>

    @GET("tag/club")
    suspend fun getClubTagList(@QueryMap params: HashMap<String, Int>): Response<ClubTagListResponse>

    /**
     * createClub and editClub share the "club" route and the ClubRequest type; only POST versus
     * PUT tells the server which action is meant.
     */
    @POST("club")
    suspend fun createClub(@Body request: ClubRequest): Response<CreateClubResponse>

    @PUT("club")
    suspend fun editClub(@Body request: ClubRequest): Response<QianyanResponse>

    /**
     * Long values are written in full by toString, so an argument of 3000000000 reaches the URL
     * unchanged rather than being narrowed to Int.
     */
    @GET("club/getClubTabCurtainMsgList")
    suspend fun getClubTabCurtainMsgList(@QueryMap params: HashMap<String, Long>): Response<ClubTabCurtainMsgListResponse>

    @HTTP(method = "DELETE", path = "club_user", hasBody = true)
    suspend fun deleteClubUsers(@Body request: EditClubRequest): Response<QianyanResponse>

    @GET("club_users")
    suspend fun getClubUsers(@QueryMap params: HashMap<String, String>): Response<ClubUsersResponse>

    /**
     * Uses the same EditClubRequest shape as deleteClubUsers, so a change to that model affects
     * both removing and inviting members.
     */
    @POST("club_user/invitation")
    suspend fun invitation(@Body request: EditClubRequest): Response<QianyanResponse>

    @GET("club")
    suspend fun getClubList(@QueryMap params: HashMap<String, String>): Response<ClubListResponse>

    @GET("myClubs")
    suspend fun getClubMyList(@QueryMap params: HashMap<String, Int>): Response<ClubMyListResponse>

    /**
     * The club id is substituted into the path, so clubId 5 requests "club/5".
     */
    @GET("club/{clubId}")
    suspend fun getClub(@Path("clubId") clubId: Int): Response<ClubResponse>

    /**
     * The paged variant posts a PageRequest body; getUserRecommendByNewList below takes no paging
     * at all.
     */
    @POST("recommendUser")
    suspend fun getUserRecommendList(@Body request: PageRequest): Response<UserRecommendListResponse>

    @GET("recommendUserByNew")
    suspend fun getUserRecommendByNewList(): Response<UserRecommendListResponse>

    /**
     * Removal is a GET with the club id in the path and the target in the query. For example,
     * clubId 9 gives "club/delUserBlacklist/9?…", while listing the blacklist below is a POST with
     * a PageRequest body.
     */
    @GET("club/delUserBlacklist/{club_id}")
    suspend fun removeClubBlackUser(@Path("club_id") clubId: Int, @QueryMap params: HashMap<String, Int>): Response<QianyanResponse>

    @POST("club/userBlacklist/{club_id}")
    suspend fun getClubBlackUserList(
        @Path("club_id") clubId: Int,
        @Body request: PageRequest
    ): Response<BlackUserListResponse>

    @GET("questions/list")
    suspend fun questionList(@QueryMap params: HashMap<String, Int>): Response<QuestionListResponse>

    /**
     * Adding and removing a blocked user both POST a small Int map body and share the generic
     * response.
     */
    @POST("userBlackAdd")
    suspend fun addBlackUser(@Body request: HashMap<String, Int>): Response<QianyanResponse>

    @POST("userBlackRemove")
    suspend fun removeBlackUser(@Body request: HashMap<String, Int>): Response<QianyanResponse>

    @POST("userBlackList")
    suspend fun getBlackUserList(@QueryMap params: HashMap<String, Int>): Response<BlackUserListResponse>

    @GET("recommendClubs")
    suspend fun getClubRecommendList(@QueryMap params: HashMap<String, Int>): Response<ClubRecommendListResponse>

    @GET("club/rank")
    suspend fun getClubRankList(@QueryMap params: HashMap<String, Int>): Response<ClubRankListResponse>

    @POST("recovery")
    suspend fun recoverDiary(@Body request: RecoverDiaryRequest): Response<QianyanResponse>

    /**
     * The user gift log and the diary gift log (getDiaryGiftList) both parse into
     * DiaryGiftListResponse, so the two share one model.
     */
    @GET("gift/user/log")
    suspend fun getUserGiftList(@QueryMap params: HashMap<String, Int>): Response<DiaryGiftListResponse>

    @GET("img")
    suspend fun getDiaryImgResource(@QueryMap params: HashMap<String, Int>): Response<DiaryImgResourceResponse>

    @GET("gift/diary/log")
    suspend fun getDiaryGiftList(@QueryMap params: HashMap<String, Int>): Response<DiaryGiftListResponse>

    @HTTP(method = "DELETE", path = "diary", hasBody = true)
    suspend fun deleteDiary(@Body params: DeleteDiaryRequest): Response<QianyanResponse>

    /**
     * Diary lists, the user's diary list and favorites all take String maps, so numeric paging
     * values must be converted to strings by the caller.
     */
    @GET("diary")
    suspend fun getDiaryList(@QueryMap params: HashMap<String, String>): Response<DiaryListResponse>

    @GET("userDiaryList")
    suspend fun getUserDiaryList(@QueryMap params: HashMap<String, String>): Response<DiaryListResponse>

    @GET("club/invitation/users")
    suspend fun invitationUsers(@QueryMap params: HashMap<String, String>): Response<InviteResponse>

    @POST("club/join")
    suspend fun joinClub(@Body request: JoinRequest): Response<QianyanResponse>

    @POST("club/leave")
    suspend fun leaveClub(@Body request: LeaveClubRequest): Response<QianyanResponse>

    /**
     * A bodyless POST that still returns a ReminderResponse, so callers may get a reminder payload
     * back from a simple report.
     */
    @POST("user_stay")
    suspend fun reportUserStay(): Response<ReminderResponse>

    @POST("remark")
    suspend fun remarkNickName(@Body request: HashMap<String, String>): Response<QianyanResponse>

    @GET("listShortcutIcon")
    suspend fun listShortcutIcon(): Response<ListShortcutIconResponse>

    /**
     * The diary id is placed in the path, so 12 gives "diary/12".
     */
    @GET("diary/{diaryId}")
    suspend fun getDiaryDetail(@Path(value = "diaryId") diaryId: Int): Response<DiaryDetailResponse>

    /**
     * postDiary and editDiary share the "diary" route and the PostDiaryRequest type but parse
     * different response types. The method (POST or PUT) selects create or edit.
     */
    @POST("diary")
    suspend fun postDiary(@Body request: PostDiaryRequest): Response<PostDiaryResponse>

    @PUT("diary")
    suspend fun editDiary(@Body request: PostDiaryRequest): Response<EditDiaryResponse>

    @POST("searchDiaryScrap")
    suspend fun getDiaryScrap(@Body params: DiaryScrapRequest): Response<DiaryScrapResponse>

    @GET("diaryTag/getDiaryTagList")
    suspend fun getDiaryTagList(): Response<DiaryTagListResponse>

    @GET("favorite")
    suspend fun getDiaryFavoriteList(@QueryMap params: HashMap<String, String>): Response<DiaryListResponse>

    @POST("tipoff")
    suspend fun doReport(@Body request: ReportRequest): Response<QianyanResponse>

    /**
     * Both path values are substituted in order. shareObjId 5 and shareReportType 2 give
     * "5/2/share".
     */
    @POST("{shareObjId}/{shareReportType}/share")
    suspend fun reportShare(
        @Path(value = "shareObjId") shareObjId: Int,
        @Path(value = "shareReportType") shareReportType: Int
    ): Response<ReminderResponse>

    /**
     * The argument order must follow the path. diaryId 12 and ownerId 7 give "12/7/comment", and
     * the paging entries are appended as the query.
     */
    @GET("{diaryId}/{ownerId}/comment")
    suspend fun getDiaryCommentList(@Path(value = "diaryId") diaryId: Int, @Path(value = "ownerId") ownerId: Int, @QueryMap params: HashMap<String, String>): Response<CommentListResponse>

    /**
     * Adds the parent comment id as a third segment. For example, 12, 7, 30 gives
     * "12/7/30/comment" for that comment's replies.
     */
    @GET("{diaryId}/{ownerId}/{commentId}/comment")
    suspend fun getDiaryReCommentList(@Path(value = "diaryId") diaryId: Int, @Path(value = "ownerId") ownerId: Int,@Path(value = "commentId") commentId: Int, @QueryMap params: HashMap<String, String>): Response<ReCommentListResponse>

    /**
     * Liking and unliking (deleteDiaryLike) use the identical path "{diaryId}/{ownerId}/like";
     * only POST versus DELETE tells them apart. Favorites below follow the same pairing.
     */
    @POST("{diaryId}/{ownerId}/like")
    suspend fun doDiaryLike(@Path(value = "diaryId") diaryId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    @DELETE("{diaryId}/{ownerId}/like")
    suspend fun deleteDiaryLike(@Path(value = "diaryId") diaryId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    @POST("{diaryId}/{ownerId}/favorite")
    suspend fun doDiaryFavorite(@Path(value = "diaryId") diaryId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    @DELETE("{diaryId}/{ownerId}/favorite")
    suspend fun deleteDiaryFavorite(@Path(value = "diaryId") diaryId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    /**
     * Deleting needs only the comment id, unlike creating, which needs the diary and owner ids as
     * well.
     */
    @DELETE("comment/{commentId}")
    suspend fun deleteDiaryComment(@Path(value = "commentId") commentId: Int): Response<QianyanResponse>

    /**
     * Top-level comments and replies (doDiaryReComment) post the same CommentRequest type; the
     * presence of the commentId segment is what makes the second one a reply.
     */
    @POST("{diaryId}/{ownerId}/comment")
    suspend fun doDiaryComment(
        @Path(value = "diaryId") diaryId: Int,
        @Path(value = "ownerId") ownerId: Int,
        @Body request: CommentRequest
    ): Response<CommentResponse>

    @POST("{diaryId}/{ownerId}/{commentId}/comment")
    suspend fun doDiaryReComment(
        @Path(value = "diaryId") diaryId: Int,
        @Path(value = "ownerId") ownerId: Int,
        @Path(value = "commentId") commentId: Int,
        @Body request: CommentRequest
    ): Response<CommentResponse>

    /**
     * A comment like extends the comment path with "/like". For example, 12, 7, 30 gives
     * "12/7/30/like"; deleteDiaryCommentLike uses the same path with DELETE.
     */
    @POST("{diaryId}/{ownerId}/{commentId}/like")
    suspend fun doDiaryCommentLike(
        @Path(value = "diaryId") diaryId: Int,
        @Path(value = "ownerId") ownerId: Int,
        @Path(value = "commentId") commentId: Int
    ): Response<QianyanResponse>

    @DELETE("{diaryId}/{ownerId}/{commentId}/like")
    suspend fun deleteDiaryCommentLike(
        @Path(value = "diaryId") diaryId: Int,
        @Path(value = "ownerId") ownerId: Int,
        @Path(value = "commentId") commentId: Int
    ): Response<QianyanResponse>

    /**
     * Scrap-book comments mirror the diary comment routes under a "scrap/" prefix, with bookId in
     * place of diaryId and the same request and response types.
     */
    @POST("scrap/{bookId}/{ownerId}/comment")
    suspend fun doScrapBookComment(
        @Path(value = "bookId") bookId: Int,
        @Path(value = "ownerId") ownerId: Int,
        @Body request: CommentRequest
    ): Response<CommentResponse>

    @POST("scrap/{bookId}/{ownerId}/{commentId}/comment")
    suspend fun doScrapBookReComment(
        @Path(value = "bookId") bookId: Int,
        @Path(value = "ownerId") ownerId: Int,
        @Path(value = "commentId") commentId: Int,
        @Body request: CommentRequest
    ): Response<CommentResponse>

    @GET("scrap/{bookId}/{ownerId}/comment")
    suspend fun getScrapBookCommentList(@Path(value = "bookId") bookId: Int, @Path(value = "ownerId") ownerId: Int, @QueryMap params: HashMap<String, String>): Response<CommentListResponse>

    @GET("scrap/{bookId}/{ownerId}/{commentId}/comment")
    suspend fun getScrapBookReCommentList(@Path(value = "bookId") bookId: Int, @Path(value = "ownerId") ownerId: Int,@Path(value = "commentId") commentId: Int, @QueryMap params: HashMap<String, String>): Response<ReCommentListResponse>

    /**
     * Book favorites end in "favorite/book"; sheet favorites below end in "favorite/sheet".
     */
    @POST("scrap/{bookId}/{ownerId}/favorite/book")
    suspend fun doScrapBookFavorite(@Path(value = "bookId") bookId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    @DELETE("scrap/{bookId}/{ownerId}/favorite/book")
    suspend fun deleteScrapBookFavorite(@Path(value = "bookId") bookId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    /**
     * Sheet likes take three ids in the order book, sheet, owner. For example, 3, 8, 7 gives
     * "scrap/3/8/7/like", and swapping arguments would target a different resource.
     */
    @POST("scrap/{bookId}/{sheetId}/{ownerId}/like")
    suspend fun doScrapSheetLike(
        @Path(value = "bookId") bookId: Int,
        @Path(value = "sheetId") sheetId: Int,
        @Path(value = "ownerId") ownerId: Int
    ): Response<QianyanResponse>

    @DELETE("scrap/{bookId}/{sheetId}/{ownerId}/like")
    suspend fun deleteScrapSheetLike(
        @Path(value = "bookId") bookId: Int,
        @Path(value = "sheetId") sheetId: Int,
        @Path(value = "ownerId") ownerId: Int
    ): Response<QianyanResponse>

    /**
     * Sheet favorites drop bookId and put sheetId first, unlike sheet likes, so the argument order
     * differs between these two families.
     */
    @POST("scrap/{sheetId}/{ownerId}/favorite/sheet")
    suspend fun doScrapSheetFavorite(@Path(value = "sheetId") sheetId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    @DELETE("scrap/{sheetId}/{ownerId}/favorite/sheet")
    suspend fun deleteScrapSheetFavorite(@Path(value = "sheetId") sheetId: Int, @Path(value = "ownerId") ownerId: Int): Response<QianyanResponse>

    /**
     * Scrap comments are deleted through "scrap/comment/{commentId}", a different route from diary
     * comments.
     */
    @DELETE("scrap/comment/{commentId}")
    suspend fun deleteScrapComment(@Path(value = "commentId") commentId: Int): Response<QianyanResponse>

    /**
     * Following a user returns ReminderResponse, while unfollowing (deleteUserFocus) returns only
     * QianyanResponse.
     */
    @POST("account/focus/{userId}")
    suspend fun doUserFocus(@Path(value = "userId") userId: Int): Response<ReminderResponse>

    /**
     * Uses the fixed segment "batchUserFocus" under the same prefix that doUserFocus fills with a
     * user id, and sends the ids in a request body.
     */
    @POST("account/focus/batchUserFocus")
    suspend fun bathUserFocus(@Body request: BatchUserFocusRequest): Response<QianyanResponse>

    @DELETE("account/focus/{userId}")
    suspend fun deleteUserFocus(@Path(value = "userId") userId: Int): Response<QianyanResponse>

    /**
     * The mutual, following and followers lists share FocusFriendResponse; only the last path
     * segment (focuseo, focus, focusme) selects the list.
     */
    @GET("account/focuseo")
    suspend fun getMutualFocusFriend(@QueryMap params: HashMap<String, String>): Response<FocusFriendResponse>

    @GET("account/city_users")
    suspend fun getSameCityUserDiaryList(@QueryMap params: HashMap<String, String>): Response<SameCityUserDiaryListResponse>

    @GET("account/focus")
    suspend fun getMeFocusFriend(@QueryMap params: HashMap<String, String>): Response<FocusFriendResponse>

    @GET("account/focusme")
    suspend fun getFocusMeFriend(@QueryMap params: HashMap<String, String>): Response<FocusFriendResponse>

    /**
     * Reading and writing the location setting use the same path, with GET and PUT respectively.
     */
    @GET("setting/location")
    suspend fun getUserPrivacyState(): Response<UserPrivacyResponse>

    @PUT("setting/location")
    suspend fun setUserPrivacyState(@Body request: UserPrivacyRequest): Response<QianyanResponse>

    /**
     * This action is a GET, so all of its Int parameters travel in the query string.
     */
    @GET("gift/send/diary")
    suspend fun sendDiaryGift(@QueryMap params: HashMap<String, Int>): Response<QianyanResponse>

    @GET("newgift")
    suspend fun getNewGift(): Response<NewGiftResponse>

    @GET("myMsg/unread")
    suspend fun getMyMsgUnread(): Response<MsgUnReadResponse>

    @GET("reddot/clean")
    suspend fun clearRedDot(@QueryMap params: HashMap<String, String>): Response<QianyanResponse>

    @GET("getSysNoticeMsg")
    suspend fun getSystemNoticeList(@QueryMap params: HashMap<String, String>): Response<SystemNoticeListResponse>

    /**
     * A String map is posted as the body, not the query.
     */
    @POST("advert/getAdvertByRegions")
    suspend fun getAdver(@Body request: HashMap<String, String>): Response<GetAdverResponse>

    @GET("imClub/consentAdmin")
    suspend fun agreeToBeClubManager(@QueryMap params: HashMap<String, Int>): Response<QianyanResponse>

    /**
     * The order is created here, and checkVipOrder queries it under the same "charge/vip/order"
     * prefix, with the code and type appended as path segments.
     */
    @POST("charge/vip/order")
    suspend fun chargeVip(@Body request: ChargeVipRequest): Response<ChargeVipResponse>

    /**
     * The String path value is URL-encoded because encoded defaults to false. An orderCode of "X1"
     * with type 2 gives "charge/vip/order/X1/2", and a "/" inside the code would be sent as "%2F".
     */
    @POST("charge/vip/order/{orderCode}/{orderType}")
    suspend fun checkVipOrder(@Path(value = "orderCode") orderCode: String, @Path(value = "orderType") orderType: Int): Response<CheckVipOrderResponse>

    @GET("charge/vip/priceList")
    suspend fun getVipPriceList(@QueryMap params: HashMap<String, Int>): Response<VipPriceListResponse>

    @GET("market/getGoodsTags")
    suspend fun getGoodsTags(): Response<GoodsTagsResponse>

    @GET("market/goods")
    suspend fun getGoods(@QueryMap params: HashMap<String, String>): Response<GoodsResponse>

    @GET("goodsDetail/{goods_id}")
    suspend fun getGoodsDetail(@Path(value = "goods_id") goodsId: Int): Response<GoodsDetailResponse>

    @POST("guard/guardianOperation")
    suspend fun doGuardOperation(@Body request: GuardOperationRequest): Response<ReminderResponse>

    @POST("feedback")
    suspend fun feedback(@Body request: FeedbackRequest): Response<ReminderResponse>

    @GET("luckDraw/getPopup")
    suspend fun getPopup(): Response<GetPopupResponse>

    @POST("club/invitation/handle")
    suspend fun handleInvitationJoinClub(@Body request: HandleInvitationJoinClubRequest): Response<QianyanResponse>

    /**
     * Creating and completing a red-packet order are separate requests; this interface does not
     * link them.
     */
    @POST("vipRedPacked/createOrder")
    suspend fun createVipRedPacketOrder(@Body request: CreateVipRedPacketOrderRequest): Response<CreateVipRedPacketOrderResponse>

    @POST("vipRedPacked/orderComplete")
    suspend fun vipRedPacketOrderComplete(@Body request: VipRedPacketOrderCompleteRequest): Response<QianyanResponse>

    /**
     * Star-post comments and article comments (doArticleComment) share CommentRequest2 and
     * CommentResponse2, distinct from the diary comment models.
     */
    @POST("starPost/saveComment")
    suspend fun doStarPostComment(@Body request: CommentRequest2): Response<CommentResponse2>

    @GET("starPost/doLike")
    suspend fun doStarPostLike(@QueryMap params: HashMap<String, Int>): Response<LikeResponse>

    @POST("collection/saveComment")
    suspend fun doArticleComment(@Body request: CommentRequest2): Response<CommentResponse2>

    @POST("star/inviteToJoinFansGroup")
    suspend fun invitationFans(@Body request: InvitationFansRequest): Response<QianyanResponse>

    /**
     * Account cancellation has three calls: read info, apply with a body, and revoke with a
     * bodyless POST.
     */
    @GET(value = "user/userLogOffInfo")
    suspend fun accountCancellationInfo(): Response<AccountCancellationInfoResponse>

    @POST(value = "user/userLogOffApply")
    suspend fun accountCancellationApply(@Body request: AccountCancellationApplyRequest): Response<QianyanResponse>

    @POST(value = "user/userLogOffCancel")
    suspend fun accountCancellationRevoke(): Response<QianyanResponse>

    /**
     * The Alipay certification calls are two separate POSTs with distinct request and response
     * types; no link between them is encoded here.
     */
    @POST("aliAuth/preconsult")
    suspend fun getAlipayCertVerifyId(@Body request: GetAlipayCertVerifyIdParam): Response<AlipayCertVerifyIdResponse>

    @POST("aliAuth/consult")
    suspend fun alipayVerify(@Body request: AlipayVerifyParam): Response<AlipayVerifyResponse>

    @GET("diary/audioCheck")
    suspend fun editDiaryAudioCheck(): Response<QianyanResponse>

    @GET("club/rankTask")
    suspend fun getClubTaskList(@QueryMap params: HashMap<String, String>): Response<ClubTaskListResponse>

    @GET("club/getClubTabpageData")
    suspend fun getClubTabpageData(): Response<ClubTabResponse>

    /**
     * A bodyless POST that parses into UserTagResponse, the same type getUserTag returns from a
     * GET on "tag".
     */
    @POST("userSearchTag")
    suspend fun getSearchUserTag(): Response<UserTagResponse>

    @GET("find/getSearchHotList")
    suspend fun getHotSearchList(@QueryMap params: HashMap<String, String>): Response<HotSearchListResponse>

    @GET("imClub/switchEntryEffectToIm")
    suspend fun setSwitchEntryEffectToIm(@QueryMap params: HashMap<String, Int>): Response<QianyanResponse>

    @POST("theme/set")
    suspend fun setTheme(@Body request: SetThemeRequest): Response<ReminderResponse>

    /**
     * setSkin and setWorldSkin post the same SetSkinRequest to different routes, so the route
     * alone decides which skin is set.
     */
    @POST("skin/set")
    suspend fun setSkin(@Body request: SetSkinRequest): Response<ReminderResponse>

    @POST("world_skin/set")
    suspend fun setWorldSkin(@Body request: SetSkinRequest): Response<ReminderResponse>

    /**
     * The base URL is read from QianyanV2Service.BASE_URL, so both services depend on one
     * constant. The paths above have no leading slash, so Retrofit resolves them relative to the
     * base URL's path rather than the host root.
     */
    companion object {
        val baseUrl: String = QianyanV2Service.BASE_URL
    }
}
