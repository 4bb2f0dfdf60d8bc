/*
 * Asks the server whether a new app version exists and shows a CheckVersionDialog as often as the
 * server's policy allows. It then downloads the APK into the cache folder and starts the system
 * installer for it. launch must succeed first, because it sets url, fileSize and the dialog that
 * downloadApp and its callbacks use. installAPK starts the installer only when the APK's package
 * name matches the running app's. getIntent builds the install intent, using a FileProvider
 * content URI on Android N and later and a file URI before that.
 */
package com.zhy.qianyan.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.TimeUtils;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UpdateAppBean;
import com.zhy.qianyan.net.OnProgressDownloadFileCallback;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.net.repository.DownloadRepository;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CheckVersionDialog;

import java.io.File;

public class DownloadAppManager {

    private Activity activity;
    /**
     * Holds one instance per activity: getInstance replaces it whenever it is called with a
     * different activity.
     */
    private static DownloadAppManager mManager;
    private String TAG = "DownloadAppUtil";
    private NotificationManager mNotificationManager;
    /**
     * Holds the download URL from the last launch that found an update; downloadApp returns early
     * while it is empty.
     */
    private String url;
    private long fileSize;//文件大小byte
    /**
     * Set by downloadApp to the cache folder plus the URL's last path segment; getContentIntent
     * reads it.
     */
    private String localPath;
    /**
     * Created in launch; downloadApp and its callbacks call into it, so a download needs a prior
     * launch that built the dialog.
     */
    private CheckVersionDialog checkVersionDialog;

    public DownloadAppManager(Activity activity) {
        this.activity = activity;
        mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static DownloadAppManager getInstance(Activity activity) {
        if (mManager == null || mManager.activity != activity) {
            mManager = new DownloadAppManager(activity);
        }
        return mManager;
    }

    public void launch() {
        CommonRepository.getInstance().getUpdateAppInfo(activity, new OnRepositoryCallback<UpdateAppBean>() {
            @Override
            public void onSuccess(UpdateAppBean bean) {
                // When there is no new version or no URL, nothing changes, and url and fileSize
                // keep their earlier values.
                if (!bean.isHasNew()
                        || TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                url = bean.getUrl();
                // The policy decides how often the dialog appears: 3 means once per calendar day,
                // 4 means once ever, and 2, 1, 5 or any other value means every time.
                switch (bean.getPolicy()) {
                    case 2:
                    {
                        boolean isForce = bean.isIsForce();//强制更新
                        checkVersionDialog = new CheckVersionDialog(activity, bean.getContent());
                        checkVersionDialog.showAlert(isForce);
                    }
                        break;
                    case 3:
                    {//一天一次
                        // Stores today's date as yyyy-MM-dd, and the dialog shows only when the
                        // stored date differs, so a second launch on the same day shows nothing.
                        String date = SPUtils.getString(activity, "app_update_version_every_day_first_time_open");
                        String currentDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                        if (!date.equals(currentDate)) {
                            boolean isForce = bean.isIsForce();//强制更新
                            checkVersionDialog = new CheckVersionDialog(activity, bean.getContent());
                            checkVersionDialog.showAlert(isForce);
                            SPUtils.put(activity, "app_update_version_every_day_first_time_open", currentDate);
                        }
                    }
                        break;
                    case 4:
                    {//只弹一次
                        // Once this flag is written as true, this branch never shows the dialog
                        // again.
                        boolean isFirst = SPUtils.getBoolean(activity, "app_update_version_first_time_open");

                        if (!isFirst) {
                            boolean isForce = bean.isIsForce();//强制更新
                            checkVersionDialog = new CheckVersionDialog(activity, bean.getContent());
                            checkVersionDialog.showAlert(isForce);
                            SPUtils.put(activity, "app_update_version_first_time_open", true);
                        }
                    }
                        break;
                    case 1:
                    case 5:
                    default:
                    {//每次
                        boolean isForce = bean.isIsForce();//强制更新
                        checkVersionDialog = new CheckVersionDialog(activity, bean.getContent());
                        checkVersionDialog.showAlert(isForce);
                    }
                        break;
                }
                // Recorded for every policy, even when the dialog was skipped, so downloadApp can
                // compare a cached file's size against it.
                fileSize = bean.getFileSize();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void downloadApp() {

        if (TextUtils.isEmpty(url)) {
            return ;
        }

        // Takes everything after the last '/' as the file name; for example, a URL ending in
        // "/app_v2.apk" is saved in the cache folder as "app_v2.apk".
        localPath = SystemUtil.getCacheFolder() + url.substring(url.lastIndexOf("/") + 1,url.length());

        if (FileUtil.doesExisted(localPath)) {
            // A cached file whose byte length equals the server's size counts as complete and is
            // installed without downloading again. Any other length leads to a fresh download to
            // the same path.
            if (FileUtil.getFileLength(localPath) == fileSize){
                checkVersionDialog.setConfirmCanEnable();
                installAPK(localPath);
                return;
            }
        }

        ToastUtil.showShort(activity, "下载中...");
        DownloadRepository.getInstance().downloadFile(url, localPath, new OnProgressDownloadFileCallback() {
            @Override
            public void onProgress(final int progress) {
                LogUtil.d(TAG, progress + "==progress");
                // Dialog updates are posted with runOnUiThread, so they run on the UI thread
                // whichever thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkVersionDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onSuccess(String localPath) {
                LogUtil.d(TAG, "onSuccess");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkVersionDialog.setConfirmCanEnable();
                    }
                });
                // The install starts from the callback's own thread right after the confirm-enable
                // is posted, not after that posted work has run.
                installAPK(localPath);
            }

            @Override
            public void onFailure(Throwable e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(activity, R.string.download_fail);
                        // Confirm is re-enabled on failure as well as on success.
                        checkVersionDialog.setConfirmCanEnable();
                    }
                });
                LogUtil.d(TAG, "onFailure");
            }
        });
    }

    /**
     * Posts the progress as notification id 1, creating a low-importance channel first on API 26
     * and later. At 100 or more, tapping the notification opens the install intent. At exactly
     * 100, the notification is then cancelled right away through cancel().
     */
    private void notifyUser(int progress) {

        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "channel_01";// The id of the channel.
            CharSequence name = "qianyan_app_01";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            mNotificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(activity, CHANNEL_ID)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle("浅言")
                    .setContentText(progress + "%")
                    .setProgress(100, progress, false)
                    .setContentIntent(progress >= 100 ? getContentIntent() : PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true)
                    .setChannelId(CHANNEL_ID)
                    .build();
            mNotificationManager.notify(1, notification);
        } else {
            Notification notification = new NotificationCompat.Builder(activity)
                    .setContentTitle("浅言")
                    .setContentText(progress + "%")
                    .setProgress(100, progress, false)
                    .setSmallIcon(R.mipmap.logo)
                    .build();
            mNotificationManager.notify(1, notification);
        }

        if (progress == 100) {
            cancel();
        }
    }

    public void cancel() {
        mNotificationManager.cancel(1);
    }

    /**
     * Builds the intent from localPath, so downloadApp must have set that path first.
     */
    public PendingIntent getContentIntent() {
        return PendingIntent.getActivity(activity, 0, getIntent(localPath),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void installAPK(String localPath) {

        LogUtil.d(TAG, "开始执行安装: " + localPath);

        // Compares the downloaded APK's package name with the running app's; on a mismatch a toast
        // is shown and nothing is installed.
        if (ApkUtils.getPackageName(activity,localPath).equals(ApkUtils.getPackageName(activity))) { //判断包的合法性
            activity.startActivity(getIntent(localPath));
        } else {
            ToastUtil.showLong(activity, "安装包解析错误，请到市场下载最新浅言版本！");
        }

    }

    public Intent getIntent(String localPath) {

        File file = new File(localPath);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.d(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            /**
             * 安卓版本大于 N 使用 FileProvider 而不再使用 file:// 访问
             */
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String authority = "";
            try {
                // Looks up the authority declared for the QYFileProvider class among this
                // package's providers. If none is found, the intent carries no data.
                PackageInfo mInfo = activity.getPackageManager().getPackageInfo("com.zhy.qianyan", PackageManager.GET_PROVIDERS);
                ProviderInfo[] providers = mInfo.providers;
                for (int i = 0; i < providers.length; i++) {
                    if ("com.zhy.qianyan.QYFileProvider".equals(providers[i].name)) {
                        authority = providers[i].authority;
                        break;
                    }
                }
                LogUtil.d(TAG, "authority==" + authority);
                if (!TextUtils.isEmpty(authority)) {
                    Uri contentUri = FileProvider.getUriForFile(activity, authority, file);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                }
                // Returned here even when no data was set. An exception skips to the final return,
                // also without data.
                return intent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "正常进行安装");
            // Before N, a plain file URI is used and no permission flags are added.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return intent;
    }
}
