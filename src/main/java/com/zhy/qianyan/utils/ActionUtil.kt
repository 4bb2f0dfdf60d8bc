/*
 * Opens app screens by building Intents, mostly for RNPayloadActivity with a Serializable map
 * under the extra "map". In each of those maps, the viewNameKey entry names the page to show, and
 * the other entries carry that page's arguments. Several launchers add the current user's id, read
 * from UserInfo.getUserInfo() at call time. toRNWebView picks its target from a numeric type code.
 * For code 41 it first fetches a URL through CommonRepository and opens GameWebViewActivity only
 * inside the success callback. The only state kept across calls is the lazily computed TAG used in
 * log lines.
 */
package com.zhy.qianyan.utils

import android.content.Context
import android.content.Intent
import com.zhy.qianyan.RNPayloadActivity
import com.zhy.qianyan.activity.BaseWebViewActivity
import com.zhy.qianyan.activity.GameWebViewActivity
import com.zhy.qianyan.bean.ShandwData
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import java.io.Serializable

object ActionUtil {

    /**
     * Computed on first use from the runtime class of this object, so log lines carry the simple
     * name "ActionUtil".
     */
    private val TAG by lazy {
        this::class.java.simpleName
    }

    /**
     * Every map built here names its target page under this one key, so changing it changes the
     * key for every launcher at once.
     */
    private const val viewNameKey = "viewNameKey"

    /**
     * 跳转到[RNPayloadActivity]
     * 然后转到PersonalSelfPage或者PersonalOtherPage
     * @param context 上下文
     * @param isJoinClub 是否加入部落
     * @param userId 用户id
     */
    fun startRnPersonalPage(context: Context, userId: Int, isJoinClub: Boolean) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val userInfo = UserInfo.getUserInfo()
        // Comparing with the logged-in user picks the page. For example, with userId 5 and
        // logged-in id 5 the map holds PersonalSelfPage, id and headerType. With userId 7 it holds
        // PersonalOtherPage and repeats the id under "userId" as well.
        val map = if (userId == userInfo.userId) {
            mapOf(
                viewNameKey to "PersonalSelfPage",
                "id" to userId,
                "headerType" to isJoinClub
            )
        } else {
            mapOf(
                viewNameKey to "PersonalOtherPage",
                "id" to userId,
                "userId" to userId,
                "headerType" to isJoinClub
            )
        }
        // Casting to Serializable selects the putExtra(String, Serializable) overload. The map is
        // written into the Intent extras, and the activity is started from the given context.
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    /**
     * Sends only the page name, with no user or item arguments.
     */
    fun startRnSignDetailPage(context: Context) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val map = mapOf(
            viewNameKey to "SignDetailPage"
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    /**
     * 打开特权页面
     */
    fun startRnPrivilegePage(context: Context) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val map = mapOf(
            viewNameKey to "PrivilegePage"
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    /**
     * Passes the current user's id together with a constant "me" value of 1.
     */
    fun startKnapsackPage(context: Context) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val userInfo = UserInfo.getUserInfo()
        val map = mapOf(
            viewNameKey to "KnapsackPage",
            "userId" to userInfo.userId,
            "me" to 1
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    /**
     * Builds the same arguments as startKnapsackPage and differs only in the page name.
     */
    fun startKnapsackRecordPage(context: Context) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val userInfo = UserInfo.getUserInfo()
        val map = mapOf(
            viewNameKey to "KnapsackRecord",
            "userId" to userInfo.userId,
            "me" to 1
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    /**
     * This is the only launcher here that accepts a nullable Context. With null it returns before
     * building any Intent, so nothing is started.
     */
    fun startCoinRecharge(context: Context?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, RNPayloadActivity::class.java)
        // Uses the same page as startSweetRecharge with "type" 0 instead of 1;
        // startRnMyAccountPage covers both by taking the type as a parameter.
        val map = mapOf(
            viewNameKey to "MyAccountPage",
            "type" to 0,
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    fun startSweetRecharge(context: Context) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val map = mapOf(
            viewNameKey to "MyAccountPage",
            "type" to 1,
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    fun startRnMyAccountPage(context: Context, type: Int) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val map = mapOf(
            viewNameKey to "MyAccountPage",
            "type" to type,
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    fun startBuyVipPage(context: Context, type: Int) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val map = mapOf(
            viewNameKey to "BuyVipPageView",
            "type" to type,
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    /**
     * Overload of the two-argument version that adds "umengId" to the map; the page name and type
     * are sent the same way.
     */
    fun startBuyVipPage(context: Context, type: Int, umengId: String) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        val map = mapOf(
            viewNameKey to "BuyVipPageView",
            "type" to type,
            "umengId" to umengId
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }


    /**
     * 处理banner 跳转功能
     */
    fun toRNWebView(
        context: Context,
        advertUrlType: Int,
        advertUrl: String,
        advertTitle: String
    ) {
        // Branches 20, 30, 100/101, 102 and 103 use this Intent. Branches 41 and 0 build their
        // own, and any other code falls through the when without starting anything.
        val intent = Intent(context, RNPayloadActivity::class.java)
        when (advertUrlType) {
            //游戏中心
            41 -> {
                // The page only opens once the request answers. A failure is only logged, so the
                // user sees nothing.
                CommonRepository.getInstance().getShandwUrl(
                    object : OnRepositoryCallback<ShandwData> {
                        // The URL comes from the response's result field, and the title is fixed
                        // to the game-center label. The context captured here is used only when
                        // the callback runs.
                        override fun onSuccess(response: ShandwData) {
                            val intent =
                                Intent(context, GameWebViewActivity::class.java)
                            intent.putExtra("url", response.result)
                            intent.putExtra("title", "游戏中心")
                            context.startActivity(intent)
                        }

                        override fun onFailure(throwable: Throwable) {
                            // Only logs the failure, so the caller gets no callback and the screen
                            // stays as it was.
                            LogUtil.d(TAG, "[toRNWebView] getShandwUrl failed: $throwable")
                        }

                    }
                )
            }

            // The "competeId" entry is the four-character string "null", not a null value.
            20 -> {
                //话题PK
                val map = mapOf(
                    viewNameKey to "TopicPKPage",
                    "competeId" to "null"
                )
                intent.putExtra("map", map as Serializable)
                context.startActivity(intent)
            }

            //非rn页面
            0 -> {
                // Opens the plain WebView activity with the raw URL only; advertTitle is not
                // passed on this path.
                val webIntent =
                    Intent(context, BaseWebViewActivity::class.java)
                webIntent.putExtra("url", advertUrl)
                context.startActivity(webIntent)
            }

            // Passes both the title and the URL to the older RN WebView page.
            30 -> {
                //RN 旧版 WebView
                val map = mapOf(
                    viewNameKey to "OldWebViewPage",
                    "title" to advertTitle,
                    "url" to advertUrl
                )
                intent.putExtra("map", map as Serializable)
                context.startActivity(intent)
            }

            // The four checks are independent ifs, not else-if. A URL matching none of the
            // fragments opens nothing. A URL containing two fragments starts two activities, with
            // the second putExtra replacing the first map on the shared intent. For example,
            // "…/subject/index.html#/subject?id=7" matches only the last check and opens
            // UnifiedWebPage with advertTitle.
            100, 101 -> {
                //rn
                if (advertUrl.contains("handnote/index.html#/vip")) {
                    // A VIP-page URL is passed as "syy_link" with a fixed title and type instead
                    // of advertTitle.
                    val map = mapOf(
                        viewNameKey to "PowerPayMemberPage",
                        "syy_link" to advertUrl,
                        "title" to "会员尊享特权",
                        "type" to "svip_activity",
                    )
                    intent.putExtra("map", map as Serializable)
                    context.startActivity(intent)
                }
                // A group-buy URL opens the unified page with a fixed title and with sharing
                // turned on.
                if (advertUrl.contains("handnote/index.html#/group")) {
                    val map = mapOf(
                        viewNameKey to "UnifiedWebPage",
                        "syy_link" to advertUrl,
                        "title" to "拼团领取VIP",
                        "shareSupport" to true
                    )
                    intent.putExtra("map", map as Serializable)
                    context.startActivity(intent)
                }
                // A sign-in URL opens its own page with a fixed title and the "other_web" type.
                if (advertUrl.contains("signin/index.html")) {
                    val map = mapOf(
                        viewNameKey to "SignInWebPage",
                        "syy_link" to advertUrl,
                        "title" to "签到详情",
                        "type" to "other_web",
                    )
                    intent.putExtra("map", map as Serializable)
                    context.startActivity(intent)
                }
                if (advertUrl.contains("subject/index.html#/subject?id=")) {
                    val map = mapOf(
                        viewNameKey to "UnifiedWebPage",
                        "syy_link" to advertUrl,
                        "title" to advertTitle,
                        "shareSupport" to true
                    )
                    intent.putExtra("map", map as Serializable)
                    context.startActivity(intent)
                }
            }

            // Codes 102 and 103 build the same unified-page map with sharing off. They differ only
            // in "hideHeader", 1 here and 0 for 103.
            102 -> {
                val map = mapOf(
                    viewNameKey to "UnifiedWebPage", "syy_link" to advertUrl,
                    "title" to advertTitle, "shareSupport" to false, "hideHeader" to 1
                )
                intent.putExtra("map", map as Serializable)
                context.startActivity(intent)
            }
            103 -> {
                val map = mapOf(
                    viewNameKey to "UnifiedWebPage", "syy_link" to advertUrl,
                    "title" to advertTitle, "shareSupport" to false, "hideHeader" to 0
                )
                intent.putExtra("map", map as Serializable)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 进入商品
     */
    fun startShopDetailPage(
        context: Context,
        id: Int,
        shopId: Int,
        recommendation: String,
        drawLogId: String = ""
    ) {
        // All four arguments are copied into the map unchanged; drawLogId defaults to an empty
        // string when the caller omits it.
        val intent = Intent(context, RNPayloadActivity::class.java)
        val map = mapOf(
            viewNameKey to "ShopDetailPage",
            "id" to id,//商品ID
            "shopId" to shopId,
            "recommendation" to recommendation,
            "drawLogId" to drawLogId
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }


    fun stepDiaryDetail(context: Context, id: Int) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        // Logs the diary id and current user id before launching. The user id is read again for
        // the map, so both calls return whatever UserInfo holds at that moment.
        LogUtil.d(TAG, "[stepDiaryDetail] diaryId:$id userId:${UserInfo.getUserInfo().userId}")
        val map = mapOf(
            viewNameKey to "DiaryDetailPage",
            "diaryId" to id,
            "userId" to UserInfo.getUserInfo().userId
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    fun stepInvitationDetail(context: Context, id: Int) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        // Follows the same log-then-launch pattern as stepDiaryDetail, with the id sent as
        // "postId".
        LogUtil.d(TAG, "[stepInvitationDetail] postId:$id userId:${UserInfo.getUserInfo().userId}")
        val map = mapOf(
            viewNameKey to "ForumDetail",
            "postId" to id,
            "userId" to UserInfo.getUserInfo().userId
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    fun stepTopicDetail(context: Context, id: Int) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        // Follows the same log-then-launch pattern, with the id sent as "topicId".
        LogUtil.d(TAG, "[stepTopicDetail] topicId:$id userId:${UserInfo.getUserInfo().userId}")
        val map = mapOf(
            viewNameKey to "TopicPage",
            "topicId" to id,
            "userId" to UserInfo.getUserInfo().userId
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    fun startRnStarHomePage(context: Context, starId: Int) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        // Sends only the star id next to the page name; no user id is added.
        val map = mapOf(
            viewNameKey to "StarHomePage",
            "starId" to starId
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }

    fun startRnMyCPPage(context: Context) {
        val intent = Intent(context, RNPayloadActivity::class.java)
        // Sends only the page name, like startRnSignDetailPage.
        val map = mapOf(
            viewNameKey to "MyCPPage"
        )
        intent.putExtra("map", map as Serializable)
        context.startActivity(intent)
    }
}
