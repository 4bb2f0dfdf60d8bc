/*
 * Hosts the React Native app and ties its native side together: onCreate shows the splash,
 * registers this activity with ActivityManager, creates the notification channel, registers a
 * time-tick receiver and subscribes to RxBus, and onDestroy undoes each of these. Most later work
 * arrives as RxBus events that rxCall dispatches. Event 3024 asks for permissions, which in turn
 * triggers oblevelRequest and reportObleVel; other events add or remove a chat-room shortcut view
 * on the window's decor view or close the microphone. onActivityResult passes image picks through
 * CropAvatarActivity to PhotoModule. pay runs the Alipay SDK's PayTask on a worker thread and
 * hands the result to the static mHandler, which forwards it to JavaScript through AliPayModule.
 */
package com.zhy.qianyan;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.AsyncReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.bean.UpdateAppBean;
import com.zhy.qianyan.chatroom.activity.CropAvatarActivity;
import com.zhy.qianyan.im.manager.NIMChatMicrophoneManager;
import com.zhy.qianyan.im.ui.QuickEnterChatView;
import com.zhy.qianyan.manager.ActivityManager;
import com.zhy.qianyan.manager.DownloadAppManager;
import com.zhy.qianyan.manager.FunctionUpdManager;
import com.zhy.qianyan.manager.ThirdLibManager;
import com.zhy.qianyan.module.AliPayModule;
import com.zhy.qianyan.module.ClubModule;
import com.zhy.qianyan.module.IMConversationModule;
import com.zhy.qianyan.module.PhotoModule;
import com.zhy.qianyan.module.WXPayModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.net.repository.ThirdApiRepository;
import com.zhy.qianyan.receiver.TimeChangeReceiver;
import com.zhy.qianyan.utils.ApiSp;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.CrashHandler;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MiitHelper;
import com.zhy.qianyan.utils.PayResult;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.SplashScreen;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AsyncReactActivity {
    public String TAG = "MainActivity";

    private static boolean show = true;

    /**
     * Created in onCreate from this activity; requestPermissions depends on it, so it is null
     * until onCreate has run.
     */
    private RxPermissions rxPermission;

    /**
     * Holds the RxBus subscription made in onCreate; onDestroy disposes it so events stop reaching
     * a destroyed activity.
     */
    private Disposable disposable;

    /**
     * Static but weak, so pay can reach the activity without keeping a destroyed one alive; get()
     * returns null once the activity has been collected.
     */
    public static WeakReference<MainActivity> currentActivity;

    /**
     * Registered for ACTION_TIME_TICK in onCreate and unregistered in onDestroy; the system sends
     * that broadcast once a minute.
     */
    private BroadcastReceiver timeChangeReceiver = new TimeChangeReceiver();

    /**
     * @return ASSET
     */
    @Override
    protected ScriptType getScriptPathType() {
        return ScriptType.ASSET;
    }

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "marksman";
    }

    /**
     * 获取本地JS文件名
     *
     * @return index.android.bundle
     */
    @Override
    protected String getScriptPath() {
        return "index.android.bundle";
    }

    /**
     * Non-null exactly while the chat-room shortcut view is attached; addChatQuickEnterView and
     * removeChatQuickEnterView use it to avoid adding twice or removing nothing.
     */
    QuickEnterChatView quickEnterChatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the splash comes up ahead of any content the base class
        // sets up.
        SplashScreen.show(this, true);
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate. pay() and oblevelRequest() read it, so neither may run
        // before this activity exists.
        currentActivity = new WeakReference<>(this);
        CrashHandler.getInstance().init(this); //初始化拦截代码
        rxPermission = new RxPermissions(this);

        // Paired with popOneActivity in onDestroy.
        ActivityManager.getInstance().pushOneActivity(this);

        //创建通知渠道
        createNotificationChannel();
        // Must be matched by unregisterReceiver in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver();

        // Every RxBusEvent posted while this activity lives goes to rxCall; the Disposable is kept
        // so onDestroy can end the subscription.
        disposable = RxBus.getDefault().toObservable(RxBusEvent.class)
                .subscribe(new Consumer<RxBusEvent>() {
                    @Override
                    public void accept(RxBusEvent rxBusEvent) throws Exception {
                        rxCall(rxBusEvent);
                    }
                });

    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "qianyan" with high importance, which lets its notifications make sound
            // and appear as heads-up.
            NotificationChannel notificationChannel = new NotificationChannel("qianyan", "\u6d45\u8a00\u901a\u77e5", NotificationManager.IMPORTANCE_HIGH);
            //注册通道，注册后除非卸载再安装否则不改变
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // getSystemService may return null, and then no channel is created.
            if (notificationManager == null) return;
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK is delivered only to receivers registered in code, so it cannot come
        // from a manifest declaration.
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeChangeReceiver, filter);
    }

    /**
     * Runs when RxBus event 3024 arrives. requestEach emits one result per requested name, so the
     * handler below runs once or twice per request.
     */
    private void requestPermissions() {
        //已经申请过读取手机状态权限时只申请网络权限
        boolean isRequestPermission = SPUtils.getBoolean(this, "imei_permission");
        final String[] permissions;
        if (isRequestPermission) {
            permissions = new String[]{
                    "android.permission.INTERNET",
            };
        } else {
            permissions = new String[]{
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.INTERNET"
            };
        }
        rxPermission.requestEach(permissions)
                .subscribe(permission -> {
                    // This checks only the name, not permission.granted, so the flag is stored and
                    // both calls run whether or not the user allowed the permission.
                    if (permission.name.equals("android.permission.READ_PHONE_STATE")) {
                        SPUtils.put(MainActivity.this, "imei_permission", true);
                        oblevelRequest();
                        reportObleVel();
                    } else {
                        // For the INTERNET result, the calls run only when
                        // PhoneUtils.isFastClick(1000) returns false. oblevelRequest stores its
                        // flag before sending, so repeat calls send at most one request;
                        // reportObleVel stops repeating only after a successful report.
                        if (!PhoneUtils.isFastClick(1000)) {
                            oblevelRequest();
                            reportObleVel();
                        }
                    }
                });
    }

    /**
     * Sends at most one request while the stored flag lasts. The flag is written before the
     * network call, so a failed call is not retried, and both callbacks ignore the outcome.
     */
    public void oblevelRequest() {
        if (SPUtils.getBoolean(this, "is_request_update_for_oblevel")) return;
        SPUtils.put(currentActivity.get(), "is_request_update_for_oblevel", true);
        CommonRepository.getInstance().oblevelRequest(this, new OnRepositoryCallback<UpdateAppBean>() {
            @Override
            public void onSuccess(UpdateAppBean data) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Reports only when the package "com.oblevel.topic" is installed. Device ids arrive
     * asynchronously from MiitHelper, and the OAID is saved before reporting.
     * "is_report_for_oblevel" is set only when the server's "code" parses to 0, so any other reply
     * leaves the report to run again on the next call.
     */
    private void reportObleVel() {
        if (!ApkUtils.judgeAPPInstall("com.oblevel.topic", this))
            return;
        //如果已经上报和没有安装 就直接返回
        if (SPUtils.getBoolean(this, "is_report_for_oblevel")) return;
        // onIdsAvalid receives the ids in a map keyed by name. Only "OAID" is read here, and the
        // whole map is sent with the report.
        final MiitHelper.AppIdsUpdater idsUpdater = new MiitHelper.AppIdsUpdater() {
            @Override
            public void onIdsAvalid(HashMap<String, String> dates) {
                SPUtils.put(MainActivity.this, "oaid_save", dates.get("OAID"));
                CommonRepository.getInstance().oblevelReport(MainActivity.this, dates, new ThirdApiRepository.RequestResultImp() {
                    @Override
                    public void responseSuccess(@NotNull Response response) {
                        try {
                            if (response.body() != null) {
                                // string() reads the body to the end and closes it, so the body
                                // can be read only once.
                                String dataParse = response.body().string();
                                JSONObject jsonObject = null;

                                jsonObject = new JSONObject(dataParse);
                                // For example, {"code":"0"} and {"code":0} both give 0, because
                                // getString turns a number into its text.
                                int rs = Integer.parseInt(jsonObject.getString("code"));
                                if (rs == 0) {
                                    SPUtils.put(MainActivity.this, "is_report_for_oblevel", true);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFailure(@NotNull IOException exception) {
                        LogUtil.d("TYUU", "responseFailure: " + exception);
                    }
                });
            }
        };
        // getDeviceIds hands the ids to idsUpdater, and the report is sent from inside that
        // callback rather than here.
        new MiitHelper(idsUpdater).getDeviceIds(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards "userId" to JavaScript as an "openPersonalPage" event with an int user_id; for
        // example, the extra "42" becomes {user_id: 42}.
        if (intent.hasExtra("userId")) {
            String userId = intent.getStringExtra("userId");
            WritableMap params = Arguments.createMap();
            params.putInt("user_id", Integer.parseInt(userId));
            IMConversationModule.sendTransMisson(reactContextActivity, "openPersonalPage", params);
        } else {
            // setIntent makes this intent the one that getIntent returns from now on.
            setIntent(intent);
            if (getIntent().hasExtra("userId")) {
                String userId = getIntent().getStringExtra("userId");
                WritableMap params = Arguments.createMap();
                params.putInt("user_id", Integer.parseInt(userId));
                IMConversationModule.sendTransMisson(reactContextActivity, "openPersonalPage", params);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "collection" page uses immersive mode with the bars hidden; every other page gets
        // the default bars back on each resume.
        if ("collection".equals(new ApiSp(this).getCurrentPage())) {
            hideSystemNavigationBar();
        } else {
            showSystemNavigationBar();
        }
        // Analytics session callbacks run only after "accept_privacy_policy" is set, which happens
        // when rxCall handles event 3024.
        if (SPUtils.getBoolean(this, "accept_privacy_policy")) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SPUtils.getBoolean(this, "accept_privacy_policy")) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus delivery before the rest of the teardown runs.
        disposable.dispose();
        NIMChatMicrophoneManager.INSTANCE.closeMicrophone(() -> null, () -> null);
        // Matches registerReceiver in onCreate.
        unregisterReceiver(timeChangeReceiver);
        ActivityManager.getInstance().popOneActivity(this);
        // These statics outlive the activity, so they are reset here together with
        // WXPayModule.isPay.
        ApkUtils.packageManager = null;//清空缓存的数据
        ApkUtils.packageData = null;
        ApkUtils.NameList = null;
        WXPayModule.isPay = false;
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 188 sends the picked images straight to
        // PhotoModule; 190 and 3002 pass one image path to CropAvatarActivity under "object", and
        // the cropped result comes back here as 3001 for PhotoModule.cropImageSuccess.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3001:
                    PhotoModule.cropImageSuccess(data.getStringExtra("object"));
                    break;
                case 3002: {
                    if (data == null) {
                        return;
                    }
                    Uri originalUri = data.getData();
                    // Turns the content Uri into a file path through the MediaStore DATA column.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    ContentResolver resolver = getContentResolver();
                    //Cursor类似于一个数据库列表
                    Cursor cursor = resolver.query(originalUri, proj, null, null, null);
                    if (cursor != null) {
                        try {
                            //获取指定列的索引
                            int photoPathIndex = cursor.getColumnIndex(proj[0]);
                            // An empty cursor or a missing column means cropping never starts; the
                            // finally block closes the cursor on every path.
                            if (cursor.moveToFirst() && photoPathIndex >= 0) {
                                String photoPath = cursor.getString(photoPathIndex);
                                Intent intent = new Intent(MainActivity.this, CropAvatarActivity.class);
                                intent.putExtra("object", photoPath);
                                startActivityForResult(intent, 3001);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    break;
                }
                case 188: {
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    PhotoModule.sendImages(result);
                    break;
                }
                case 190: {
                    List<LocalMedia> result0 = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is cropped, and an empty selection does
                    // nothing.
                    if (result0.size() > 0) {
                        String selectImagePath = result0.get(0).getPath();
                        Intent intent = new Intent(this, CropAvatarActivity.class);
                        intent.putExtra("object", selectImagePath);
                        startActivityForResult(intent, 3001);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 隐藏虚拟按键
     */
    private void hideSystemNavigationBar() {
        // runOnUiThread runs the code at once when already on the UI thread and posts it
        // otherwise, so onResume can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With immersive sticky, a swipe shows the bars for a moment before they hide
                // again; LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION lay content out as if the bars
                // were gone.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    /**
     * 显示虚拟按键
     */
    private void showSystemNavigationBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passing 0 clears every flag set by hideSystemNavigationBar.
                getWindow().getDecorView().setSystemUiVisibility(0);
                ;
            }
        });
    }

    /**
     * The Message.what value that pay sets and mHandler matches.
     */
    private static final int SDK_PAY_FLAG = 1;


    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String memo = payResult.getMemo();
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    WritableMap params = Arguments.createMap();
                    params.putString("memo", memo);
                    params.putString("result", result);
                    params.putString("resultStatus", resultStatus);
                    AliPayModule.sendTransMisson(AliPayModule.reactContext, "aliPayPayResult", params);
                    break;
                }
                default: {
                    // Any other what still sends "aliPayPayResult", but with null params.
                    AliPayModule.sendTransMisson(AliPayModule.reactContext, "aliPayPayResult", null);
                    break;
                }
            }
        }
    };

    /**
     * payV2 returns only when the payment flow ends, so each call runs it on a new thread. It
     * needs currentActivity, which is set in onCreate.
     */
    public static void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(currentActivity.get());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * rx的回调方法
     *
     * @param rxBusEvent
     */
    public void rxCall(RxBusEvent rxBusEvent) {
        // Runs on the posting thread, so each case that touches views, fragments or the microphone
        // wraps that work in runOnUiThread.
        switch (rxBusEvent.getWhat()) {
            // Leaves the club state and releases the microphone before showing the toast.
            case 2025: {
                // 被移除社聊
                runOnUiThread(() -> {
                    ClubModule.removeFromClub();
                    NIMChatMicrophoneManager.INSTANCE.closeMicrophone(() -> null, () -> null);
                    ToastUtil.showShort(MainActivity.this, "\u4f60\u5df2\u88ab\u79fb\u9664\u793e\u804a");
                });
                break;
            }
            // Permissions, the download launch, the update request and the analytics settings run
            // on every 3024 event. The SDK setup block runs only while "accept_privacy_policy" is
            // false and then sets the flag, so a later 3024 skips it.
            case 3024: {
                runOnUiThread(() -> requestPermissions());
                DownloadAppManager.getInstance(this).launch();
                FunctionUpdManager.INSTANCE.request();

                if (!SPUtils.getBoolean(this, "accept_privacy_policy")) {
                    LogUtil.d("adroiAD", "adroiSDK-- MAINACTIVITY_INIT");
                    ThirdLibManager.INSTANCE.initShanyanSDK(MainApplication.getInstances());
                    ThirdLibManager.INSTANCE.adroiSDK();
                    ThirdLibManager.INSTANCE.otherSDK();
                    ThirdLibManager.INSTANCE.oblevelSDKInit();
                    ThirdLibManager.INSTANCE.initNIMSDK(MainApplication.getInstances());
                    SPUtils.put(this, "accept_privacy_policy", true);
                }
                //数据统计
                MobclickAgent.setSessionContinueMillis(1000L);
                MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_NORMAL);
                MobclickAgent.openActivityDurationTrack(false);
                // Clears fullscreen and sets the bkcolor drawable as the window background.
                runOnUiThread(() -> {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    Drawable bkColor = ResourcesCompat.getDrawable(getResources(), R.drawable.bkcolor, null);
                    getWindow().setBackgroundDrawable(bkColor);
                });

                break;
            }
            case 3014: {
                runOnUiThread(() -> NIMChatMicrophoneManager.INSTANCE.closeMicrophone(() -> null, () -> null));
                break;
            }
            case 3012: {
                // 进入聊天室
                Object[] objects = rxBusEvent.getObjects();
                String chatroomId = (String) objects[0];
                String chatroomName = (String) objects[1];
                runOnUiThread(() -> addChatQuickEnterView(chatroomId, chatroomName));
                break;
            }
            case 3013: {
                // 退出聊天室
                runOnUiThread(() -> removeChatQuickEnterView());
                break;
            }
        }
    }

    /**
     * 添加快捷进聊天室的状态view
     */
    private void addChatQuickEnterView(String chatRoomId, String chatRoomName) {
        // A second enter event while the view exists is ignored, so the first room's data stays on
        // screen.
        if (quickEnterChatView != null) {
            return;
        }
        View decor = getWindow().getDecorView();
        if (decor instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) decor;
            quickEnterChatView = new QuickEnterChatView(this);
            quickEnterChatView.setData(chatRoomId, chatRoomName);
            // Fills the whole decor view in both directions.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            quickEnterChatView.setLayoutParams(params);
            viewGroup.addView(quickEnterChatView);
        }
    }

    /**
     * 删除快捷进聊天室的状态view
     */
    private void removeChatQuickEnterView() {
        if (quickEnterChatView == null) {
            return;
        }
        View decor = getWindow().getDecorView();
        if (decor instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) decor;
            // The view's own remove() runs before it is detached. The field is cleared only inside
            // this branch, so a new add is allowed only after a real removal.
            quickEnterChatView.remove();
            viewGroup.removeView(quickEnterChatView);
            quickEnterChatView = null;
        }
    }
}
