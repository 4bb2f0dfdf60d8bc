/*
 * Shares images and web pages to WeChat and QQ, opens an SMS draft, and starts the in-app friend
 * and group pickers, all through one process-wide instance. Image shares read a cached PNG or
 * download it, stamp the app QR code into the bottom-right corner, and send the bitmap. Web shares
 * send a link with a thumbnail. Each share method stores the scene flag, shareType and objId in
 * fields. The callbacks onResp (reached through handleIntent) and MyIUiListener read those fields
 * later to log analytics events and call shareSuccess, so a newer share overwrites the state of an
 * earlier one still awaiting its result.
 */
package com.zhy.qianyan.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.ShareSuccessBean;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.constant.ThirdPartyKey;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.im.activity.ChooseFriendActivity;
import com.zhy.qianyan.im.activity.ChooseGroupActivity;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.FileListener;
import com.zhy.qianyan.utils.image.GlideDownloadImageTask;
import com.zhy.qianyan.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;

/**
 * 分享管理
 */
public class ShareManager implements IWXAPIEventHandler {

    /**
     * Created by the first getInstance call and then kept and reused for the rest of the process.
     */
    private static ShareManager mManager;

    /**
     * Used for toasts, analytics events, starting activities and, on the QQ paths, as the Activity
     * handed to the SDK.
     */
    private Context mContext;

    //微信分享
    private IWXAPI wxAPI;
    //qq分享
    private Tencent mTencent;

    //微信朋友圈
    private boolean isWeChatCircle = false;
    //是否QQ空间
    private boolean isQqZone = false;
    //qq分享参数
    private Bundle params;

    //判断是不是App程序调微信
    private boolean nativeShare = false;

    //水印
    private Bitmap postMark;
    /**
     * Anti-aliased paint used only to draw the QR watermark.
     */
    private Paint paint;
    /**
     * Replaced by every postMarkToBitmap call, wrapping that call's new bitmap.
     */
    private Canvas cv;

    /**
     * Set by the webpage share methods and cleared by the image share methods, and read by onResp
     * and MyIUiListener to pick the report.
     */
    private QYEnum.ShareType shareType;

    //分享成功上报类型
    private int type;
    //对象id
    private int objId;

    /**
     * Builds the WeChat and QQ clients and prepares the watermark once, so later shares only reuse
     * them.
     */
    private ShareManager(Context context) {
        this.mContext = context;

        //微信
        wxAPI = WXAPIFactory.createWXAPI(context, ThirdPartyKey.WECHAT_APPID, true);
        // Registers the same app id the client was created with, which the WeChat SDK needs before
        // sendReq can reach the client app.
        wxAPI.registerApp(ThirdPartyKey.WECHAT_APPID);

        //App二维码
        postMark = QYBitmapUtil.readBitMap(context, R.mipmap.qianyan_qr_code);
        //缩小二维码
        postMark = QYBitmapUtil.zoomRealImg(context, postMark, 200, 200);

        // Only the watermark drawing uses this paint. The base image is drawn with a null paint.
        paint = new Paint();
        paint.setAntiAlias(true);

        //qq
        mTencent = Tencent.createInstance(ThirdPartyKey.QQ_APPID, context);
    }

    /**
     * Each call replaces the kept context with the caller's, while the SDK clients keep the first one.
     * The QQ paths cast it to Activity, so the context passed before a QQ share must be an Activity.
     */
    public static ShareManager getInstance(Context context) {
        if (mManager == null) {
            mManager = new ShareManager(context);
        } else {
            // Only the context is swapped. The WeChat and QQ clients built in the constructor stay
            // bound to the first context.
            mManager.mContext = context;
        }
        return mManager;
    }

    /**
     * 微信分享图片，未安装微信客户端时提示
     */
    public void shareToWeChat(boolean isWeChatCircle, String url, ProgressLoading loadingDialog) {

        // The check runs before any field is written, so a missing client leaves the previous
        // share state untouched. The caller's loading dialog is hidden here because no callback
        // will hide it.
        if (!wxAPI.isWXAppInstalled()) {
            loadingDialog.hideLoading();
            ToastUtil.showShort(mContext, "您还未安装微信客户端~");
            return;
        }

        // Clearing shareType and objId means the later onResp matches no branch, and shareSuccess
        // stops on objId 0, so an image share is never reported to the server.
        this.isWeChatCircle = isWeChatCircle;
        this.shareType = null;
        this.objId = 0;
        // Lets handleIntent forward WeChat's reply for this share.
        nativeShare = true;

        // The cache file is the screenshot folder plus the name StringUtils.getUrlName derives
        // from the URL, plus ".png". A URL already captured once is read from disk instead of
        // downloaded.
        String imagePath = StringUtils.getUrlName(url);
        String imageName = SystemUtil.getScrapScreenShotFolder() + imagePath + ".png";

        //如果本地存在缓存直接读
        if (FileUtil.doesExisted(imageName)) {
            // The dialog is hidden before sending on both the cached and the downloaded route.
            loadingDialog.hideLoading();

            shareToWeChat(QYBitmapUtil.getBitmapFromSD(imageName));
        } else {
            // The downloaded file is decoded from disk and sent the same way as a cached file.
            GlideDownloadImageTask downloadImageTask = new GlideDownloadImageTask(mContext, new FileListener() {
                @Override
                public void onSuccess(File imgFile) {
                    loadingDialog.hideLoading();

                    //从SD卡图片
                    Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(imgFile.getAbsolutePath());
                    //分享至微信
                    shareToWeChat(bitmap);
                }

                @Override
                public void onFile() {
                    // Nothing is sent when the listener reports onFile, so nativeShare is cleared
                    // to keep handleIntent from treating an unrelated intent as this share's
                    // reply.
                    nativeShare = false;
                    loadingDialog.hideLoading();
                }
            });
            downloadImageTask.execute(url);
        }
    }

    /**
     * 分享至QQ
     */
    public void shareToQQ(boolean isQqZone, String url, ProgressLoading loadingDialog) {
        // QQ is detected by its package name through AppUtils rather than through the Tencent
        // client.
        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            loadingDialog.hideLoading();
            ToastUtil.showShort(mContext, "您还未安装QQ客户端~");
            return;
        }

        // Same cache rule as the WeChat image share: the screenshot folder plus the URL-derived
        // name and ".png".
        String imagePath = StringUtils.getUrlName(url);
        String imageName = SystemUtil.getScrapScreenShotFolder() + imagePath + ".png";

        //如果本地存在缓存直接读
        if (FileUtil.doesExisted(imageName)) {
            loadingDialog.hideLoading();

            shareToQQ(QYBitmapUtil.getBitmapFromSD(imageName), isQqZone);
        } else {
            GlideDownloadImageTask downloadImageTask = new GlideDownloadImageTask(mContext, new FileListener() {
                @Override
                public void onSuccess(File imgFile) {
                    loadingDialog.hideLoading();

                    //从SD卡图片
                    Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(imgFile.getAbsolutePath());
                    //分享QQ
                    shareToQQ(bitmap, isQqZone);
                }

                @Override
                public void onFile() {
                    // Only the dialog needs closing here, because the share state is written later
                    // inside shareToQQ(Bitmap, boolean).
                    loadingDialog.hideLoading();
                }
            });
            downloadImageTask.execute(url);
        }
    }

    /**
     * QQ takes image shares as a local file path, so the watermarked bitmap is saved under a fresh
     * UUID name in the photo folder before the SDK call.
     */
    private void shareToQQ(Bitmap bitmap, boolean isQqZone) {
        this.isQqZone = isQqZone;
        this.shareType = null;
        this.objId = 0;

        bitmap = postMarkToBitmap(bitmap);

        String name = IOLib.UUID();
        //分享图片缓存文件
        String pathStr = SystemUtil.getPhotoFolder() + name + ".png";
        // A result of 0 ends the share silently with nothing sent and no dialog or toast shown.
        if (QYBitmapUtil.saveBitmapToSD(bitmap, pathStr) == 0) {
            return;
        }

        params = new Bundle();
        if (isQqZone) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(pathStr);

            // This second Bundle replaces the one created just above, so only these keys reach
            // publishToQzone.
            params = new Bundle();
            params.putInt("req_type", 3);
            params.putStringArrayList("imageUrl", stringArrayList);

            // The cast requires the context from the last getInstance call to be an Activity. Any
            // other context throws ClassCastException here.
            mTencent.publishToQzone((Activity) mContext, params, new MyIUiListener());
        } else {
            //本地图片分享
            params.putInt("req_type", 5);
            // A QQ chat share takes a single local path, while the Qzone branch takes a list of
            // paths.
            params.putString("imageLocalUrl", pathStr);

            mTencent.shareToQQ((Activity) mContext, params, new MyIUiListener());
        }

    }

    /**
     * 微信请求回调
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 微信分享回调
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only a successful result is handled. Cancelled or failed shares are dropped without any
        // event or report.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {

            //分享至微信成功了
            if (QYEnum.ShareType.SCRAP.equals(shareType)) {
                //草稿
                type = 9;
                if (isWeChatCircle) {
                    MobClickAgentUtil.onEvent(mContext, "170", "分享至朋友圈成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "170", "分享至微信成功");
                }
            } else if (QYEnum.ShareType.INVITE_OUTSIDE.equals(shareType)) {
                //邀请
                if (isWeChatCircle) {
                    MobClickAgentUtil.onEvent(mContext, "289", "分享至朋友圈成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "289", "分享至微信成功");
                }
            } else if (QYEnum.ShareType.SAVE_SCRAP_DIALOG.equals(shareType)) {
                //存图弹框
                type = 9;
                if (isWeChatCircle) {
                    MobClickAgentUtil.onEvent(mContext, "161", "分享至朋友圈成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "161", "分享至微信成功");
                }
            } else if (QYEnum.ShareType.SCRAP_BOOK.equals(shareType)) {
                //草稿本
                type = 9;
                if (isWeChatCircle) {
                    MobClickAgentUtil.onEvent(mContext, "129", "分享至朋友圈成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "129", "分享至微信成功");
                }
            } else if (QYEnum.ShareType.GUARD_TRANSMIT.equals(shareType)) {
                //守护分享
                type = 46;
                if (isWeChatCircle) {
                    MobClickAgentUtil.onEvent(mContext, "374", "分享至朋友圈成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "374", "分享至微信成功");
                }
            } else if (QYEnum.ShareType.ARTICLE.equals(shareType)) {
                //文章
                type = 2;
                MobClickAgentUtil.onEvent(mContext, "647", "分享成功");
            } else if (QYEnum.ShareType.TOPIC_PK.equals(shareType)) {
                //PK
                type = 12;
            } else if (QYEnum.ShareType.DIARY.equals(shareType)) {
                //日记
                type = 1;
            } else if (QYEnum.ShareType.BACKPACK.equals(shareType)) {
                //背包邀请
                MobClickAgentUtil.onEvent(mContext, "644", "邀请-邀请成功");
                // BACKPACK logs its event but sets type to 0, so shareSuccess skips the server
                // report.
                type = 0;
            } else if (QYEnum.ShareType.BACKPACK_SHARE_RECEIVE_GIFT.equals(shareType)) {
                //背包 晒一下
                MobClickAgentUtil.onEvent(mContext, "644", "晒一下-分享成功");
                type = 0;
            }

            // For the image shares shareType is null and no branch runs, so type keeps whatever an
            // earlier share left. The report still stops because objId is 0.
            shareSuccess();
        }
    }

    /**
     * 上报分享成功事件
     */
    private void shareSuccess() {
        // Both values must be nonzero. For example, ARTICLE with objId 57 sends (57, 2), while a
        // backpack share or an image share (objId 0) sends nothing.
        if (objId == 0 || type == 0) {
            return;
        }
        // The outcome is ignored on both success and failure, so a failed report is neither
        // retried nor shown.
        CommonRepository.getInstance().shareSuccess(objId, type, new OnRepositoryCallback<ShareSuccessBean>() {
            @Override
            public void onSuccess(ShareSuccessBean data) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * 微信的图片分享需要的是图片的byte[]
     */
    private void shareToWeChat(Bitmap bitmap) {

        // The watermark is added first, so both the full image and the thumbnail below carry the
        // QR code.
        bitmap = postMarkToBitmap(bitmap);

        //图片对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;

        // The thumbData assignment below replaces the thumbnail set here, so the message carries
        // the 200x280 version.
        wxMediaMessage.setThumbImage(bitmap);

        //设置缩略图
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 200, 280, true);
        wxMediaMessage.thumbData = QYBitmapUtil.bitmap2Bytes(thumbBitmap, 32);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fresh UUID per request keeps each send distinguishable in WeChat's reply.
        req.transaction = IOLib.UUID();
        req.message = wxMediaMessage;
        // The scene comes from the isWeChatCircle field set by the public caller: true selects the
        // timeline, false a chat.
        req.scene = isWeChatCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }

    //给图片添加水印
    private Bitmap postMarkToBitmap(Bitmap bitmap) {
        // A null image passes through as null with nothing drawn.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The copy has the source's size. If createBitmap returns null, the original is returned
        // without a watermark rather than failing.
        Bitmap newB = QYBitmapUtil.createBitmap(width, height);
        if (newB == null) {
            return bitmap;
        }
        cv = new Canvas(newB);
        cv.drawBitmap(bitmap, 0, 0, null);

        //有水印时画到右下角
        if (postMark != null) {
            int ww = postMark.getWidth();
            int wh = postMark.getHeight();
            // The mark is drawn 10 px in from the right and bottom edges. For example, a 1080x1920
            // image with a 200x200 mark places it at (870, 1710).
            cv.drawBitmap(postMark, width - ww - 10, height - wh - 10, paint);
        }
        cv.save();
        cv.restore();

        return newB;
    }

    /**
     * Passes an intent carrying WeChat's reply to the SDK, which calls onReq or onResp on this
     * instance. Only intents arriving after one of this class's own WeChat shares are handled.
     */
    public void handleIntent(Intent intent) {
        //是不是native调的微信，是才处理下面的
        if (!nativeShare) {
            return;
        }

        // The flag is cleared before handling, so a repeated intent for the same share is ignored.
        nativeShare = false;
        wxAPI.handleIntent(intent, this);
    }

    /**
     * 微信分享网页
     */
    public void shareToWeChat(String url, String title, String description, boolean isWeChatCircle, QYEnum.ShareType shareType, String coverImageUrl, int objId) {

        // Unlike the image share, this path takes no loading dialog, so only the toast is shown.
        if (!wxAPI.isWXAppInstalled()) {
            ToastUtil.showShort(mContext, "您还未安装微信客户端~");
            return;
        }

        // These fields tell onResp which events to log and what to report once WeChat replies.
        this.objId = objId;
        this.shareType = shareType;
        this.isWeChatCircle = isWeChatCircle;
        nativeShare = true;

        //默认千言logo
        if (TextUtils.isEmpty(coverImageUrl)) {
            // With no cover URL, the bundled logo is used as the thumbnail.
            byte[] thumbData = QYBitmapUtil.bitmap2Bytes(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo), 32);
            shareToWeChat(url, title, description, thumbData);
        } else {
            GlideDownloadImageTask downloadImageTask = new GlideDownloadImageTask(mContext, new FileListener() {
                @Override
                public void onSuccess(File imgFile) {

                    //从SD卡图片
                    Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(imgFile.getAbsolutePath());
                    // The cover is scaled to 150 px wide, keeping its ratio with integer division.
                    // For example, 600x400 becomes 150x100, and 640x481 becomes 150x112.
                    bitmap = QYBitmapUtil.zoomRealImg(mContext, bitmap, 150, bitmap.getHeight() * 150 / bitmap.getWidth());
                    //分享至微信
                    byte[] thumbData = QYBitmapUtil.bitmap2Bytes(bitmap, 32);
                    shareToWeChat(url, title, description, thumbData);
                }

                @Override
                public void onFile() {
                    // If the cover cannot be fetched, the logo thumbnail is used instead, so the
                    // link is still shared.
                    byte[] thumbData = QYBitmapUtil.bitmap2Bytes(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo), 32);
                    shareToWeChat(url, title, description, thumbData);
                }
            });
            downloadImageTask.execute(coverImageUrl);
        }
    }

    /**
     * Wraps the URL, title, description and already encoded thumbnail into a webpage message for
     * the scene chosen by isWeChatCircle.
     */
    private void shareToWeChat(String url, String title, String description, byte[] thumbData) {

        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = description;

        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = IOLib.UUID();
        req.message = msg;
        req.scene = isWeChatCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxAPI.sendReq(req);
    }

    /**
     * 分享至QQ，没有图片，默认显示千言logo
     */
    public void shareToQQ(String url, String title, String description, boolean isQqZone, QYEnum.ShareType shareType, String coverImageUrl, int objId) {

        // This check comes before any field is written, as in the WeChat web share.
        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            ToastUtil.showShort(mContext, "您还未安装QQ客户端~");
            return;
        }

        this.objId = objId;
        this.shareType = shareType;
        this.isQqZone = isQqZone;

        //没封面传应用的logo
        if (TextUtils.isEmpty(coverImageUrl)) {
            // QQ web shares take the cover as a remote URL rather than bytes, so an empty cover
            // falls back to the app logo's URL instead of a bundled resource.
            coverImageUrl = URLConstant.APP_LOGO_URL;
        }

        params = new Bundle();
        if (isQqZone) {
            // Qzone expects the cover as a list under "imageUrl", while a QQ chat share expects a
            // single string under the same key.
            params.putInt("req_type", 1);
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(coverImageUrl);
            //图片地址
            params.putStringArrayList("imageUrl", stringArrayList);
            //标题
            params.putString("title", title);
            //摘要
            params.putString("summary", description);
            //跳转URL
            params.putString("targetUrl", url);
            mTencent.shareToQzone((Activity) mContext, params, new MyIUiListener());
        } else {
            // Same req_type value as the Qzone branch, so the two branches differ only in how the
            // cover is passed and which SDK call is made.
            params.putInt("req_type", 1);
            //图片地址
            params.putString("imageUrl", coverImageUrl);
            //标题
            params.putString("title", title);
            //摘要
            params.putString("summary", description);
            //跳转URL
            params.putString("targetUrl", url);
            mTencent.shareToQQ((Activity) mContext, params, new MyIUiListener());
        }
    }

    /**
     * 短信分享
     */
    public void shareToSms(String url, String title) {
        // Opens the messaging app with title and URL on separate lines as the draft body. No
        // recipient is set, so the user chooses one.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 短信内容
        intent.putExtra("sms_body", title + "\n" + url);
        intent.setType("vnd.android-dir/mms-sms");
        mContext.startActivity(intent);
    }

    /**
     * The QQ SDK's result listener. It reads the outer fields when the callback fires, not when
     * the share started, so a share begun in between changes what gets logged and reported.
     */
    class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            if (QYEnum.ShareType.SCRAP.equals(shareType)) {
                //草稿
                type = 9;
                if (!isQqZone) {
                    MobClickAgentUtil.onEvent(mContext, "170", "分享至QQ成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "170", "分享至QQ空间成功");
                }
            } else if (QYEnum.ShareType.INVITE_OUTSIDE.equals(shareType)) {
                //邀请
                if (!isQqZone) {
                    MobClickAgentUtil.onEvent(mContext, "289", "分享至QQ成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "289", "分享至QQ空间成功");
                }
            } else if (QYEnum.ShareType.SAVE_SCRAP_DIALOG.equals(shareType)) {
                //存图弹框
                type = 9;
                if (!isQqZone) {
                    MobClickAgentUtil.onEvent(mContext, "161", "分享至QQ成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "161", "分享至QQ空间成功");
                }
            } else if (QYEnum.ShareType.SCRAP_BOOK.equals(shareType)) {
                //草稿本
                type = 9;
                // SCRAP_BOOK logs a generic success event and then a second event split by QQ chat
                // or Qzone.
                MobClickAgentUtil.onEvent(mContext, "129", "分享成功");
                if (!isQqZone) {
                    MobClickAgentUtil.onEvent(mContext, "131", "分享至QQ成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "131", "分享至QQ空间成功");
                }
            } else if (QYEnum.ShareType.GUARD_TRANSMIT.equals(shareType)) {
                //守护分享
                type = 46;
                if (!isQqZone) {
                    MobClickAgentUtil.onEvent(mContext, "374", "分享至QQ成功");
                } else {
                    MobClickAgentUtil.onEvent(mContext, "374", "分享至QQ空间成功");
                }
            } else if (QYEnum.ShareType.ARTICLE.equals(shareType)) {
                //文章
                type = 2;
                MobClickAgentUtil.onEvent(mContext, "647", "分享成功");
            } else if (QYEnum.ShareType.TOPIC_PK.equals(shareType)) {
                //PK
                type = 12;
            } else if (QYEnum.ShareType.DIARY.equals(shareType)) {
                //日记
                type = 1;
            } else if (QYEnum.ShareType.BACKPACK.equals(shareType)) {
                //背包邀请
                MobClickAgentUtil.onEvent(mContext, "644", "邀请-邀请成功");
                // Logs analytics only. A type of 0 keeps shareSuccess from contacting the server.
                type = 0;
            } else if (QYEnum.ShareType.BACKPACK_SHARE_RECEIVE_GIFT.equals(shareType)) {
                //背包 晒一下
                MobClickAgentUtil.onEvent(mContext, "644", "晒一下-分享成功");
                type = 0;
            }
            shareSuccess();
        }

        /**
         * Errors and cancels are ignored, so neither analytics nor a report follows.
         */
        @Override
        public void onError(UiError uiError) {


        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 转发给好友
     */
    public void shareToFriends(String imageUrl, String text, int id, int type, int price, int createUserid) {
        // Starts the friend picker with the item data as extras. shopId is always -1, and price
        // and createUserid are added only when positive, so the receiver finds them absent
        // otherwise.
        Intent intent = new Intent(mContext, ChooseFriendActivity.class);
        intent.putExtra("shopId", -1);
        intent.putExtra("id", id);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", text);
        intent.putExtra("type", type);
        if (price > 0) {
            intent.putExtra("price", price);
        }
        if (createUserid > 0) {
            intent.putExtra("createUserid", createUserid);
        }
        mContext.startActivity(intent);
    }

    /**
     * 转发到群聊
     */
    public void shareToGroup(String imageUrl, String text, int id, int type, int price, int createUserid) {
        // Same extras as shareToFriends, sent to the group picker instead.
        Intent intent = new Intent(mContext, ChooseGroupActivity.class);
        intent.putExtra("shopId", -1);
        intent.putExtra("id", id);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("title", text);
        intent.putExtra("type", type);
        if (price > 0) {
            intent.putExtra("price", price);
        }
        if (createUserid > 0) {
            intent.putExtra("createUserid", createUserid);
        }
        mContext.startActivity(intent);
    }
}
