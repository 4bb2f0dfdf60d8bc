/*
 * Shows a bottom sheet that lists share targets in a four-column grid and sends a tap to the
 * matching action. Callers use one of the show overloads. News beans are converted down to a
 * ShareWebsiteInfo, and each overload stores the copy and others flags before the grid is built,
 * because getShareApps reads those flags to decide which entries to add. WeChat and QQ entries
 * appear only when their app IDs are configured, and taps on them go to ShareUtils with the
 * website or image info captured by the click listener. Copy and Others act only on the website
 * URL.
 */
package com.oblevel.sdk.news.ui.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.Window
import android.widget.TextView

import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.SimpleNewsBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ToastUtil

@Keep
class ShareDialog @JvmOverloads constructor(
    private var mActivity: Activity,
    theme: Int = R.style.ShareDialog
) :
    BottomSheetDialog(mActivity, theme) {

    /**
     * Read only by getShareApps. Each show overload overwrites both flags before the grid is
     * rebuilt, so a value never carries over from an earlier show.
     */
    private var mShowCopy: Boolean = false
    private var mShowOthers: Boolean = true

    init {
        // Must come before setContentView, because a window feature cannot be requested once
        // content is added. The layout provides its own cancel row instead of a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.oblevel_share_dialog)
        setCanceledOnTouchOutside(true)
        // The ?. skips gravity when the dialog has no window.
        window?.setGravity(Gravity.BOTTOM)
        // Runs after setContentView so that the cancel view exists when it is looked up.
        initListener()
    }

    /**
     * The flags are stored first, then the grid is rebuilt with a new adapter and listener that
     * capture this info, and then the dialog is shown. Calling it again on the same dialog
     * replaces the earlier targets.
     */
    @Keep
    @JvmOverloads
    fun show(shareWebsiteInfo: ShareWebsiteInfo, showCopy: Boolean = false, showOthers: Boolean = false) {
        mShowCopy = showCopy
        mShowOthers = showOthers
        initShareApp(shareWebsiteInfo, null)
        show()
    }

    /**
     * Same order as the website overload, but only the image info reaches the click handler. Copy
     * and Others therefore get no URL and fall back to empty text.
     */
    @Keep
    @JvmOverloads
    fun show(shareImageInfo: ShareImageInfo, showCopy: Boolean = false, showOthers: Boolean = false) {
        mShowCopy = showCopy
        mShowOthers = showOthers
        initShareApp(null, shareImageInfo)
        show()
    }

    /**
     * A null bean returns without showing anything. Otherwise the bean is turned into a
     * ShareWebsiteInfo (title, abstract, share URL, first image) and shown through the website
     * overload.
     */
    @Keep
    @JvmOverloads
    fun show(simpleNewsBean: SimpleNewsBean?, showCopy: Boolean = false, showOthers: Boolean = false) {
        simpleNewsBean ?: return
        show(ShareUtils.convertNewsBeanToShareWebsiteInfo(simpleNewsBean), showCopy, showOthers)
    }

    /**
     * A null bean returns silently. A full NewsBean is reduced to a SimpleNewsBean and goes down
     * the same chain.
     */
    @Keep
    @JvmOverloads
    fun show(newsBean: NewsBean?, showCopy: Boolean = false, showOthers: Boolean = false) {
        newsBean ?: return
        show(newsBean.toSimpleNewsBean(), showCopy, showOthers)
    }

    private fun initShareApp(shareWebsiteInfo: ShareWebsiteInfo?, shareImageInfo: ShareImageInfo?) {
        // The !! throws if the layout has no share_app view. With four columns, six entries (both
        // SDKs configured plus Copy and Others) fill one row of four and a second row of two.
        val shareAppRV = findViewById<RecyclerView>(R.id.share_app)!!
        shareAppRV.layoutManager = GridLayoutManager(context,4)
        // getShareApps is evaluated here, after show has stored the flags it reads.
        val adapter = ShareAdapter(context, getShareApps())
        shareAppRV.adapter = adapter
        adapter.setOnItemClickListener(object : ShareAdapter.OnItemClickListener {
            override fun onItemClick(bean: ShareUIBean, position: Int) {
                // Each SDK branch checks for the target app first. If the check fails, it shows a
                // toast and returns early, which also skips the dismiss at the end, so the sheet
                // stays open for another choice.
                when (bean.type) {
                    ShareType.WX -> {
                        // 未安装微信
                        if (!ShareUtils.isWxInstalled()) {
                            ToastUtil.showShortToast(context, R.string.oblevel_wx_not_installed)
                            return
                        }
                        ShareUtils.shareToApp(bean.type, mActivity, shareWebsiteInfo,
                            shareImageInfo)
                    }
                    ShareType.WX_CIRCLE -> {
                        // 未安装微信
                        if (!ShareUtils.isWxInstalled()) {
                            ToastUtil.showShortToast(context, R.string.oblevel_wx_not_installed)
                            return
                        }
                        ShareUtils.shareToApp(bean.type, mActivity, shareWebsiteInfo, shareImageInfo)
                    }
                    ShareType.QZONE -> {
                        // This is a static Tencent check on the context that does not use the
                        // instance created by initQQ.
                        if (!ShareUtils.isSupportPushToQZone(context)) {
                            ToastUtil.showShortToast(context, R.string.oblevel_qq_not_installed)
                            return
                        }
                        ShareUtils.shareToApp(bean.type, mActivity, shareWebsiteInfo, shareImageInfo)
                    }
                    ShareType.QQ -> {
                        if (!ShareUtils.isSupportShareToQQ(context)) {
                            ToastUtil.showShortToast(context, R.string.oblevel_qq_not_installed)
                            return
                        }
                        ShareUtils.shareToApp(bean.type, mActivity, shareWebsiteInfo, shareImageInfo)
                    }
                    ShareType.COPY -> {
                        try {
                            // Any exception from the service lookup, the cast or setPrimaryClip is
                            // only printed, and the success toast is skipped.
                            val cmb = context
                                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                            // Only the website URL is copied. When the dialog was shown with image
                            // info, the clip holds empty text.
                            val urlStr = shareWebsiteInfo?.url ?: ""
                            val clipboardData: ClipData =
                                ClipData.newPlainText(null, urlStr)
                            cmb.setPrimaryClip(clipboardData)
                            ToastUtil.showShortToast(context, R.string.oblevel_share_copy_success)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    ShareType.OTHERS -> {

                        try {
                            // The plain ACTION_SEND intent is started without a chooser wrapper.
                            // If no app can handle it, the exception is caught and printed.
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.type = "text/plain"
                            val urlStr = shareWebsiteInfo?.url ?: ""
                            intent.putExtra(Intent.EXTRA_TEXT, urlStr)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    else -> {
                    }
                }

                // Closes the sheet after any branch that did not return early, including the empty
                // else branch.
                dismiss()
            }
        })
    }


    /**
     * The list order is the grid order: WX, WX_CIRCLE, then QQ, QZONE, then COPY, then OTHERS. WX
     * entries need a non-blank wxAppId and QQ entries a non-blank qqAppId, and a null share config
     * drops both pairs. For example, only qqAppId set with showCopy true gives QQ, QZONE, COPY.
     */
    private fun getShareApps(): List<ShareUIBean> {
        val listTemp = arrayListOf<ShareUIBean>()

        // 微信
        if (!SdkAppInstance.getShareConfig()?.wxAppId.isNullOrBlank()) {
            val wx =
                ShareUIBean(ShareType.WX, R.string.oblevel_share_wx,
                    R.drawable.oblevel_share_wx)
            val wxCircle =
                ShareUIBean(ShareType.WX_CIRCLE, R.string.oblevel_share_wx_circle,
                    R.drawable.oblevel_share_wx_circle)
            listTemp.add(wx)
            listTemp.add(wxCircle)
        }


        // qq
        if (!SdkAppInstance.getShareConfig()?.qqAppId.isNullOrBlank()) {
            val qq =
                ShareUIBean(ShareType.QQ, R.string.oblevel_share_qq,
                    R.drawable.oblevel_share_qq)
            listTemp.add(qq)
            val qzone =
                ShareUIBean(ShareType.QZONE, R.string.oblevel_share_qzone,
                    R.drawable.oblevel_share_qzone)
            listTemp.add(qzone)
        }
        if (mShowCopy) {
            val copy = ShareUIBean(ShareType.COPY, R.string.oblevel_share_copy,
                R.drawable.oblevel_share_copy)
            listTemp.add(copy)
        }
        if (mShowOthers) {
            val copy = ShareUIBean(ShareType.OTHERS, R.string.oblevel_share_others,
                R.drawable.oblevel_share_others)
            listTemp.add(copy)
        }
        return listTemp

    }


    /**
     * The cancel row only dismisses the dialog. If findViewById returns null, no listener is set.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.share_cancel)?.setOnClickListener {
            dismiss()
        }
    }


}
