/*
 * Turns website or image info into SDK requests for WeChat (chat or timeline), QQ and Qzone, and
 * into system send intents for news beans. It holds shared state: the WX API and Tencent
 * instances, which initWX and initQQ must create before those shares can work, and a single result
 * callback. Each shareToApp call replaces that callback, and both onWeChatResult and the QQ
 * listener invoke it. The public shareToApp builds a ShareInfo and may download a thumbnail off
 * the main thread. The private shareToApp then dispatches by type and content kind to the
 * per-target builders.
 */
package com.oblevel.sdk.news.ui.share

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.oblevel.sdk.glide.GlideUtil
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.utils.LogUtil
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
object ShareUtils {
    /**
     * Size passed to GlideUtil.download for every bitmap fetched for sharing.
     */
    const val THUMB_SIZE = 150
    private var mIWXAPI: IWXAPI? = null
    private var mTencent: Tencent? = null
    /**
     * Only one callback is kept. A second share started before the first reports back overwrites
     * it, so the earlier caller is not notified.
     */
    private var mListener: ((Boolean) -> Unit)? = null

    /**
     * Website info takes precedence: when it is present, the function returns after handling it
     * and any image info is ignored. Without a thumbnail URL, the share is issued at once on the
     * calling thread. With one, the bitmap is loaded first and the share is issued from the IO
     * coroutine with icon and local path filled in.
     */
    @Keep
    @SuppressLint("ToastUseError")
    fun shareToApp(
        type: ShareType,
        activity: Activity,
        shareWebsiteInfo: ShareWebsiteInfo?,
        shareImageInfo: ShareImageInfo?,
        listener: ((Boolean) -> Unit)? = null,
    ) {
        mListener = listener
        shareWebsiteInfo?.apply website@{
            ShareInfo().apply {
                title = this@website.title
                description = this@website.description
                url = this@website.url
                imgUrl = this@website.imgUrl
                shareContentType = ShareContentType.WEBSITE
            }.also { info ->
                val thumbImgUrl = imgUrl
                if (thumbImgUrl.isNullOrBlank()) {
                    shareToApp(type, activity, info)
                } else {
                    // GlobalScope is not tied to the Activity, so the download and the share carry
                    // on independently of the caller. A failed download still shares, with a null
                    // icon and a null path.
                    GlobalScope.launch(Dispatchers.IO) {
                        val bitmapFilePath = getBitmapAndFilePath(activity, thumbImgUrl)
                        val bmp = bitmapFilePath.first
                        val filePath = bitmapFilePath.second
                        shareToApp(type, activity, info.apply {
                            icon = bmp
                            imgLocalUrl = filePath
                        })
                    }
                }
            }
            // A non-local return from the inline apply, which exits shareToApp itself and skips
            // the image branch.
            return
        }
        // The image path is shared immediately without downloading anything, so icon stays null in
        // this ShareInfo.
        shareImageInfo?.apply image@{
            ShareInfo().apply {
                imgUrl = this@image.imgUrl
                imgLocalUrl = this@image.imgLocalUrl
                shareToApp(type, activity, this)
            }
        }
    }

    /**
     * Turns the callback-based download into a suspend call. It yields (null, null) when no bitmap
     * arrives, and (bitmap, path) when both storage permissions are granted and the save succeeds.
     * It yields (bitmap, null) when either permission is missing or the save returns null.
     */
    private suspend fun getBitmapAndFilePath(
        activity: Activity,
        imageUrl: String,
    ): Pair<Bitmap?, String?> =
        suspendCoroutine {
            // Resuming a continuation twice throws, so this flag lets only the first callback
            // invocation resume it.
            val isResumed = AtomicBoolean(false)
            GlideUtil.download(
                activity, imageUrl,
                THUMB_SIZE,
            ) { bmp ->
                if (bmp == null) {
                    if (!isResumed.getAndSet(true))
                        it.resume(Pair(null, null))
                    return@download
                }

                // 需要判断是否有读写外部存储权限
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // getFilesPath can return null, and saveBitmapToSDCard then returns null
                    // without writing anything.
                    val filePath = getFilesPath(activity.applicationContext)
                    val file = saveBitmapToSDCard(bmp, filePath)
                    if (!isResumed.getAndSet(true))
                        it.resume(Pair(bmp, file))
                } else {
                    if (!isResumed.getAndSet(true))
                        it.resume(Pair(bmp, null))
                }
            }
        }

    /**
     * WX and WX_CIRCLE choose an image or webpage message by content kind, using the chat scene
     * for WX and the timeline scene for WX_CIRCLE. QQ always goes to shareQQFriend, which sets its
     * own type. QZONE chooses image or mixed sharing. Any other type is ignored.
     */
    @SuppressLint("ToastUseError")
    private fun shareToApp(
        type: ShareType,
        activity: Activity,
        mShareInfo: ShareInfo?,
    ) {
        mShareInfo ?: run {
            ToastUtil.showShortToast(activity, "分享时发生错误")
            return
        }
        when (type) {
            ShareType.WX -> {
                if (mShareInfo.shareContentType == ShareContentType.IMAGE) {
                    shareImgWX(activity, SendMessageToWX.Req.WXSceneSession, mShareInfo)
                } else {
                    shareWebPageWX(activity, SendMessageToWX.Req.WXSceneSession, mShareInfo)
                }
            }
            ShareType.WX_CIRCLE -> {
                if (mShareInfo.shareContentType == ShareContentType.IMAGE) {
                    shareImgWX(activity, SendMessageToWX.Req.WXSceneTimeline, mShareInfo)
                } else {
                    shareWebPageWX(activity, SendMessageToWX.Req.WXSceneTimeline, mShareInfo)
                }
            }
            ShareType.QQ -> {
                shareQQFriend(activity, mShareInfo)
            }
            ShareType.QZONE -> {
                if (mShareInfo.shareContentType == ShareContentType.IMAGE) {
                    shareImgQZone(activity, mShareInfo)
                } else {
                    shareQZone(activity, mShareInfo)
                }
            }
            else -> {
            }
        }
    }

    @Keep
    fun initWX(context: Context) {
        // Nothing is created when the config or its wxAppId is null. mIWXAPI then stays null, so
        // isWxInstalled returns false and sendReq counts as a failure.
        if (SdkAppInstance.getShareConfig()?.wxAppId != null) {
            mIWXAPI = WXAPIFactory.createWXAPI(
                context,
                SdkAppInstance.getShareConfig()?.wxAppId,
                false
            )
            mIWXAPI?.registerApp(SdkAppInstance.getShareConfig()?.wxAppId)
        }
    }

    /**
     * Builds a webpage message from the url, title and description, and adds the downloaded icon
     * as its thumbnail when there is one. If sendReq returns false, or null because initWX never
     * created the API, the error toast is shown.
     */
    @SuppressLint("ToastUseError")
    private fun shareWebPageWX(context: Context, scene: Int, shareInfo: ShareInfo?) {
        shareInfo ?: run {
            ToastUtil.showShortToast(context, "分享时发生错误")
            return
        }
        val webPageObject = WXWebpageObject()
        webPageObject.webpageUrl = shareInfo.url
        val msg = WXMediaMessage(webPageObject)
        msg.title = shareInfo.title
        msg.description = shareInfo.description
        shareInfo.icon?.run {
            msg.setThumbImage(this)
        }
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        if (mIWXAPI?.sendReq(req) != true) {
            ToastUtil.showShortToast(context, "分享时发生错误")
        }
    }

    @SuppressLint("ToastUseError")
    private fun shareImgWX(context: Context, scene: Int, shareInfo: ShareInfo?) {
        // Needs the bitmap icon. Without it, the error toast is shown and nothing is sent.
        val thumbBmp = shareInfo?.icon ?: run {
            ToastUtil.showShortToast(context, "分享时发生错误")
            return
        }
        // Built before the next call converts thumbBmp, because that call recycles the bitmap.
        val imgObj = WXImageObject(thumbBmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = scene
        if (mIWXAPI?.sendReq(req) != true) {
            ToastUtil.showShortToast(context, "分享时发生错误")
        }
    }

    /**
     * Forwards a WeChat result to the listener stored by the last shareToApp call; does nothing if
     * that call gave none.
     */
    fun onWeChatResult(isSuccess: Boolean) {
        mListener?.invoke(isSuccess)
    }

    @Keep
    fun initQQ(context: Context) {
        // As with initWX, a null config or qqAppId leaves mTencent null. QQ and Qzone shares then
        // send nothing, and isQQInstalled returns false.
        if (SdkAppInstance.getShareConfig()?.qqAppId != null) {
            mTencent = Tencent.createInstance(
                SdkAppInstance.getShareConfig()?.qqAppId,
                context.applicationContext,
            )
        }
    }

    @Keep
    fun isQQInstalled(context: Context): Boolean {
         return mTencent?.isQQInstalled(context.applicationContext) ?: false
    }
    @Keep
    fun isWxInstalled(): Boolean {
        return mIWXAPI?.isWXAppInstalled == true
    }

    /**
     * Static Tencent checks that do not use mTencent, so their result does not depend on initQQ.
     */
    @Keep
    fun isSupportShareToQQ(context: Context?): Boolean {
        return Tencent.isSupportShareToQQ(context)
    }

    @Keep
    fun isSupportPushToQZone(context: Context?): Boolean {
        return Tencent.isSupportPushToQZone(context)
    }

    /**
     * Website content uses the default QQ share type and any other kind uses the image type. A
     * non-blank local image path is preferred, otherwise the remote URL is sent. The listener gets
     * the application context for its toasts.
     */
    @SuppressLint("ToastUseError")
    private fun shareQQFriend(context: Activity, shareInfo: ShareInfo?) {
        shareInfo ?: run {
            ToastUtil.showShortToast(context, "分享时发生错误")
            return
        }
        val params = Bundle()
        params.putInt(
            QQShare.SHARE_TO_QQ_KEY_TYPE,
            if (shareInfo.shareContentType == ShareContentType.WEBSITE) QQShare.SHARE_TO_QQ_TYPE_DEFAULT else QQShare.SHARE_TO_QQ_TYPE_IMAGE,
        )
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.title)
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.description)
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.url)
        if (shareInfo.imgLocalUrl.isNullOrBlank()) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareInfo.imgUrl)
        } else {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareInfo.imgLocalUrl)
        }
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, shareInfo.appName)

        mTencent?.also { tencent ->
            tencent.shareToQQ(
                context,
                params,
                getQQShareListener(context.applicationContext),
            )
        }
    }

    /**
     * Sends only the local image path, as an image share through shareToQQ with the Qzone
     * auto-open flag set.
     */
    private fun shareImgQZone(context: Activity, shareInfo: ShareInfo) {
        val params = Bundle()
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareInfo.imgLocalUrl)
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)
        mTencent?.also { tencent ->
            tencent.shareToQQ(context, params, getQQShareListener(context.applicationContext))
        }
    }

    /**
     * Sends title, summary and target URL plus a one-element image list. Unlike shareQQFriend, the
     * remote URL is preferred here and the local path is used only when the remote one is blank.
     * With neither, no image key is added.
     */
    private fun shareQZone(context: Activity, shareInfo: ShareInfo) {
        val params = Bundle()
        // 图文分享
        params.putInt("req_type", 1)
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareInfo.title)
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.description)
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.url)
        val imgUrl = shareInfo.imgLocalUrl
        val imgUrl2 = shareInfo.imgUrl
        if(!imgUrl2.isNullOrBlank()) {
            val imageUrlArr: ArrayList<String?> = arrayListOf(imgUrl2)
            params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrlArr)
        } else if (!imgUrl.isNullOrBlank()) {
            val imageUrlArr = arrayListOf(imgUrl)
            params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageUrlArr)
        }
        mTencent?.also { tencent ->
            tencent.shareToQzone(context, params, getQQShareListener(context))
        }
    }

    /**
     * A new listener is made for each share. Every outcome reports to mListener first and then
     * shows a toast, and errors are also logged with their message.
     */
    fun getQQShareListener(context: Context): IUiListener = object : IUiListener {
        @SuppressLint("ToastUseError")
        override fun onComplete(o: Any) {
            mListener?.invoke(true)
            ToastUtil.showShortToast(context, "分享成功")
        }

        @SuppressLint("ToastUseError")
        override fun onError(uiError: UiError) {
            mListener?.invoke(false)
            LogUtil.e("qq err= ${uiError.errorMessage}")
            ToastUtil.showShortToast(context, "分享失败")
        }

        @SuppressLint("ToastUseError")
        override fun onCancel() {
            mListener?.invoke(false)
            ToastUtil.showShortToast(context, "取消分享")
        }

        fun onWarning(p0: Int) {

        }
    }

    @Keep
    fun releaseResource(){
        mTencent?.releaseResource()
        mIWXAPI?.detach()
    }

    /**
     * Prefix plus the current milliseconds: type "img" at 12345 ms gives "img12345". Two requests
     * in the same millisecond get the same value.
     */
    private fun buildTransaction(type: String): String {
        return type + System.currentTimeMillis()
    }

    /**
     * Creates the directory if it is missing and always writes share.png, so each save overwrites
     * the last one. The bitmap is written as JPEG at quality 80. A null directory returns null at
     * once, and any error is printed before returning null.
     */
    private fun saveBitmapToSDCard(bitmap: Bitmap, filePath: String?): String? {
        if (filePath == null) return null
        val filesFile = File(filePath)
        if (!filesFile.exists()) {
            filesFile.mkdirs()
        }

        val file = File(filesFile, "share.png")
        try {
            FileOutputStream(file).also {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
                it.close()
            }
            return file.path
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    /**
     * Returns the external files dir plus "images" and a trailing separator, such as
     * <dir>/images/. It returns null when storage is neither mounted nor non-removable, or when
     * getExternalFilesDir returns null.
     */
    private fun getFilesPath(context: Context): String? {
        var aFilesDir: String? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            // 外部存储可用或不可移除
            aFilesDir = context.getExternalFilesDir(null)?.path
                ?.let { it + File.separator + "images" + File.separator }
        }
        return aFilesDir
    }

    /**
     * Maps the title, the abstract (empty when null), the share URL and the first image (empty
     * when the list is null or empty) into a ShareWebsiteInfo.
     */
    fun convertNewsBeanToShareWebsiteInfo(simpleNewsBean: SimpleNewsBean) = ShareWebsiteInfo(
        simpleNewsBean.title,
        simpleNewsBean.abstract ?: "",
        simpleNewsBean.shareUrl,
        simpleNewsBean.images.run {
            if (this.isNullOrEmpty()) "" else this[0]
        },
    )

    /**
     * A null bean returns at once. Devices that match either of the two manufacturer or brand
     * strings get a send intent with the share URL, title, abstract and a saved image path in
     * extras. That intent is built after a background download and started on the main thread. All
     * other devices get a plain text intent right away.
     */
    fun shareUrl(activity: Activity, simpleNewsBean: SimpleNewsBean?) {
        if (simpleNewsBean == null) return
        if (DeviceInfoUtils.getManufacturer() == "LeMobile" || DeviceInfoUtils.getBrand() == "LeEco") {
            val imgUrl = simpleNewsBean.images.run {
                if (this.isNullOrEmpty()) "" else this[0]
            }
            GlobalScope.launch(Dispatchers.IO) {
                // The intent is sent whatever the download returns, including a null file path.
                val bmpFilePathPair = getBitmapAndFilePath(activity, imgUrl)
                val filePath = bmpFilePathPair.second
                // Starting the activity is moved back to the main thread from the IO coroutine.
                withContext(Dispatchers.Main) {
                    Intent().apply {
                        action = "android.intent.action.SEND"
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        type = "text/plain"
                        putExtra("leshareWebLinkUrl", simpleNewsBean.shareUrl)
                        putExtra(Intent.EXTRA_TITLE, simpleNewsBean.title)
                        putExtra(Intent.EXTRA_TEXT, simpleNewsBean.abstract ?: "")
                        putExtra(
                            "android.intent.extra.shortcut.ICON_RESOURCE",
                            filePath,
                        )
                    }.also {
                        activity.startActivity(it)
                    }
                }
            }
        } else {
            //通知系统分享
            Intent().apply {
                action = "android.intent.action.SEND"
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                type = "text/plain"
                // Title and URL are joined by one space: title "News" with URL "u" gives "News u".
                putExtra(
                    Intent.EXTRA_TEXT,
                    "${simpleNewsBean.title} ${simpleNewsBean.shareUrl}",
                )
            }.also {
                activity.startActivity(it)
            }
        }
    }

    /**
     * A null bean returns. Otherwise the bean is converted to a SimpleNewsBean and handled by the
     * overload above.
     */
    fun shareUrl(activity: Activity, newsBean: NewsBean?) {
        if (newsBean == null) return
        shareUrl(activity, newsBean.toSimpleNewsBean())
    }
}

/**
 * bmp to byteArray
 * @param bmp 图片的bitmap
 */
fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
    // PNG is lossless, so the quality of 100 is ignored. The bitmap is recycled only after
    // compression, and when needRecycle is true the caller must not use it again.
    val output = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
    if (needRecycle) {
        bmp.recycle()
    }
    // The bytes are copied out before close. Closing a ByteArrayOutputStream has no effect, so the
    // catch only guards the call.
    val result = output.toByteArray()
    try {
        output.close()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result
}
