/*
 * Asks the server for a React Native bundle update for this APK's channel. When the server's batch
 * is newer than the one stored in preferences, it downloads the bundle, checks its MD5 and moves
 * it into the bundle cache folder. Download progress is emitted to JavaScript as the
 * "hot_upload_progress" event. The stored batch number and bundle path are written only after the
 * file passes the check and is renamed into place.
 */
package com.zhy.qianyan.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.bean.HotUpdateBaseBean;
import com.zhy.qianyan.bean.HotUpdateBean;
import com.zhy.qianyan.net.OnProgressDownloadFileCallback;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.net.repository.DownloadRepository;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.checkFileSafe;

public class HotUploadRNManager {

    private Activity activity;
    /**
     * Single shared instance: getInstance swaps in the latest activity instead of creating a new
     * instance, so callbacks use whichever activity was set last.
     */
    private static HotUploadRNManager mManager;
    private String TAG = "DownloadAppUtil";
    public static boolean nativeBundle = false;
    /**
     * Holds the MD5 from the latest launch response. The success check in downloadApp compares
     * against it, so launch must set it before the download finishes.
     */
    private String md5Value = "";

    public HotUploadRNManager(Activity activity) {
        this.activity = activity;
    }

    public static HotUploadRNManager getInstance(Activity activity) {
        if (mManager == null) {
            mManager = new HotUploadRNManager(activity);
        } else {
            mManager.activity = activity;
        }
        return mManager;
    }

    public void launch() {
        String channel = ApkUtils.gainAPKChannel(activity);
        CommonRepository.getInstance().getRNHotUploadAppInfo(channel, new OnRepositoryCallback<HotUpdateBaseBean>() {
            @Override
            public void onSuccess(HotUpdateBaseBean bean) {

                if (bean.getResult() != null) {
                    int currentBatch = SPUtils.getInt(activity, "is_hot_update_for_bundle");
                    HotUpdateBean currentBean = bean.getResult();
                    md5Value = currentBean.getMd5();
                    // For example, a stored batch of 3 with a server batch of 4 on the same
                    // channel starts a download; a server batch of 3, or a different channel, does
                    // nothing.
                    if (currentBatch < currentBean.getUpdate_batch() && channel.equals(currentBean.getChannel())) {//需要热更
                        downloadApp(currentBean.getUrl(), currentBean.getUpdate_batch());
                    }
                } else {
                    // A response with no result resets the stored batch to 0, so any later batch
                    // above 0 will be downloaded.
                    SPUtils.put(activity, "is_hot_update_for_bundle", 0);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void downloadApp(String url, final int update_batch) {

        if (TextUtils.isEmpty(url)) {
            return ;
        }

        final String localPath = SystemUtil.getCacheBundleFolder() + "index.android.bundle";
        // Downloads to a .tmp file first, so the bundle at localPath is only replaced after the
        // new file is verified.
        final String tempPath = localPath + ".tmp";

        DownloadRepository.getInstance().downloadFile(url, tempPath, new OnProgressDownloadFileCallback() {
            @Override
            public void onProgress(final int progress) {
                Log.d("TYUU", progress + "==progress");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendTransMisson(MainActivity.reactContextActivity, "hot_upload_progress", progress);
                    }
                });
            }

            @Override
            public void onSuccess(final String zipLocalPath) {
                Log.d("TYUU", "onSuccess: " + zipLocalPath);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The rename happens only when the MD5 matches, and the batch and path are
                        // saved only if the rename succeeds. After a failed check the stored batch
                        // stays unchanged, so the next launch tries again.
                        if (checkFileSafe.getFileMd5(zipLocalPath,1).equals(md5Value)) { //明文 MD5 校验
                            if (new File(zipLocalPath).renameTo(new File(localPath))) {
                                SPUtils.put(activity, "is_hot_update_for_bundle", update_batch);
                                SPUtils.put(activity, "hot_update_bundle_path", localPath);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {

                Log.e("TYUU", e + "");
            }
        });
    }

    /**
     * Sends data to JavaScript through RCTDeviceEventEmitter. A null reactContext falls back to
     * MainActivity.reactContextActivity, and any exception, including one from that fallback, is
     * logged and swallowed.
     */
    public void sendTransMisson(ReactContext reactContext, String eventName, @Nullable int data) {

        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, data);
            } else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, data);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }
}
