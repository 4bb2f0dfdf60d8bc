/*
 * Bridges React Native JavaScript to native Android features: permission checks and requests,
 * contact and media lookups, location, app-store and settings navigation, screen routing, and a
 * few values stored through SPUtils. Most @ReactMethod entries first resolve the current Activity,
 * return early when it is null, and answer through a Callback or Promise with small integer codes
 * or WritableMap/WritableArray payloads. Contact permission requests made through ReactActivity
 * store the caller's Callback in a shared field, and the PermissionListener reads that field when
 * results arrive, so only the latest stored callback is answered. The static helpers near the end
 * push events back to JavaScript through sendTransMisson, which uses the static reactContext
 * written by the constructor.
 */
package com.zhy.qianyan.module;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionListener;
import com.imagepicker.ResponseHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MessageNotificationActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.activity.GameWebViewActivity;
import com.zhy.qianyan.activity.RewardVideoActivity;
import com.zhy.qianyan.bean.FunctionUpdData;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.activity.InviteFansMemberActivity;
import com.zhy.qianyan.diary.activity.DiaryDetailActivity;
import com.zhy.qianyan.diary.bean.DiaryBean;
import com.zhy.qianyan.manager.ActivityManager;
import com.zhy.qianyan.manager.AppToken;
import com.zhy.qianyan.manager.FunctionUpdManager;
import com.zhy.qianyan.mine.backpack.activity.BackpackActivity;
import com.zhy.qianyan.personal.activity.BeanRecordActivity;
import com.zhy.qianyan.personal.activity.CommentMessageActivity;
import com.zhy.qianyan.personal.activity.DynamicActivity;
import com.zhy.qianyan.personal.activity.TreasureRecordActivity;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.CommentResultManager;
import com.zhy.qianyan.utils.DeviceInfoUtil;
import com.zhy.qianyan.utils.EncryptUtil;
import com.zhy.qianyan.utils.LocationUtils;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.PermissionUtil;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.OblevelNews;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.youliaonews.OblevelNewsActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_CONTACTS;

public class UtilModule extends ReactContextBaseJavaModule {

    /**
     * Turns permission outcomes into callback invocations inside the PermissionListener; created
     * once per module instance in the constructor.
     */
    private ResponseHelper responseHelper;
    /**
     * Last callback handed to requestContactsPermission or requestLocationPermission; the listener
     * answers whichever one was stored most recently, so an earlier pending request is
     * overwritten.
     */
    protected Callback callback;
    /**
     * Also passed as the request code by checkLocationPermission and
     * checkMailAndCalendarPermission, so results for all three requests arrive under the same
     * code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together by gainMarketData when both storage permissions are denied.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Starts true and is cleared on the first enterObleVelNews call, so the SDK config and
     * location requests run at most once per module instance.
     */
    private boolean oblevelPage =true;
    /**
     * Despite the name, this set also holds both contact permissions; checkLocationPermission
     * requests all four in one dialog.
     */
    private static String[] PERMISSIONS_LOCATION = {
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION,
            READ_CONTACTS,
            WRITE_CONTACTS
    };

    private  static String[] PERMISSIONS_CONTENT = {
            READ_CONTACTS,
            WRITE_CONTACTS
    };
    /**
     * Requested by checkMailAndCalendarPermission only when both calendar permissions and
     * READ_CONTACTS are denied.
     */
    private static String[] PERMISSIONS_MAILANDCALENDAR = {
            WRITE_CALENDAR,
            READ_CALENDAR,
            READ_CONTACTS
    };
    /**
     * The listener treats this code as a result that needs no callback; only READ_REQUEST_CONTACTS
     * gets a success code.
     */
    public static final int REQUEST_PERMISSIONS_FOR_LOCATION = 10001;
    public static final int REQUEST_PERMISSIONS_FOR_CONTACTS = 10002;
    /**
     * Request code used by requestContactsPermission; the listener invokes the success code 0 only
     * for this value.
     */
    private final int READ_REQUEST_CONTACTS = 11001;
    /**
     * Static and public so the static event helpers and other classes can emit to JavaScript;
     * every new UtilModule overwrites it.
     */
    public static ReactContext reactContext;
    /**
     * Whatever array JavaScript last passed to setBlackList, shared statically; null until the
     * first call.
     */
    public static ReadableArray blackList = null;

    /**
     * Through the instance reference, the assignment below writes the static reactContext, so the
     * static event helpers always use the most recently constructed module's context.
     */
    public UtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        responseHelper = new ResponseHelper();
        this.reactContext = reactContext;
    }

    /**
     * React Native exposes the module to JavaScript under this returned name; changing it breaks
     * every JS call site.
     */
    @Override
    public String getName() {
        return "UtilModule";
    }

    /**
     * 设置用户信息
     * @param userInfo
     */
    @ReactMethod
    public void setUserInfo(String userInfo){
        // AppToken is cleared before parsing, so a malformed JSON string still leaves the token
        // cleared; the JSONException is only printed.
        try {
            AppToken.INSTANCE.clear();
            // The UserInfo instance is not kept, so any effect comes from its constructor
            // consuming the JSON string.
            new UserInfo(userInfo);
            JSONObject jsonObject = new JSONObject(userInfo);
            // Only the presence of the key matters, not its value; when present, JavaScript
            // receives an update_rn_user_info event with null params.
            if(jsonObject.has("updateRNUserInfo")){
                sendTransMisson(UtilModule.reactContext, "update_rn_user_info",null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片路径
     */
    @ReactMethod
    public void gainPicPath(String pathUri, Callback callback){
        // Resolves a content URI to a file path by querying its DATA column; the callback gets the
        // path string, or no arguments when the query returns no cursor or no rows.
        Uri uri = Uri.parse(pathUri);
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = getReactApplicationContext().getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                callback.invoke(cursor.getString(column_index));
            } else {
                callback.invoke();
            }
        } finally {
            // The cursor is closed in finally so it is released even if getColumnIndexOrThrow or
            // the callback throws.
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    @ReactMethod
    public void requestContactsPermission(Callback callback) {
        // Stored before the checks so the PermissionListener can answer it when the system dialog
        // returns.
        this.callback = callback;
        Activity activity = getCurrentActivity();
        // The request is made only from a ReactActivity whose READ_CONTACTS is not yet granted; in
        // every other case the callback is stored but not invoked here.
        if (activity instanceof ReactActivity
                && ContextCompat.checkSelfPermission(activity, READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ((ReactActivity) activity).requestPermissions(new String[]{READ_CONTACTS, WRITE_CONTACTS}, READ_REQUEST_CONTACTS, listener);
        }
    }

    /**
     * Folded result of the last permission request seen by the listener; true means every returned
     * permission was granted.
     */
    private boolean permissionsGranted = true;
    /**
     * Public field shared by requestLocationPermission and getErrorLogFile; the RxPermissions
     * consumers read it later to show toasts.
     */
    public Activity currentActivity;
    /**申请定位权限*/
    @ReactMethod
    public void requestLocationPermission(Callback callback){
        // Answers 0 when location is usable and 1 when it is not or when no Activity can be found.
        this.callback = callback;
        currentActivity = getCurrentActivity();
        // Falls back to the Activity held in MainActivity's static weak reference when React has
        // no current Activity.
        if(currentActivity == null){
            if(MainActivity.currentActivity != null){
                currentActivity = MainActivity.currentActivity.get();
            }
        }
        if(currentActivity == null){
            callback.invoke(1);
            return;
        }
        // A request is made only when both coarse and fine location are denied; if either one is
        // granted the callback gets 0 immediately.
        if((ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // RxPermissions emits a single Boolean that is true only when both requested
            // permissions are granted.
            new RxPermissions(currentActivity)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if(aBoolean){
                                LogUtil.d("TYUU","用户已经同意该权限");
                                // 定位请求获取定位信息
                                OblevelNews.INSTANCE.sdkLocation();
                                callback.invoke(0);
                            } else {
                                ToastUtil.showShort(currentActivity, "请为浅言打开定位权限");
                                callback.invoke(1);
                            }
                        }
                    });
        }else{
            callback.invoke(0);
        }
    }

    /**
     * 消息通知权限
     * @param callback
     */
    @ReactMethod
    public void requesInformPermissionStatus(Callback callback){
        // Answers 0 only when both ApkUtils notification checks pass, otherwise 1; it never opens
        // settings.
        Activity activity = getCurrentActivity();
        if(ApkUtils.isNotificationEnabled(activity) && ApkUtils.isNotificationCommonEnabled(activity)){
            callback.invoke(0);
        } else {
            callback.invoke(1);
        }
    }

    /**
     * 消息通知权限
     * @param callback
     */
    @ReactMethod
    public void requesInformPermission(Callback callback){
        Activity activity = getCurrentActivity();
        // Same check as requesInformPermissionStatus; when it fails, the app's system details page
        // is opened instead.
        if(ApkUtils.isNotificationEnabled(activity) && ApkUtils.isNotificationCommonEnabled(activity)){
            callback.invoke(0);
        } else {
            Intent localIntent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", "com.zhy.qianyan", null));
            getReactApplicationContext().startActivity(localIntent);
            // Invoked right after launching settings, so 1 means settings were shown, not that the
            // user refused.
            callback.invoke(1);
        }
    }

    /**
     * 好友列表联系人授权
     * @param callback
     */
    @ReactMethod
    public void getContactsPermission(Callback callback){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
    }

    /**
     * 好友列表通讯录权限判断
     * @param callback
     */
    @ReactMethod
    public void getContactsPermissionStatus(Callback callback){
        // Same fallback as requestLocationPermission, but the codes differ: 1 means READ_CONTACTS
        // is denied, and 0 means it is granted or no Activity is available.
        Activity activity = getCurrentActivity();
        if(activity == null){
           if(MainActivity.currentActivity != null){
               activity = MainActivity.currentActivity.get();
           }
        }
        if(activity == null){
            callback.invoke(0);
            return;
        }
        if(ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
            callback.invoke(1);
        } else {
            callback.invoke(0);
        }
    }

    /**
     * 请求联系人权限回调
     */
    private PermissionListener listener = new PermissionListener() {
        // Returning true tells React Native this listener is done; every false return keeps it
        // registered for later results.
        @Override
        public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            // Reset to true before folding, then AND over every result, so a single denial makes
            // it false. For example, [GRANTED, DENIED] gives false, and an empty permissions array
            // leaves it true.
            permissionsGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                permissionsGranted = permissionsGranted && granted;
            }
            // permissionsGranted is updated before this check, so a result that has no pending
            // callback still updates the flag.
            if (callback == null) {
                return false;
            }
            if (!permissionsGranted) {
                // Any denial answers 1 through ResponseHelper, whatever the request code was.
                responseHelper.invokeContactRequestCode(UtilModule.this.callback, 1);
                return false;
            }
            // Location results are only folded into permissionsGranted; a granted contacts request
            // answers 0.
            if(requestCode == UtilModule.REQUEST_PERMISSIONS_FOR_LOCATION){
                // 定位权限结果无需回调
            } else if(requestCode == UtilModule.this.READ_REQUEST_CONTACTS){
                responseHelper.invokeContactRequestCode(UtilModule.this.callback, 0);
            }
            return true;
        }
    };


    /**
     * 读取查看电话簿权限
     * @param callback 回调
     */
    @ReactMethod
    public void getContactList(Callback callback){
        // Every outcome invokes the callback with a map shaped like {result: [...]}; missing
        // Activity and missing permission both give an empty result array.
        Activity activity = getCurrentActivity();
        if(activity == null){
            WritableArray list = Arguments.createArray();
            WritableMap objContact = Arguments.createMap();
            objContact.putArray("result", list);
            callback.invoke(objContact);
            return;
        }
        // Below API 23, permissions are granted at install time, so contacts are read without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                LogUtil.e("getContactList:", " no permission getContactList");
                WritableArray list = Arguments.createArray();
                WritableMap objContact = Arguments.createMap();
                objContact.putArray("result", list);
                callback.invoke(objContact);
            } else {
                readContactData(callback);
                LogUtil.e("getContactList:"," has permission getContactList");
            }
        } else {
            readContactData(callback);
            LogUtil.e("getContactList:","<6.0 getContactList");
        }
    }

    /**
     * 读取电话簿权限查看电话簿
     * @param callback
     */
    private void readContactData(Callback callback){
        // nickname persists across raw contacts while phonenum is reset after each one; an extra
        // phone number is paired with whatever name was read last.
        String nickname = "";
        String phonenum = "";
        // Reads the raw_contacts table for IDs, then for each ID queries its data rows (data1
        // value and mimetype) to collect name and phone numbers.
        ContentResolver resolver = getCurrentActivity().getContentResolver();
        WritableArray list = Arguments.createArray();
        Uri raw_uri = Uri.parse("content://com.android.contacts/raw_contacts");
        Cursor cursor = resolver.query(raw_uri, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        LogUtil.e("getContactList:",  " has：" + (cursor != null));
        if(cursor != null){
            while (cursor.moveToNext()){
                int contact_id = cursor.getInt(0);
                WritableMap objContact = Arguments.createMap();
                Cursor contacts_cur = resolver.query(Uri.parse("content://com.android.contacts/raw_contacts/" + contact_id + "/data"), new String[]{"data1", "mimetype"}, null, null, null);
                int count = 0;
                while (contacts_cur.moveToNext()){
                    String data = contacts_cur.getString(0);
                    String type = contacts_cur.getString(1);
                    // Example: data rows [name A, phone 1, phone 2] give count 1 then 2; phone 2
                    // is pushed at once as {A, 2}, and the main map {A, 1} is pushed after the
                    // inner loop, so the list holds {A, 2} then {A, 1}.
                    if("vnd.android.cursor.item/phone_v2".equals(type)){  //找出电话号码，如果出现两个电话号码，需要新增一条记录
                        count++;
                        if(count > 1){
                            WritableMap objContactTemp = Arguments.createMap();
                            objContactTemp.putString("nickname",nickname );
                            objContactTemp.putString("phone_num", data);
                            list.pushMap(objContactTemp);
                        } else {
                            objContact.putString("phone_num",data);
                        }
                        phonenum = data;
                    } else if("vnd.android.cursor.item/name".equals(type)){
                        objContact.putString("nickname",data);
                        nickname = data;
                    }
                }
                // A raw contact is listed only if it had at least one phone row; name-only
                // contacts are dropped.
                if(!TextUtils.isEmpty(phonenum)){
                    list.pushMap(objContact);
                }
                phonenum = "";
                contacts_cur.close();
            }
            cursor.close();
        }
        // The whole list is delivered in one callback as {result: list}, matching the shape of the
        // empty responses in getContactList.
        WritableMap objContact = Arguments.createMap();
        objContact.putArray("result", list);
        callback.invoke(objContact);
    }


    /**
     * 获取应用商店安装列表
     * @param callback
     */
    @ReactMethod
    public void gainMarketData(Callback callback) {
        Activity activity = getCurrentActivity();
        if(activity != null){
            // A request is made only when both storage permissions are denied; either way the
            // callback receives the installed market list from ApkUtils at once, while the request
            // only shows the system dialog.
            int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission1 != PackageManager.PERMISSION_GRANTED && permission2 != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                callback.invoke(ApkUtils.getInstallAppMarkets(activity));
            } else {
                callback.invoke(ApkUtils.getInstallAppMarkets(activity));
            }
        } else {
            // With no Activity, JavaScript still gets a value: an empty array.
            callback.invoke(Arguments.createArray());
        }
    }

    /**
     * 跳转商店地址
     * @param marketPackageName
     */
    @ReactMethod
    public void toMarket(String marketPackageName){
        Activity activity = getCurrentActivity();
        if(activity != null){
            // Does nothing when no Activity is current; the package name is passed to ApkUtils
            // unchanged.
            ApkUtils.launchAppDetail(marketPackageName,activity);
        }
    }

    /**
     * 跳转默认商店
     */
    @ReactMethod
    public void toDefaultMarket() {
        Activity activity = getCurrentActivity();
        if(activity != null){
            ApkUtils.launchShorthandAppDetail(activity);
        }

    }

    /**
     * 跳转到发送消息界面
     * @param numArr
     * @param body
     */
    @ReactMethod
    public void toMessage(ReadableArray numArr, String body){
        // Joins the numbers with semicolons into one smsto URI; for example, ["1", "2"] gives
        // "smsto:1;2", and an empty array gives "smsto:".
        String num = "";
        for(int i = 0; i < numArr.size(); i++){
            num += numArr.getString(i);
            if(i < numArr.size() - 1){
                num += ";";
            }
        }

        LogUtil.e("@DEVtoMessage:",num);
        Uri smsToUri = Uri.parse("smsto:"+num);
        // ACTION_SENDTO with an smsto URI opens a messaging app addressed to those numbers, with
        // sms_body prefilled from the body argument.
        Intent intent = new Intent(Intent.ACTION_SENDTO,	smsToUri);
        intent.putExtra("sms_body",body);
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * 判断读写定位权限
     */
    @ReactMethod
    public void checkLocationPermission(){
        // Requests the four PERMISSIONS_LOCATION entries only when both contact permissions and
        // both location permissions are denied; ActivityCompat delivers the result to the
        // Activity, not to this module's listener.
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        boolean denyCont;
        int readContact = ActivityCompat.checkSelfPermission(activity, READ_CONTACTS);
        int writeContact = ActivityCompat.checkSelfPermission(activity, WRITE_CONTACTS);
        denyCont = ((readContact != PackageManager.PERMISSION_GRANTED) && (writeContact != PackageManager.PERMISSION_GRANTED));
        boolean denyLocation;
        int locationCoarse = ActivityCompat.checkSelfPermission(activity,ACCESS_COARSE_LOCATION);
        int locationFine = ActivityCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION);
        denyLocation = ((locationCoarse != PackageManager.PERMISSION_GRANTED) && (locationFine != PackageManager.PERMISSION_GRANTED));
        if(denyLocation && denyCont){
            ActivityCompat.requestPermissions(getCurrentActivity(), PERMISSIONS_LOCATION, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 判断日历邮箱连接权限
     */
    @ReactMethod
    public void checkMailAndCalendarPermission(){
        // Requests calendar and contact permissions only when both calendar permissions and
        // READ_CONTACTS are denied; nothing is reported back to JavaScript.
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        boolean denyCont;
        int writeCalendar = ActivityCompat.checkSelfPermission(activity, WRITE_CALENDAR);
        int readCalendar = ActivityCompat.checkSelfPermission(activity, READ_CALENDAR);
        denyCont = ((readCalendar != PackageManager.PERMISSION_GRANTED) && (writeCalendar != PackageManager.PERMISSION_GRANTED));
        boolean denyLocation = (ActivityCompat.checkSelfPermission(activity, READ_CONTACTS) != PackageManager.PERMISSION_GRANTED);
        if(denyLocation && denyCont){
            ActivityCompat.requestPermissions(getCurrentActivity(),PERMISSIONS_MAILANDCALENDAR, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 获取定位信息
     * @param callback
     */
    @ReactMethod
    public void gainLocationInfo(Callback callback){
        // Takes whatever LocationUtils considers the best known location; no new fix is requested
        // here.
        Location location = LocationUtils.getBestLocation();
        WritableMap map = Arguments.createMap();
        // Coordinates fall back to (0, 0) when there is no fix.
        if(location != null){
            map.putDouble("lng",location.getLongitude());
            map.putDouble("lat",location.getLatitude());
        } else {
            map.putDouble("lng",0);
            map.putDouble("lat",0);
        }
        callback.invoke(map);
    }

    /**
     * 录音权限打开提示信息
     */
    @ReactMethod
    public void showRequestPermissionFailedDialogForAudio(){
        // Does nothing without an Activity; the dialog content comes entirely from PermissionUtil.
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        PermissionUtil.showRequestPermissionFailedDialogForAudio(activity);
    }

    /**
     * 权限申请失败提示
     * @param map
     */
    @ReactMethod
    public void showRequestPermissionFailedDialog(ReadableMap map){
        // The dialog is shown only when the map carries a content key; the two zero arguments go
        // to PermissionUtil unchanged.
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        if(map.hasKey("content")){
            String content = map.getString("content");
            PermissionUtil.showRequestPermissionFailedDialog(activity,content,0,0);
        }

    }

    @ReactMethod
    public void exitApp(){
        // The first call after the stored flag is absent shows the encouragement dialog and sets
        // the flag right away; every later call finishes the Activity and ends the process.
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        if (SPUtils.getBoolean(activity, "exit_app_encourage2")) {
            activity.finish();
            System.exit(0);
        } else {
            MobClickAgentUtil.onEvent(activity,"331","给浅言好评弹框");
            // The flag is saved before the dialog appears, so dismissing it any way still skips
            // the dialog next time.
            SPUtils.put(activity, "exit_app_encourage2", true);
            CustomDialog.showDialog(activity, StringUtils.getDialogSpannable("喜欢我，就给我鼓励吧~", 7, 9), R.string.goto_encourage, R.string.cruel_refused, new CustomDialog.DialogListener() {
                @Override
                public void onPositiveListener() {
                    MobClickAgentUtil.onEvent(activity,"331","点击去鼓励");
                    // Opening the store page leaves the app running; only the negative button
                    // exits.
                    ApkUtils.launchAppDetail(activity);
                }

                @Override
                public void onNegativeListener() {
                    MobClickAgentUtil.onEvent(activity,"331","点击残忍拒绝");
                    // finish is followed by System.exit(0), which ends the whole process, not just
                    // this Activity.
                    activity.finish();
                    System.exit(0);
                }
            });
        }
    }

    @ReactMethod
    public void exitAppLogin(){
        // Exits without the encouragement dialog or its stored flag.
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        activity.finish();
        System.exit(0);
    }

    @ReactMethod
    public void enterMessageNotification(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Opens the notification screen on top of the current Activity; no extras are passed.
        Intent  mIntent = new Intent(activity, MessageNotificationActivity.class);
        activity.startActivity(mIntent);
    }

    @ReactMethod
    public void resetURL(){
        try {
            Activity mActivity = getCurrentActivity();
            if(mActivity != null){
                // Replaces the Activity's intent with a bare ACTION_MAIN intent, so later
                // getIntent calls see none of the launch intent's data or extras.
                mActivity.setIntent(new Intent(Intent.ACTION_MAIN));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void updateUserVip(int userId, int version){

    }

    @ReactMethod
    public void setBlackList(ReadableArray blackListArr){
        // Stores the array reference as given in the static field; no copy or validation is made
        // here.
        blackList = blackListArr;
    }

    /**
     * 获取异常日志文件
     */
    @ReactMethod
    public void getErrorLogFile(Callback callback){
        // Same Activity fallback as requestLocationPermission; the callback gets 0 in every
        // failure case and a map otherwise.
        currentActivity = getCurrentActivity();
        if(currentActivity == null){
            if(MainActivity.currentActivity != null){
                currentActivity = MainActivity.currentActivity.get();
            }
        }
        if(currentActivity != null){
            // Both storage permissions must be granted for the emitted Boolean to be true.
            new RxPermissions(currentActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            LogUtil.d("TYUU","---获取崩溃日志列表: " + aBoolean);
                            if(aBoolean){
                                List<File> fileList = ApkUtils.gainErrorLogFile();
                                if (!fileList.isEmpty()& fileList.size() > 0) {
                                    // The last file in the list returned by ApkUtils is the one
                                    // sent.
                                    File destFile = fileList.get(fileList.size()-1);
                                    if (destFile.exists() && destFile.canRead()){
                                        byte[] bytes = ApkUtils.getByteStream(destFile);
                                        // Base64.DEFAULT inserts line breaks into long output, so
                                        // JavaScript receives a multi-line string.
                                        String code = Base64.encodeToString(bytes, Base64.DEFAULT);
                                        WritableMap writableMap = Arguments.createMap();
                                        // JavaScript gets {byte: base64 content, fileName: name};
                                        // 0 signals an empty list, an unreadable file or a denied
                                        // permission.
                                        writableMap.putString("byte", code);
                                        writableMap.putString("fileName", destFile.getName());
                                        callback.invoke(writableMap);
                                    } else {
                                        callback.invoke(0);
                                    }
                                } else {
                                    callback.invoke(0);
                                }
                            } else {
                                ToastUtil.showShort(currentActivity, "请为浅言打开存储权限");
                                callback.invoke(0);
                            }
                        }
                    });
        } else {
            callback.invoke(0);
        }
    }

    @ReactMethod
    public void baseConfig(ReadableMap map) {
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Both welcome and welcome_id must be present; getString and getInt are called without
        // hasKey checks.
        if (map != null) {
            String default_content = map.getString("welcome");
            int default_id =  map.getInt("welcome_id");
            // The keys saved here are the default diary text and its id, under the two SPUtils
            // keys below.
            SPUtils.put(activity, "edit_diary_default_content", default_content);
            SPUtils.put(activity, "edit_diary_default_content_id", default_id);
        }

    }

    /**
     * Emits diary_like with the four values under the keys shown; the parameter-to-key mapping is
     * fixed here, so the JavaScript handler reads like from user_id and unlike from my_like.
     */
    public static void diaryLike(String diaryId,int like,int unlike,int index){
        WritableMap param = Arguments.createMap();
        param.putString("diary_id", diaryId);
        param.putInt("user_id",like);
        param.putInt("my_like",unlike);
        param.putInt("index",index);
        sendTransMisson(reactContext, "diary_like",param);
    }


    /**
     * Emits diary_comment_success carrying only the diary id; like the other helpers it goes
     * through the static reactContext.
     */
    public static void diaryCommentSuccess(String diaryId){
        WritableMap param = Arguments.createMap();
        param.putString("diary_id", diaryId);
        sendTransMisson(reactContext, "diary_comment_success",param);
    }

    /**
     * Emits diary_delete_comment so JavaScript can drop the comment at the given index for that
     * diary.
     */
    public static void diaryDeleteComment(String diaryId,int index){
        WritableMap param = Arguments.createMap();
        param.putString("diary_id", diaryId);
        param.putInt("index",index);
        sendTransMisson(reactContext, "diary_delete_comment",param);
    }

    /**
     * Emits diary_delete_success with the diary id and its list index.
     */
    public static void diaryDeleteSuccess(String diaryId,int index){
        WritableMap param = Arguments.createMap();
        param.putString("diary_id", diaryId);
        param.putInt("index",index);
        sendTransMisson(reactContext, "diary_delete_success",param);
    }

    /**
     * comePage is forwarded as given so the JavaScript side can tell which page triggered the
     * unlike.
     */
    public static void diaryUnlikeSuccess(String diaryId,int index,String comePage){
        WritableMap param = Arguments.createMap();
        param.putString("diary_id", diaryId);
        param.putInt("index",index);
        param.putString("comePage",comePage);
        sendTransMisson(reactContext, "diary_unlike_success",param);
    }

    /**
     * Uses the same diary_like event name as diaryLike, but with a my_favorite key, so JavaScript
     * must tell the two apart by their keys.
     */
    public static void diaryCollectSuccess(String diaryId, int userId,int myFavorite, int index) {
        WritableMap param = Arguments.createMap();
        param.putString("diary_id", diaryId);
        param.putInt("user_id", userId);
        param.putInt("my_favorite", myFavorite);
        param.putInt("index", index);
        sendTransMisson(reactContext, "diary_like", param);
    }

    @ReactMethod
    public void huaWeiPhone(Promise promise) {
        // When PhoneUtils reports a fast repeat call, the method returns without resolving or
        // rejecting the promise.
        if (PhoneUtils.isFastClick()) return;
        promise.resolve(DeviceInfoUtil.isHuaWei());
    }

    /**
     * 跳转h5游戏界面
     * @param url
     * @param gameName
     */
    @ReactMethod
    public void enterGameWebView(String url, String gameName){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // The url and game name reach GameWebViewActivity as the url and title extras.
        Intent intent = new Intent(activity, GameWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", gameName);
        activity.startActivity(intent);
    }

    /**
     * 跳转视频兑换界面
     * @param userId
     */
    @ReactMethod
    public void enterRewardVideo(String userId){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        // Empty, null or the literal string undefined from JavaScript fall back to the stored
        // user's id.
        if(userId != null && userId.length() >= 1 && !userId.equals("undefined")){
            intent.putExtra("userId", userId);
        }else {
            intent.putExtra("userId", UserInfo.getUserInfo().getUserId());
        }
        activity.startActivity(intent);
    }


    /**
     * 跳转视频红豆界面
     */
    @ReactMethod
    public void enterBeanVideo(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Same intent as enterStarSignVideo: RewardVideoActivity with bean set to true and no
        // userId extra.
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra("bean", true);
        activity.startActivity(intent);
    }

    /**
     * 跳转视频领签到奖励界面
     */
    @ReactMethod
    public void enterStarSignVideo(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Builds exactly the same intent as enterBeanVideo, so RewardVideoActivity cannot tell the
        // two apart.
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra("bean", true);
        activity.startActivity(intent);
    }

    /**
     * Lets native code ask JavaScript to refresh user data; the event carries no params.
     */
    public static void updateRnUserInfo(){
        sendTransMisson(UtilModule.reactContext, "update_rn_user_info",null);
    }

    @ReactMethod
    public void buyVipSuccess(ReadableMap map){
        // val_array defaults to an empty string and reminder_msg to an empty string when absent;
        // either being an explicit null aborts the method.
        String updValArray = "";
        String reminderMsg;
        if(map.hasKey("val_array")){
            updValArray = map.getString("val_array");
        }
        if(map.hasKey("reminder_msg")){
            reminderMsg = map.getString("reminder_msg");
        } else {
            reminderMsg = "";
        }
        if(reminderMsg == null || updValArray == null){
            return;
        }
        // Uses the top Activity tracked by ActivityManager rather than React's current Activity,
        // and stops if it is already finishing.
        Activity activity = ActivityManager.getInstance().getLastActivity();
        if(activity.isFinishing()){
            return;
        }
        // val_add and reminder_type must be present, since they are read without hasKey checks.
        int valAdd = map.getInt("val_add");
        int reminderType = map.getInt("reminder_type");
        CommentResultManager.INSTANCE.disposeCommentReward(activity,valAdd,reminderMsg,reminderType,updValArray);
    }

    /**
     * 保存闪屏状态
     * @param status 广告闪屏显示状态
     */
    @ReactMethod
    public void saveSplashWithStatus(int status){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Stored as an int under adroi_splash; getSplashStatus reads the same key.
        SPUtils.put(activity, "adroi_splash", status);
    }

    /**
     * 获取闪屏状态
     */
    @ReactMethod
    public void getSplashStatus(Promise promise){
        // Falls back to MainActivity's weak reference before reading; the promise is resolved with
        // whatever SPUtils.getInt returns for that key.
        Activity activity = getCurrentActivity();
        if(activity == null){
            if(MainActivity.currentActivity != null){
                activity = MainActivity.currentActivity.get();
            }
        }
        promise.resolve(SPUtils.getInt(activity, "adroi_splash"));
    }

    /**
     * 激励视频签名
     */
    @ReactMethod
    public void rewardVideoSign(Promise promise){
        // Resolves with EncryptUtil.getSHA256 applied to the fixed key and id string below; the id
        // part matches what rewardVideoID returns.
        String rewardVideoSign = "YOUR_REWARD_APP_KEY:YOUR_REWARD_VIDEO_ID";
        promise.resolve(EncryptUtil.getSHA256(rewardVideoSign));
    }

    /**
     * 激励视频ID
     */
    @ReactMethod
    public void rewardVideoID(Promise promise){
        // Resolves with the same video id string that is embedded in the rewardVideoSign input.
        promise.resolve("YOUR_REWARD_VIDEO_ID");
    }

    /**
     * 有聊新闻
     */
    @ReactMethod
    public void enterObleVelNews(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Only the first call per module instance triggers sdkConfig and sdkLocation; every call
        // opens the news screen.
        if(oblevelPage){
            oblevelPage = false;
            // 请求并更新sdk配置信息
            OblevelNews.INSTANCE.sdkConfig();
            // 定位请求获取定位信息
            OblevelNews.INSTANCE.sdkLocation();
        }
        Intent  mIntent = new Intent(activity, OblevelNewsActivity.class);
        activity.startActivity(mIntent);
    }

    /**
     * 我的星球邀请粉丝
     * @param starId
     */
    @ReactMethod
    public void enterInviteFans(int starId){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Passes starId as an int extra; cpInviteUser opens the same activity with cpId instead.
        Intent  mIntent = new Intent(activity, InviteFansMemberActivity.class);
        mIntent.putExtra("starId", starId);
        activity.startActivity(mIntent);
    }

    /**
     * 邀请CP成员
     * @param cpId
     * @param umengId
     */
    @ReactMethod
    public void cpInviteUser(int cpId, String umengId, String comePage){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // comePage is sent under the title extra, not a key of its own.
        Intent  mIntent = new Intent(activity, InviteFansMemberActivity.class);
        mIntent.putExtra("cpId", cpId);
        mIntent.putExtra("umengId", umengId);
        mIntent.putExtra("title", comePage);
        activity.startActivity(mIntent);
    }

    /**
     * Set by firstOpenQianYan and read by agreeToUseQianYan; no shown code sets it back to false.
     */
    private boolean firstOpen = false;

    /**
     * 首次打开浅言
     */
    @ReactMethod
    public void firstOpenQianYan(){
        firstOpen = true;
    }

    @ReactMethod
    public void agreeToUseQianYan(){
        // After firstOpenQianYan, event 3024 is posted after a 1500 ms sleep on a new background
        // thread; otherwise it is posted at once on the calling thread.
        if(firstOpen){
            new Thread(() -> {
                try {
                    Thread.sleep(1500);
                    RxBus.getDefault().post(new RxBusEvent(3024));
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
            }).start();
        } else {
            RxBus.getDefault().post(new RxBusEvent(3024));
        }
    }

    /**
     * 跳转设置界面
     */
    @ReactMethod
    public void openAPPSetting(){
        Activity activity = getCurrentActivity();
        // Falls back to MainActivity's weak reference, checking that the referenced Activity still
        // exists.
        if(activity == null && MainActivity.currentActivity != null && MainActivity.currentActivity.get() != null){
            activity =  MainActivity.currentActivity.get();
        }
        if(activity == null){
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // resolveActivity guards against devices with no settings screen for this intent, which
        // would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    @ReactMethod
    public void commentToGetVip(boolean status){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // The key is scoped per user id, and getCommentStatus reads the same key.
        String key = "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().getUserId();
        boolean contains = SPUtils.contains(activity, key);
        // The first call stores the given status; later calls can only lower it to false. Example:
        // true then false gives false, and false then true stays false.
        if(!contains){
            SPUtils.put(activity,  key, status);
        }else {
            if(!status){
                SPUtils.put(activity,  key, false);
            }
        }
    }

    /**
     *  获取签到广告点击评论状态
     * @param callback
     */
    @ReactMethod
    public void getCommentStatus(Callback callback){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Reads the per-user status written by commentToGetVip and passes it to JavaScript as a
        // primitive boolean.
        callback.invoke(SPUtils.getBoolean(activity, "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().getUserId()).booleanValue());
    }

    /**
     * 获取广告配置
     * @param key
     * @param callback
     */
    @ReactMethod
    public void getAdverInfoWithKey(String key, Callback callback){
        // Returns the is_show value of the last advert whose region code equals key; with no
        // match, 0.
        int adverStatus = 0;
        List<FunctionUpdData.Advert> adverList = FunctionUpdManager.INSTANCE.getAdverts();
        for (int i = 0; i < adverList.size(); i++) {
            if(adverList.get(i).getRegion_code().equals(key)){
                adverStatus = adverList.get(i).is_show();
            }
        }
        callback.invoke(adverStatus);
    }

    /**
     * 路由到钱包记录
     */
    @ReactMethod
    public void routeWalletRecordPage(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // Opens the record screen without extras; the three routes below follow the same pattern.
        Intent intent = new Intent(activity, TreasureRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 路由到红豆记录
     */
    @ReactMethod
    public void routeBeanWalletRecordPage(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, BeanRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 路由到评论界面
     */
    @ReactMethod
    public void routeCommentPage(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, CommentMessageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 路由到我的动态界面
     */
    @ReactMethod
    public void routeDynamicPage(){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity, DynamicActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 路由到日记详情
     * @param map index、日记信息、来源页面
     */
    @ReactMethod
    public void routeDiaryDetailPage(ReadableMap map){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // index and diaryInfo must be present; comePage is optional and defaults to an empty
        // string.
        int index = map.getInt("index");
        String comePage = "";
        if(map.hasKey("comePage")){
            comePage = map.getString("comePage");
        }
        ReadableMap diaryBeanNew = map.getMap("diaryInfo");
        // DiaryBean.Companion.map2Bean converts the JavaScript diary map before
        // DiaryDetailActivity is started with it.
        DiaryBean diaryBean = DiaryBean.Companion.map2Bean(diaryBeanNew);
        DiaryDetailActivity.Companion.start(activity,diaryBean, index,comePage);
    }

    /**
     * 保存分享动态CDN
     * @param shareCDNStr
     */
    @ReactMethod
    public void saveShareCDNdomain(String shareCDNStr){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // TextUtils.isEmpty also returns true for null, so both null and an empty string leave any
        // stored domain untouched.
        if(!TextUtils.isEmpty(shareCDNStr)){
            SPUtils.put(activity,  "share_cdn_domain", shareCDNStr);
        }
    }

    /**
     * 向RN发送事件
     */
    public static void sendTransMisson( ReactContext reactContext, String type, @Nullable WritableMap params) {
        // Emits through RCTDeviceEventEmitter; when the given context is null it uses
        // MainActivity.reactContextActivity, and any exception is logged and swallowed, so callers
        // never see a failed emit.
        try {
            if(reactContext!=null){
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(type, params);
            }else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(type, params);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }

    /**
     * 路由到背包
     * @param map
     */
    @ReactMethod
    public void routeKnapsackPage(ReadableMap map){
        Activity activity = getCurrentActivity();
        if(activity == null){
            return;
        }
        // userId and type each default to 0 when JavaScript omits them.
        int type = 0;
        int userId = 0;
        if(map.hasKey("userId")){
            userId = map.getInt("userId");
        }
        if(map.hasKey("type")){
            type = map.getInt("type");
        }
        BackpackActivity.Companion.start(activity,userId,type);
    }

}
