/*
 * Declares the Retrofit interface for the v2 backend. Every method is a suspend POST whose JSON
 * body is a QianyanV2Request wrapping that call's parameter type, or Unit when there is none. Each
 * returns a Retrofit Response around a QianyanV2Response of the call's data type. Each method
 * carries two static headers: a Host value that picks the backend service (login, hosting, coin,
 * comment, like, gift, SMS, chat room, payment) and "authFlag: v2". Paths are relative, so they
 * resolve against the client's base URL. Because the raw Response is returned, HTTP error codes
 * come back as values for callers to check, while network failures still throw.
 */
package com.zhy.qianyan.core.data.api

import app.dns.PageParam

import androidx.annotation.Keep

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import com.zhy.qianyan.core.data.model.BindThirdData
import com.zhy.qianyan.core.data.model.ChatRoomData
import com.zhy.qianyan.core.data.model.ChatRoomHeartbeatParam
import com.zhy.qianyan.core.data.model.ChatRoomMemberData
import com.zhy.qianyan.core.data.model.CheckGiftRedPacketStatusParam
import com.zhy.qianyan.core.data.model.CheckInviteCodeParam
import com.zhy.qianyan.core.data.model.CheckOrderParam
import com.zhy.qianyan.core.data.model.CoinListData
import com.zhy.qianyan.core.data.model.CoinListParam
import com.zhy.qianyan.core.data.model.CoinPriceData
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.CommentParam
import com.zhy.qianyan.core.data.model.CreatePaymentOrderData
import com.zhy.qianyan.core.data.model.CreatePaymentOrderParam
import com.zhy.qianyan.core.data.model.DeleteCommentParam
import com.zhy.qianyan.core.data.model.DoCommentData
import com.zhy.qianyan.core.data.model.GetChatRoomListParam
import com.zhy.qianyan.core.data.model.GetChatRoomMemberListParam
import com.zhy.qianyan.core.data.model.GetCommentParam
import com.zhy.qianyan.core.data.model.GetGiftListParam
import com.zhy.qianyan.core.data.model.GetInviteCodeData
import com.zhy.qianyan.core.data.model.GetInviteCodeParam
import com.zhy.qianyan.core.data.model.GetVerifyCodeParam
import com.zhy.qianyan.core.data.model.GiftListData
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData
import com.zhy.qianyan.core.data.model.JoinChatRoomData
import com.zhy.qianyan.core.data.model.JoinChatRoomParam
import com.zhy.qianyan.core.data.model.LikeData
import com.zhy.qianyan.core.data.model.LikeParam
import com.zhy.qianyan.core.data.model.ListShortcutIconData
import com.zhy.qianyan.core.data.model.LoginByPasswordParam
import com.zhy.qianyan.core.data.model.LoginByPhoneParam
import com.zhy.qianyan.core.data.model.LoginBySelectParam
import com.zhy.qianyan.core.data.model.LoginByThirdParam
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.ModifyPasswordParam
import com.zhy.qianyan.core.data.model.OldCoinExtendData
import com.zhy.qianyan.core.data.model.OldCoinExtendParam
import com.zhy.qianyan.core.data.model.PersonalBagData
import com.zhy.qianyan.core.data.model.PersonalBagParam
import com.zhy.qianyan.core.data.model.PiecesExchangeData
import com.zhy.qianyan.core.data.model.PiecesExchangeParam
import com.zhy.qianyan.core.data.model.QianyanV2Request
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.SendGiftParam
import com.zhy.qianyan.core.data.model.SendGiftRedPacketData
import com.zhy.qianyan.core.data.model.SendGiftRedPacketParam
import com.zhy.qianyan.core.data.model.SendGiftResponseData
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryBuyRecordListData
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceListData
import com.zhy.qianyan.core.data.model.TeenagerModeSetPasswordParam
import com.zhy.qianyan.core.data.model.TeenagerModeVerifyCodeData
import com.zhy.qianyan.core.data.model.TeenagerModeVerifyCodeParam
import com.zhy.qianyan.core.data.model.UnbindThirdParam
import com.zhy.qianyan.core.data.model.UpdateTokenParam
import com.zhy.qianyan.core.data.model.UserIdParam
import com.zhy.qianyan.core.data.model.UserSettingData

/**
 * Retrofit reads method annotations and generic return types by reflection at runtime, so this
 * keeps the interface from being stripped or renamed by code shrinking.
 */
@Keep
interface QianyanV2Service {
    /**
     * Retrofit adds these static headers to every request made through the method below; the same
     * pair pattern repeats for every method, with only the Host value varying.
     */
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * This is the multi-account selection login; it returns LoginData like the phone, password and
     * third-party logins and token update, so one result handler can serve them all.
     */
    @POST("v2/qianyan/login/moreuserlogin")
    suspend fun loginBySelect(
        @Body request: QianyanV2Request<LoginBySelectParam>
    ): Response<QianyanV2Response<LoginData>>

    // 手机号登录
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * Phone login; getVerifyCode further down, on the SMS host, is the call in this interface that
     * asks for a code.
     */
    @POST("v2/qianyan/login/phonelogin")
    suspend fun loginByPhone(
        @Body request: QianyanV2Request<LoginByPhoneParam>
    ): Response<QianyanV2Response<LoginData>>

    // 账号密码登录
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/login/accountlogin")
    suspend fun loginByPassword(
        @Body request: QianyanV2Request<LoginByPasswordParam>
    ): Response<QianyanV2Response<LoginData>>

    // 修改密码
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * The data type is Unit, so success can only be read from the envelope and the HTTP status,
     * not from a payload.
     */
    @POST("v2/qianyan/login/fgtpswd")
    suspend fun modifyPassword(
        @Body request: QianyanV2Request<ModifyPasswordParam>
    ): Response<QianyanV2Response<Unit>>

    // 更新 token
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * This returns a full LoginData rather than just a token, the same shape a login produces.
     */
    @POST("v2/qianyan/login/uptoken")
    suspend fun updateToken(
        @Body request: QianyanV2Request<UpdateTokenParam>
    ): Response<QianyanV2Response<LoginData>>

    /**
     * Logout sends no parameter payload; the Unit param still goes out wrapped in a
     * QianyanV2Request envelope.
     */
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/login/userloginout")
    suspend fun logout(
        @Body request: QianyanV2Request<Unit>
    ): Response<QianyanV2Response<Unit>>

    // 三方登录
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * Third-party login sends LoginByThirdParam, the same parameter type that bindThird below
     * reuses.
     */
    @POST("v2/qianyan/login/thirdpartylogin")
    suspend fun loginByThird(
        @Body request: QianyanV2Request<LoginByThirdParam>
    ): Response<QianyanV2Response<LoginData>>

    // 绑定三方
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * Binding reuses the third-party login parameters but returns BindThirdData instead of
     * LoginData.
     */
    @POST("v2/qianyan/login/bindingthirdparty")
    suspend fun bindThird(
        @Body request: QianyanV2Request<LoginByThirdParam>
    ): Response<QianyanV2Response<BindThirdData>>

    // 解绑三方
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * Unbinding takes its own UnbindThirdParam rather than the login parameters used for binding.
     */
    @POST("v2/qianyan/login/unbindingotherapply")
    suspend fun unbindThird(
        @Body request: QianyanV2Request<UnbindThirdParam>
    ): Response<QianyanV2Response<Unit>>

    /**
     * This user call goes to login.hosting.example, not the login.platform.example host used by
     * getUserSettingState below, and it sends no parameters.
     */
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/user/lighting")
    suspend fun lighting(
        @Body request: QianyanV2Request<Unit>
    ): Response<QianyanV2Response<Unit>>

    // 获取用户的设置状态
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * The setting state is looked up by UserIdParam.
     */
    @POST("v2/qianyan/user/setting")
    suspend fun getUserSettingState(
        @Body request: QianyanV2Request<UserIdParam>
    ): Response<QianyanV2Response<UserSettingData>>

    /**
     * Posts to the login "check" path with only a UserIdParam yet returns a full LoginData, the
     * same shape as a fresh login.
     */
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/login/check")
    suspend fun refreshAccountInfo(
        @Body request: QianyanV2Request<UserIdParam>
    ): Response<QianyanV2Response<LoginData>>

    // 检查邀请码
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    /**
     * Both invite-code calls use the login.hosting.example host; the check returns only the
     * envelope, the fetch returns GetInviteCodeData.
     */
    @POST("v2/qianyan/invite/checkInvite")
    suspend fun checkInviteCode(
        @Body request: QianyanV2Request<CheckInviteCodeParam>
    ): Response<QianyanV2Response<Unit>>


    // 获取邀请码
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/invite/getInviteCode")
    suspend fun getInviteCode(
        @Body request: QianyanV2Request<GetInviteCodeParam>
    ): Response<QianyanV2Response<GetInviteCodeData>>

    // 币账单
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * The bill list is requested through CoinListParam and answered as CoinListData.
     */
    @POST("v2/qianyan/coin/coinloglist")
    suspend fun coinLogList(
        @Body request: QianyanV2Request<CoinListParam>
    ): Response<QianyanV2Response<CoinListData>>

    // 币下单
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * userCoinOrder and createTeenagerModeDiaryBuyOrder share CreatePaymentOrderParam and
     * CreatePaymentOrderData but use different hosts and paths.
     */
    @POST("v2/qianyan/coin/usercoinorder")
    suspend fun userCoinOrder(
        @Body request: QianyanV2Request<CreatePaymentOrderParam>
    ): Response<QianyanV2Response<CreatePaymentOrderData>>

    // 创建青少年模式日记的购买订单
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/diary/diaryBuyOrder")
    suspend fun createTeenagerModeDiaryBuyOrder(
        @Body request: QianyanV2Request<CreatePaymentOrderParam>
    ): Response<QianyanV2Response<CreatePaymentOrderData>>

    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * Posts OldCoinExtendParam to the coin path on the platform host and returns
     * OldCoinExtendData.
     */
    @POST("v2/qianyan/coin/oldcoinextend")
    suspend fun oldCoinExtend(
        @Body request: QianyanV2Request<OldCoinExtendParam>
    ): Response<QianyanV2Response<OldCoinExtendData>>

    // 获取币充值价格列表
    @Headers(
        "Host: login.platform.example",
        "authFlag: v2",
    )
    /**
     * The price list needs no parameters, so the request carries Unit.
     */
    @POST("v2/qianyan/coin/getcoinpricelist")
    suspend fun getCoinPriceList(
        @Body request: QianyanV2Request<Unit>
    ): Response<QianyanV2Response<CoinPriceData>>

    // 青少年模式验证密码
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    /**
     * Verifying and setting the teenager-mode password both send TeenagerModeSetPasswordParam and
     * both return only the envelope.
     */
    @POST("v2/qianyan/teenager/checkPassword")
    suspend fun teenagerModeVerifyPassword(
        @Body request: QianyanV2Request<TeenagerModeSetPasswordParam>
    ): Response<QianyanV2Response<Unit>>

    // 青少年模式设置密码
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/teenager/setPassword")
    suspend fun teenagerModeSetPassword(
        @Body request: QianyanV2Request<TeenagerModeSetPasswordParam>
    ): Response<QianyanV2Response<Unit>>

    // 青少年模式验证验证码
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    /**
     * Unlike the password calls, verifying the code returns data, TeenagerModeVerifyCodeData.
     */
    @POST("v2/qianyan/teenager/checkVerifyCode")
    suspend fun teenagerModeVerifyCode(
        @Body request: QianyanV2Request<TeenagerModeVerifyCodeParam>
    ): Response<QianyanV2Response<TeenagerModeVerifyCodeData>>

    // 获取青少年模式日记购买记录
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    /**
     * Paging uses PageParam from the app.dns package rather than a model from this project's data
     * package.
     */
    @POST("v2/qianyan/user/diaryBuyRecord")
    suspend fun getTeenagerModeDiaryBuyRecord(
        @Body request: QianyanV2Request<PageParam>
    ): Response<QianyanV2Response<TeenagerModeDiaryBuyRecordListData>>

    // 获取青少年模式日记价格列表
    @Headers(
        "Host: login.hosting.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/diary/priceList")
    suspend fun getTeenagerModeDiaryPriceList(
        @Body request: QianyanV2Request<Unit>
    ): Response<QianyanV2Response<TeenagerModeDiaryPriceListData>>

    // 订单校验
    @Headers(
        "Host: rnapi.platform.example",
        "authFlag: v2",
    )
    /**
     * The order check sits under the unifiedPay path on the rnapi host, and its data is a bare Int
     * whose meaning is set by the server.
     */
    @POST("v2/unifiedPay/orderCheck")
    suspend fun checkOrder(
        @Body request: QianyanV2Request<CheckOrderParam>
    ): Response<QianyanV2Response<Int>>

    // 获取快捷图标列表
    @Headers(
        "Host: base.platform.example",
        "authFlag: v2",
    )
    /**
     * Shortcut icons come from the common base host and take no parameters.
     */
    @POST("v2/common/base/shortcuticon")
    suspend fun listShortcutIcon(
        @Body request: QianyanV2Request<Unit>
    ): Response<QianyanV2Response<ListShortcutIconData>>

    // 获取验证码
    @Headers(
        "Host: sms.platform.example",
        "authFlag: v2",
    )
    /**
     * Requesting a code returns no data; a code sent is only signalled by the envelope and the
     * HTTP status.
     */
    @POST("v2/common/sms/getverifycode")
    suspend fun getVerifyCode(
        @Body request: QianyanV2Request<GetVerifyCodeParam>
    ): Response<QianyanV2Response<Unit>>

    /**
     * Comment listing, posting and deletion all use the comment.platform.example host.
     */
    @Headers(
        "Host: comment.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/comment/CommentList")
    suspend fun getCommentList(
        @Body request: QianyanV2Request<GetCommentParam>,
    ): Response<QianyanV2Response<CommentListData>>

    @Headers(
        "Host: comment.platform.example",
        "authFlag: v2",
    )
    /**
     * Posting a comment returns DoCommentData, while deleteComment below returns Unit.
     */
    @POST("v2/qianyan/comment/UserComment")
    suspend fun doComment(
        @Body request: QianyanV2Request<CommentParam>,
    ): Response<QianyanV2Response<DoCommentData>>

    @Headers(
        "Host: like.platform.example",
        "authFlag: v2",
    )
    /**
     * Liking goes to its own like.platform.example host and returns LikeData.
     */
    @POST("v2/qianyan/like/UserLike")
    suspend fun like(
        @Body request: QianyanV2Request<LikeParam>,
    ): Response<QianyanV2Response<LikeData>>

    // 获取礼物列表
    @Headers(
        "Host: gift.platform.example",
        "authFlag: v2",
    )
    /**
     * Gift listing, sending, the pieces bag, pieces exchange and the red-packet calls all share
     * the gift.platform.example host.
     */
    @POST("v2/qianyan/gift/newgiftlist")
    suspend fun getGiftList(
        @Body request: QianyanV2Request<GetGiftListParam>,
    ): Response<QianyanV2Response<GiftListData>>

    // 赠送礼物
    @Headers(
        "Host: gift.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/gift/sendgift")
    suspend fun sendGift(
        @Body request: QianyanV2Request<SendGiftParam>,
    ): Response<QianyanV2Response<SendGiftResponseData>>

    @Headers(
        "Host: gift.platform.example",
        "authFlag: v2",
    )
    /**
     * The personal bag is served from the pieces path on the gift host.
     */
    @POST("v2/qianyan/pieces/list")
    suspend fun getPersonalBag(
        @Body request: QianyanV2Request<PersonalBagParam>,
    ): Response<QianyanV2Response<PersonalBagData>>

    @Headers(
        "Host: gift.platform.example",
        "authFlag: v2",
    )
    /**
     * Posts PiecesExchangeParam to the pieces path on the gift host and returns
     * PiecesExchangeData.
     */
    @POST("v2/qianyan/pieces/exchange")
    suspend fun getPiecesExchange(
        @Body request: QianyanV2Request<PiecesExchangeParam>,
    ): Response<QianyanV2Response<PiecesExchangeData>>

    // 删除评论
    @Headers(
        "Host: comment.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/comment/DelComment")
    suspend fun deleteComment(
        @Body request: QianyanV2Request<DeleteCommentParam>,
    ): Response<QianyanV2Response<Unit>>


    // 获取聊天室列表
    @Headers(
        "Host: sprooms.platform.example",
        "authFlag: v2",
    )
    /**
     * Chat-room paths start with "api/" rather than "v2/", yet they keep the same request and
     * response envelope.
     */
    @POST("api/sprooms")
    suspend fun getChatRoomList(
        @Body request: QianyanV2Request<GetChatRoomListParam>,
    ): Response<QianyanV2Response<ChatRoomData>>

    // 获取聊天室成员列表
    @Headers(
        "Host: sprooms.platform.example",
        "authFlag: v2",
    )
    @POST("api/spmembers")
    suspend fun getChatRoomMemberList(
        @Body request: QianyanV2Request<GetChatRoomMemberListParam>,
    ): Response<QianyanV2Response<ChatRoomMemberData>>

    // 聊天室心跳
    @Headers(
        "Host: sprooms.platform.example",
        "authFlag: v2",
    )
    /**
     * The heartbeat returns only the envelope.
     */
    @POST("api/spheartbeat")
    suspend fun chatRoomHeartbeat(
        @Body request: QianyanV2Request<ChatRoomHeartbeatParam>,
    ): Response<QianyanV2Response<Unit>>

    // 加入聊天室
    @Headers(
        "Host: sprooms.platform.example",
        "authFlag: v2",
    )
    /**
     * Joining a room returns JoinChatRoomData.
     */
    @POST("api/spjoin")
    suspend fun joinChatRoom(
        @Body request: QianyanV2Request<JoinChatRoomParam>,
    ): Response<QianyanV2Response<JoinChatRoomData>>

    // 发送礼物红包
    @Headers(
        "Host: gift.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/gift/sendredpackage")
    suspend fun sendGiftRedPacket(
        @Body request: QianyanV2Request<SendGiftRedPacketParam>,
    ): Response<QianyanV2Response<SendGiftRedPacketData>>

    // 检查礼物红包状态
    @Headers(
        "Host: gift.platform.example",
        "authFlag: v2",
    )
    @POST("v2/qianyan/gift/checkredpackagestatus")
    suspend fun checkGiftRedPacketStatus(
        @Body request: QianyanV2Request<CheckGiftRedPacketStatusParam>,
    ): Response<QianyanV2Response<GiftRedPacketInfoData>>

    // 接收礼物红包
    @Headers(
        "Host: gift.platform.example",
        "authFlag: v2",
    )
    /**
     * Receiving a red packet sends the same CheckGiftRedPacketStatusParam as the status check and
     * returns the same GiftRedPacketInfoData.
     */
    @POST("v2/qianyan/gift/receiveredpackage")
    suspend fun receiveGiftRedPacket(
        @Body request: QianyanV2Request<CheckGiftRedPacketStatusParam>,
    ): Response<QianyanV2Response<GiftRedPacketInfoData>>

    companion object {
        /**
         * The API host of both services. The system property "qianyan.api.base_url" points it
         * elsewhere: runs and tests set it to the stand-in server on 127.0.0.1.
         */
        @JvmField
        val BASE_URL: String = System.getProperty("qianyan.api.base_url") ?: "https://api.backend.example:8443/"
    }
}
