/*
 * Lets React Native sign in to and out of a Huawei account through the HMS account kit. signIn
 * asks for an authorization code, an access token and the uid. It starts the SDK's sign-in
 * activity with RESULT_CODE and keeps the JavaScript promise in reactPromise. The activity
 * listener registered in the constructor then matches that request code, parses the result and
 * resolves the promise with account fields or null. signOut reuses the service from signIn, or
 * creates a default one, and resolves true when the sign-out task completes. hwsLoginAble reports
 * whether the com.huawei.hwid package is installed.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.PhoneUtils;

import org.jetbrains.annotations.NotNull;

public class HMSModule extends ReactContextBaseJavaModule {
    public static String TAG = "HMSModule";
    /**
     * Created by signIn or signOut and kept for later calls, so signOut acts on the service from
     * the last sign-in whenever there is one.
     */
    private AccountAuthService service;
    /**
     * Holds the promise from the latest signIn. A new call overwrites it, so only the promise
     * stored when the result arrives gets resolved.
     */
    private Promise reactPromise = null;

    public ReactContext reactContext;
    /**
     * Links startActivityForResult in signIn to the check in onActivityResult; both must use this
     * same value.
     */
    private final int RESULT_CODE = 8888;

    public HMSModule(ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
        this.reactContext = reactContext;
        // Registering once here, in the constructor, lets sign-in results from the host activity
        // reach the listener below.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @NotNull
    @Override
    public String getName() {
        return "HMSModule";
    }

    @ReactMethod
    public void hwsLoginAble(Callback callback) {
        Activity activity = getCurrentActivity();
        // Falls back to MainActivity's stored activity; if none is available, the callback is
        // never invoked.
        if (activity == null) {
            activity = MainActivity.currentActivity.get();
            if (activity == null) {
                return;
            }
        }
        // Passes the callback the result of ApkUtils.judgeAPPInstall for the Huawei ID package.
        callback.invoke(ApkUtils.judgeAPPInstall("com.huawei.hwid", activity));
    }


    @ReactMethod
    public void signIn(Promise promise) {
        // A rapid repeat tap resolves null at once, the same value JavaScript gets for a failed
        // sign-in.
        if (PhoneUtils.isFastClick()) {
            promise.resolve(null);
            return;
        }
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = MainActivity.currentActivity.get();
            if (activity == null) {
                promise.resolve(null);
                return;
            }
        }
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAuthorizationCode()
                .setAccessToken()
                .setUid()
                .createParams();
        service = AccountAuthManager.getService(activity, authParams);
        // The promise is stored after the launch, and the result comes back through the activity
        // listener rather than here.
        activity.startActivityForResult(service.getSignInIntent(), RESULT_CODE);
        reactPromise = promise;
    }

    @ReactMethod
    public void signOut(Promise promise) {
        LogUtil.d("Wanzi", "登出");
        // A rapid repeat resolves false, and so does the case with no service and no activity.
        if (PhoneUtils.isFastClick()) {
            promise.resolve(false);
            return;
        }
        if (service == null) {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = MainActivity.currentActivity.get();
            }
            if (activity == null) {
                promise.resolve(false);
                return;
            }
            service = AccountAuthManager.getService(activity, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM);
        }
        Task<Void> task = service.signOut();
        // Resolves true once the task completes, whether or not the sign-out succeeded, because
        // the task's outcome is not checked.
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                promise.resolve(true);
                Log.i(TAG, "signOut complete");
            }
        });
    }

    ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            //当startActivityForResult()调用之后
            //开发者在onActivityResult()中接收处理回调结果。
            if (requestCode == RESULT_CODE) {
                // A result with this request code but no stored promise is ignored.
                if (reactPromise == null) {
                    return;
                }
                Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
                LogUtil.d("TYUU", "requestCode: " + requestCode + "--" + authAccountTask.isSuccessful());
                if (authAccountTask.isSuccessful()) {
                    // 获取授权成功后返回的account对象
                    AuthAccount authAccount = authAccountTask.getResult();
                    // On success, JavaScript receives string fields such as openId, uid,
                    // displayName, photoUrl, accessToken and serverAuthCode, plus integer status
                    // and gender, each copied from the matching AuthAccount getter.
                    WritableMap paramsWrite = Arguments.createMap();
                    paramsWrite.putString("openId", authAccount.getOpenId());
                    paramsWrite.putString("uid", authAccount.getUid());
                    paramsWrite.putString("displayName", authAccount.getDisplayName());
                    paramsWrite.putString("photoUrl", authAccount.getAvatarUriString());
                    paramsWrite.putString("accessToken", authAccount.getAccessToken());
                    paramsWrite.putInt("status", authAccount.getStatus());
                    paramsWrite.putInt("gender", authAccount.getGender());
                    paramsWrite.putString("serviceCountryCode", authAccount.getServiceCountryCode());
                    paramsWrite.putString("countryCode", authAccount.getCountryCode());
                    paramsWrite.putString("unionId", authAccount.getUnionId());
                    paramsWrite.putString("serverAuthCode", authAccount.getAuthorizationCode());
                    reactPromise.resolve(paramsWrite);
                } else {
                    // 获取授权失败
                    reactPromise.resolve(null);
                    // Failure resolves null before logging; the log casts the task's exception to
                    // ApiException to read its status code.
                    LogUtil.e(TAG, "sign in failed:" +
                            ((ApiException) authAccountTask.getException()).getStatusCode());
                }
            }
        }
    };

    //推送事件到RN
    public static void sendTransMisson(ReactContext reactContext, String eventName, @Nullable
            WritableMap params) {
        try {
            // Prefers the passed context and otherwise uses MainActivity.reactContextActivity; if
            // both are null, the NullPointerException is caught and only logged, so the event is
            // dropped.
            if (reactContext != null) {
                reactContext.
                        getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).
                        emit(eventName, params);
            } else {
                MainActivity.reactContextActivity.
                        getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).
                        emit(eventName, params);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }
}
