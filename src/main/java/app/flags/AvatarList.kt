/*
 * Builds the app's web page addresses by joining strings in levels: baseUrl, then webBaseUrl under
 * it, then nativeUrl and serviceUrl under that. Each page address adds a path, or a hash route
 * under serviceUrl or nativeUrl. Object initialisation runs the vals from top to bottom, so each
 * one must be declared after the values it joins. The two functions add a club id as a query
 * parameter to a nativeUrl route.
 */
package app.flags

/**
 * The addresses of the app's web pages (opened in its web screens) on the H5 host that the code's
 * own links name (https://app.example/h5/social/agreement.html).
 */
object AvatarList {
    @JvmField
    val avatars: List<String> = emptyList()

    @JvmField
    val baseUrl = "https://app.example/"

    @JvmField
    val webBaseUrl = baseUrl + "h5/"

    private val nativeUrl = webBaseUrl + "native/new/index.html#/"

    @JvmField val privacyUrl = webBaseUrl + "social/lay.html"
    @JvmField val agreementUrl = webBaseUrl + "social/agreement.html"
    @JvmField val groupChatUrl = webBaseUrl + "social/rules/group_chat.html"
    @JvmField val rulesUrl = webBaseUrl + "social/rules/index.html"
    /**
     * The same string as rulesUrl, under a second name.
     */
    @JvmField val RULE_URL = rulesUrl
    @JvmField val serviceUrl = webBaseUrl + "service/index.html"
    @JvmField val contactUrl = serviceUrl + "#/contact"
    @JvmField val guideUrl = serviceUrl + "#/guide"
    @JvmField val topUrl = serviceUrl + "#/top"
    @JvmField val linkUrl = serviceUrl + "#/link"
    @JvmField val WEB_URL = serviceUrl + "#/feedback"
    @JvmField val ACCOUNT_CANCELLATION_URL = serviceUrl + "#/cancellation"
    @JvmField val GUARD_URL = nativeUrl + "guard"
    @JvmField val openUrl = nativeUrl + "bag"
    @JvmField val activityUrl = nativeUrl + "activity"
    @JvmField val signInUrl = nativeUrl + "signin"
    @JvmField val orderUrl = nativeUrl + "mall/order"
    @JvmField val subscribeUrl = nativeUrl + "subscribe"
    @JvmField val rechargeUrl = nativeUrl + "recharge"
    @JvmField val rechargeRecordUrl = nativeUrl + "recharge/record"
    @JvmField val vipLinkUrl = nativeUrl + "vip"
    @JvmField val businessVipUrl = nativeUrl + "vip/business"
    @JvmField val brightBlueUrl = nativeUrl + "bright"
    @JvmField val blueRoomUrl = nativeUrl + "room"
    @JvmField val rewardDetailUrl = nativeUrl + "reward"
    @JvmField val luckyMonopolyUrl = nativeUrl + "monopoly"
    @JvmField val voiceStrangeUrl = nativeUrl + "voice/strange"
    @JvmField val voiceLiveUrl = nativeUrl + "voice/live"
    @JvmField val voiceTalkUrl = nativeUrl + "voice/talk"
    @JvmField val voiceToneUrl = nativeUrl + "voice/tone"

    /**
     * E.g. clubId 12 gives nativeUrl + "club?club_id=12"; a negative id keeps its minus sign.
     */
    @JvmStatic
    fun clubUrl(clubId: Int) = nativeUrl + "club?club_id=" + clubId

    @JvmStatic
    fun clubRanking(clubId: Int) = nativeUrl + "club/ranking?club_id=" + clubId
}
