/*
 * Central source of the app's remote resource addresses. Fixed asset roots are mutable @JvmField
 * strings that Java reads as static fields. Page addresses are computed on each access: every
 * getter or builder checks ApkUtils.isDev() and returns either the test-path or the h5-path
 * variant. backInsideUrl resolves banner pages by indexing the devUrl or prodUrl list by type. It
 * prefixes a host that is read from SharedPreferences and cached in localDomainHost. Builders that
 * take ids append them to the query or fragment as given.
 */
package com.zhy.qianyan.constant

import android.text.TextUtils

import com.zhy.qianyan.MainActivity
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.SPUtils

object URLConstant {

    /**
     * 轮播图页面路径
     */
    private const val beanRuleDev = "/handnote/html/sugar/index.html"
    private const val clubRankWeekDev = "/social/index.html#/award"
    private const val starPageAwardDev = "/lottery/index.html"

    /**
     * These production paths mirror the dev paths above, with an added h5 prefix. Their order must
     * match the dev list, because backInsideUrl indexes both lists with the same type.
     */
    private const val beanRuleProd = "/h5/handnote/html/sugar/index.html"
    private const val clubRankWeekProd = "/h5/social/index.html#/award"
    private const val starPageAwardProd = "/h5/lottery/index.html"

    /**
     * cdn分享域名缓存
     */
    private var localDomainHost = ""

    @JvmField
    var API_VERSION_CODE = "143"

    /**
     * 资源路径列表
     */
    @JvmField
    var APP_LOGO_URL = "https://app.company.example/h5share/android/logo.jpg"

    @JvmField
    var ATTACHMENT_URL = "https://cdn.company.example/"

    @JvmField
    var NEWBEEQA_URL = "https://cdn2.company.example/qyresource/scrap/newbeeQA.png"

    /**
     * 素材图片路径列表
     */
    @JvmField
    var STICKER_URL = "https://app.company.example/qyresource/scrap/paster/"

    @JvmField
    var PAPER_URL = "https://app.company.example/qyresource/scrap/bg/"

    @JvmField
    var BRUSH_URL = "https://app.company.example/qyresource/scrap/pen/"

    @JvmField
    var CARD_URL = "https://app.company.example/qyresource/scrap/card/"

    @JvmField
    var ANIMATE_URL = "https://app.company.example/qyresource/scrap/animate/"

    @JvmField
    var FONT_URL = "https://app.company.example/qyresource/scrap/font/"

    /**
     * 不同会员级别头像
     */
    @JvmStatic
    fun getLevelImageSource(userLevel: Int, userGender: Int, userSLevel: Int): String {
        // Gender 0 is written as prefix 2, so genders 0 and 2 share images. For example, level 3
        // with sLevel 1 gives file 2_3_1.png for gender 0 and 1_3_1.png for gender 1.
        return if (userGender == 0) {
            "https://app.company.example/qyresource/img/5.05/avatar/2_" + userLevel + "_" + userSLevel + ".png"
        } else {
            "https://app.company.example/qyresource/img/5.05/avatar/" + userGender + "_" + userLevel + "_" + userSLevel + ".png"
        }
    }

    //第三方扫码邀请码下载链接
    val inviteOutside: String
        get() = if (ApkUtils.isDev()) {
            "https://app.company.example/test/qq/redpacket/index.html#/index?user_id="
        } else {
            "https://app.company.example/h5/qq/redpacket/index.html#/index?user_id="
        }

    /**
     * 分享微记
     */
    @JvmStatic
    val shareScrapUrl: String
        get() = if (ApkUtils.isDev()) {
            "https://app.company.example/test/handnote/index.html#/handnote?"
        } else {
            "https://app.company.example/h5/handnote/index.html#/handnote?"
        }
    /**
     * Like shareUserUrl, this ends at user_id=, so the caller must append the id itself.
     */
    @JvmStatic
    val guardTransmitUrl: String
        get() = if (ApkUtils.isDev()) {
            "https://app.company.example/test/handnote/index.html#/watch?user_id="
        } else {
            "https://app.company.example/h5/handnote/index.html#/watch?user_id="
        }

    /**
     * For this page the dev and prod variants differ in scheme and host as well as in the path
     * segment.
     */
    val clubUseTipUrl: String
        get() = if (ApkUtils.isDev()) "http://h5.company.example/test/social/rules/chat_room.html" else "https://app.company.example/h5/social/rules/chat_room.html"
    @JvmStatic
    val shareUserUrl: String
        get() = if (ApkUtils.isDev()) {
            "https://app.company.example/test/handnote/index.html#/grade?user_id="
        } else {
            "https://app.company.example/h5/handnote/index.html#/grade?user_id="
        }
    @JvmStatic
    val groupUseTipUrl get() = if (ApkUtils.isDev()) "http://h5.company.example/test/social/rules/group_chat.html" else "https://app.company.example/h5/social/rules/group_chat.html"

    val chatRoomTipUrl get() = if (ApkUtils.isDev()) "http://h5.company.example/test/social/rules/local_tips.html" else "https://app.company.example/h5/social/rules/local_tips.html"

    val backpackRuleUrl get() = if (ApkUtils.isDev()) "http://h5.company.example/test/service/index.html#/medal" else "https://app.company.example/h5/service/index.html#/medal"

    /**
     * Both ids are placed in the fragment's query; for example, id 7 and user 42 make the address
     * end with upgrade?id=7&suid=42.
     */
    fun getBackpackGiftShareUrl(id: Int, userId: Int): String {
        return if (ApkUtils.isDev()) "http://h5.company.example/test/qq/authorizelogin/index.html#/upgrade?id=$id&suid=$userId" else "https://app.company.example/h5/qq/authorizelogin/index.html#/upgrade?id=$id&suid=$userId"
    }

    /**
     * 轮播图路径列表，下标与type对应
     */
    private val devUrl = listOf(beanRuleDev, clubRankWeekDev, starPageAwardDev)
    private val prodUrl = listOf(beanRuleProd, clubRankWeekProd, starPageAwardProd)

    /**
     * Both variants build the same query; for example, diary d1, verCode 143 and user 9 give
     * footprint?diary_id=d1&version_code=143&suid=9.
     */
    fun getDiaryShareUrl(diaryId: String, verCode: String, userId: Int): String {
        return if (ApkUtils.isDev()) {
            "http://h5.company.example/test/handnote/index.html#/footprint?" +
                "diary_id=" + diaryId + "&version_code=" + verCode + "&suid=" + userId
        } else {
            "https://app.company.example/h5/handnote/index.html#/footprint?" +
                "diary_id=" + diaryId + "&version_code=" + verCode + "&suid=" + userId
        }
    }

    //首页-banner url
    fun backInsideUrl(type: Int): String {
        // The host comes from the cache when it is set. Otherwise the stored share_cdn_domain is
        // read and cached only if it is non-empty. An absent preference is therefore re-read on
        // every call, and the default host is used until one appears.
        var domain: String
        if (TextUtils.isEmpty(localDomainHost)) {
            // SPUtils needs a Context here, which is taken from the activity that
            // MainActivity.currentActivity holds.
            domain = SPUtils.getString(MainActivity.currentActivity.get(), "share_cdn_domain")
            if (!TextUtils.isEmpty(domain)) {
                localDomainHost = domain
            } else {
                domain = "app.company.example"
            }
        } else {
            domain = localDomainHost
        }

        // type picks the path by position: 0 for beanRule, 1 for clubRankWeek and 2 for
        // starPageAward. Any other value makes List.get throw IndexOutOfBoundsException.
        return if (ApkUtils.isDev()) {
            "https://$domain${devUrl.get(type)}"
        } else {
            "https://$domain${prodUrl.get(type)}"
        }
    }
}
