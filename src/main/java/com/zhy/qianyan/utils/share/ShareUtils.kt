/*
 * Builds share payloads for QQ, QZone and WeChat and hands them to the Tencent and WeChat SDK
 * clients, which are created lazily from the application. shareToApp turns a ShareWebsite or
 * ShareImage into a ShareInfo. When an image URL is given, it first loads a 150-pixel icon or a
 * local image path on a lifecycle coroutine, then calls shareByPlatform on the main dispatcher.
 * shareByPlatform fills a Bundle or a SendMessageToWX request for the chosen channel and attaches
 * a result listener, which in most branches receives this instance, the activity and the
 * ShareInfo. shareReport posts a share to the server, and the diary share opens an in-app friend
 * screen instead.
 */
package com.zhy.qianyan.utils.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.wxapi.WXEntryActivity
import common.buildTransaction
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.flags.ReminderToasts.showReminder
import app.flags.ReminderToasts.showShortToast as showToast
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.signing.WithContextHelper
import converters.date.Result2 as ApiResult
import app.share.DrawableTarget
import app.share.ImageSaver
import app.share.ShareChannel
import app.share.ShareInfo
import app.share.ShareQzoneListener
import app.share.ShareResultListener
import app.share.ShareWxImageListener
import app.share.ShareWxListener
import app.share.ShareWxWebpageListener
import textutil.cutOut

/**
 * Holds the application, which serves as context for both SDK clients and the FileProvider, and
 * the two repositories that shareReport uses.
 */
class ShareUtils(
    val application: Application,
    private val qianyanRepository: QianyanRepository,
    private val userRepository: AccountRepository
) {

    /**
     * Built on first access, so the WeChat client exists only once a WeChat share or install check
     * runs; the third argument turns on the SDK's signature check.
     */
    val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true)
    }

    /**
     * Lazily created QQ SDK instance, shared by the QQ and QZone branches and by isQQInstalled.
     */
    val tencent: Tencent by lazy {
        Tencent.createInstance("YOUR_TENCENT_APP_ID", application)
    }

    /**
     * Suspends until Coil delivers the image to the target. The same ImageSaver is passed twice to
     * DrawableTarget, so both roles share one continuation and one AtomicBoolean. A non-null size
     * requests a square image, so 150 gives 150×150, while null leaves sizing to Coil.
     */
    suspend fun loadBitmap(activity: Activity, imageUrl: String, size: Int?): Pair<Bitmap?, String?> = suspendCoroutine { continuation ->
        val alreadyResumed = AtomicBoolean(false)
        // resumes the continuation once with the loaded bitmap and its local path
        val callback = ImageSaver(alreadyResumed, continuation, this@ShareUtils)
        activity.imageLoader.enqueue(
            ImageRequest.Builder(activity).apply {
                size?.let {
                    this.size(it, it)
                }
                data(imageUrl)
                target(DrawableTarget(callback, callback))
            }.build()
        )
    }

    /**
     * Does nothing unless both the object id and the report type are set. The request runs in the
     * activity's lifecycleScope, so it is cancelled if the activity is destroyed, and any result
     * other than ApiResult.Success is ignored without notice.
     */
    fun shareReport(activity: FragmentActivity, shareInfo: ShareInfo) {
        val objId = shareInfo.shareObjId
        val reportType = shareInfo.shareReportType
        if (objId != null && reportType != null) {
            activity.lifecycleScope.launch {
                val response = WithContextHelper.safeApiCall { qianyanRepository.store.qianyanService.reportShare(objId, reportType) }
                if (response is ApiResult.Success) {
                    val data = response.data
                    // A levelUp of 1 clears the local account database before the reminder shows;
                    // any other value leaves it.
                    if (data.levelUp == 1) {
                        userRepository.clearDatabase()
                    }
                    showReminder(data)
                }
            }
        }
    }

    /**
     * Only one source is used: website wins when both are given, and when both are null nothing
     * happens and the callback is never invoked.
     */
    fun shareToApp(channel: ShareChannel, activity: FragmentActivity, website: ShareWebsite?, image: ShareImage?, callback: ((Boolean) -> Unit)?) {
        val shareInfo: ShareInfo
        if (website != null) {
            // Descriptions longer than 50 characters go through cutOut(0, it, 50); shorter ones
            // are kept as they are, so an 80-character summary is trimmed but a 50-character one
            // is not.
            shareInfo = ShareInfo(title = website.title, description = website.description.let {
                if (it.length > 50) {
                    cutOut(0, it, 50)
                } else {
                    it
                }
            }, url = website.url, imageUrl = website.imageUrl, shareContentType = ShareContentType.WEBSITE, shareObjId = website.shareObjId, shareReportType = website.shareReportType)
            // With a URL, the icon is loaded at size 150 off the main thread and the share follows
            // on the main dispatcher. If loading yields null, the share still goes out without an
            // icon.
            website.imageUrl.let { url ->
                if (!url.isNullOrBlank()) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        shareInfo.icon = loadBitmap(activity, url, 150).first
                        withContext(Dispatchers.Main) {
                            shareByPlatform(channel, activity, shareInfo, callback)
                        }
                    }
                } else {
                    shareByPlatform(channel, activity, shareInfo, callback)
                }
            }
        } else if (image != null) {
            shareInfo = ShareInfo(imageLocalUrl = image.imageLocalUrl, shareContentType = ShareContentType.IMAGE)
            // A non-blank image URL replaces the given local path with the path loadBitmap
            // returns, which may be null; the WeChat branch then stops with an error toast.
            image.imageUrl.let { url ->
                if (!url.isNullOrBlank()) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        shareInfo.imageLocalUrl = loadBitmap(activity, url, null).second
                        withContext(Dispatchers.Main) {
                            shareByPlatform(channel, activity, shareInfo, callback)
                        }
                    }
                } else {
                    shareByPlatform(channel, activity, shareInfo, callback)
                }
            }
        }
    }

    /**
     * Channels other than QQ, QZONE, WECHAT and WECHAT_CIRCLE fall to the empty branch, so no
     * share starts and the callback is not called.
     */
    fun shareByPlatform(channel: ShareChannel, activity: FragmentActivity, info: ShareInfo, callback: ((Boolean) -> Unit)?) {
        when (channel) {
            ShareChannel.QQ -> {
                val share2vb = Bundle()
                // req_type is 1 for website content and 5 for anything else; the QZone branch uses
                // the same two values.
                share2vb.putInt("req_type", if (info.shareContentType == ShareContentType.WEBSITE) 1 else 5)
                share2vb.putString("title", info.title)
                share2vb.putString("summary", info.description)
                share2vb.putString("targetUrl", info.url)
                // A non-blank local path takes precedence over the remote imageUrl, and only one
                // of the two keys is written.
                info.imageLocalUrl.let {
                    if (!it.isNullOrBlank()) {
                        share2vb.putString("imageLocalUrl", it)
                    } else {
                        share2vb.putString("imageUrl", info.imageUrl)
                    }
                }
                share2vb.putString("appName", info.appName)
                tencent.shareToQQ(activity, share2vb, ShareResultListener(ShareWxListener(callback, this, activity, info)))
            }
            ShareChannel.QZONE -> {
                // Image shares to QZone go through shareToQQ with only the local path and cflag,
                // so title, summary and URL are not sent. The plain callback is wrapped here
                // without this instance or the info.
                if (info.shareContentType == ShareContentType.IMAGE) {
                    val bundle = Bundle()
                    bundle.putInt("req_type", 5)
                    bundle.putString("imageLocalUrl", info.imageLocalUrl)
                    // open QZone directly
                    bundle.putInt("cflag", 1)
                    tencent.shareToQQ(activity, bundle, ShareResultListener(callback))
                } else {
                    val bundle = Bundle()
                    bundle.putInt("req_type", 1)
                    bundle.putString("title", info.title)
                    bundle.putString("summary", info.description)
                    bundle.putString("targetUrl", info.url)
                    val localUrl = info.imageLocalUrl
                    val url = info.imageUrl
                    // QZone takes image lists, and here the remote URL wins over the local path,
                    // the reverse of the QQ branch. With neither set, no image key is added.
                    if (!url.isNullOrBlank()) {
                        val list = ArrayList<String>()
                        list.add(url)
                        bundle.putStringArrayList("imageUrl", list)
                    } else if (!localUrl.isNullOrBlank()) {
                        val list = ArrayList<String>()
                        list.add(localUrl)
                        bundle.putStringArrayList("imageLocalUrl", list)
                    }
                    tencent.shareToQzone(activity, bundle, ShareResultListener(ShareQzoneListener(callback, this, activity, info)))
                }
            }
            ShareChannel.WECHAT,
            ShareChannel.WECHAT_CIRCLE -> {
                // WECHAT targets a chat session and WECHAT_CIRCLE targets the timeline.
                val scene = if (channel == ShareChannel.WECHAT) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                if (info.shareContentType == ShareContentType.IMAGE) {
                    // A blank path, or one that is not an existing regular file, ends the share
                    // with an error toast and no callback.
                    val file = File(info.imageLocalUrl.let {
                        if (!it.isNullOrBlank()) {
                            it
                        } else {
                            showToast("分享时发生错误")
                            return
                        }
                    })
                    if (!file.exists() || !file.isFile) {
                        showToast("分享时发生错误")
                        return
                    }
                    val imgObj = WXImageObject()
                    // newer WeChat on Android 7+ reads the image through a FileProvider uri
                    if (wxApi.wxAppSupportAPI >= 0x27000D00 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val uri = if (file.exists()) {
                            FileProvider.getUriForFile(application, application.packageName + ".fileprovider", file).apply {
                                application.grantUriPermission("com.tencent.mm", this, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        } else {
                            null
                        }
                        if (uri != null) {
                            imgObj.setImagePath(uri.toString())
                        } else {
                            showToast("分享时发生错误")
                            return
                        }
                    } else {
                        imgObj.imageData = file.readBytes()
                    }
                    val msg = WXMediaMessage()
                    msg.mediaObject = imgObj
                    val req = SendMessageToWX.Req()
                    // Transaction ids are derived from the current millisecond time and a kind
                    // tag, img here and webpage in the webpage branch.
                    req.transaction = System.currentTimeMillis().buildTransaction("img")
                    req.message = msg
                    req.scene = scene
                    // The listener goes into a static field of WXEntryActivity before sendReq,
                    // because WeChat's reply arrives in that activity rather than here. Each new
                    // share replaces the previous listener.
                    WXEntryActivity.shareListener = ShareWxImageListener(callback, this, activity, info)
                    // A false return means the request was not handed to WeChat, and the only
                    // reaction is a toast.
                    if (!wxApi.sendReq(req)) {
                        showToast("分享时发生错误")
                    }
                } else {
                    val webpage = WXWebpageObject().apply {
                        webpageUrl = info.url
                    }
                    val msg = WXMediaMessage(webpage)
                    msg.title = info.title
                    msg.description = info.description
                    // The thumbnail is the icon loaded in shareToApp; without one, the webpage is
                    // sent with no thumbnail.
                    info.icon?.let {
                        msg.setThumbImage(it)
                    }
                    val req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().buildTransaction("webpage")
                    req.message = msg
                    req.scene = scene
                    WXEntryActivity.shareListener = ShareWxWebpageListener(callback, this, activity, info)
                    if (!wxApi.sendReq(req)) {
                        showToast("分享时发生错误")
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 判断用户是否安装了QQ
     */
    @Keep
    fun isQQInstalled(context: Context): Boolean {
        // Reading tencent here creates the QQ SDK instance on the first call; the application
        // context is passed, not the caller's.
        return tencent.isQQInstalled(context.applicationContext)
    }

    /**
     * 判断是否支持把信息推送到QQ空间
     */
    @Keep
    fun isSupportPushToQZone(): Boolean {
        // Static SDK check on the application, so it does not create the tencent instance.
        return Tencent.isSupportPushToQZone(application)
    }

    /**
     * 查询QQ是否支持分享纯图功能
     *
     * @return 如果支持纯图片分享 则返回TRUE
     */
    @Keep
    fun isSupportShareToQQ(): Boolean {
        return Tencent.isSupportShareToQQ(application)
    }

    /**
     * 判断是否安装了微信
     *
     * @return true 表示已安装，false表示没有安装微信
     */
    @Keep
    fun isWxInstalled(): Boolean {
        // Reading wxApi here creates the WeChat client on the first call.
        return wxApi.isWXAppInstalled
    }

    /**
     * The handnote share dialog's diary button. Nothing shows a diary that holds a book, so the book
     * goes the app's own way for a scrap book: its card (type 1, as bookShareInfo makes it) to a
     * friend through the friend share screen.
     */
    fun shareDiaryVoiceDiary(activity: Activity, title: String, nickname: String?, diaryName: String, bookId: Int, userId: Int?) {
        // The card travels as the share_simple_info extra of this DRouter route, started from the
        // given activity with no result callback.
        DRouter.build("qianyan://app/app/share_to_friend")
            .putExtra("share_simple_info", ShareSimpleInfo(bookId, title, "", 1))
            .start(activity, null)
    }

}
