/*
 * Lets React Native JavaScript open the native article-set screens and hear back when an article
 * is published. Each @ReactMethod takes the current Activity, returns quietly when there is none,
 * and starts the target Activity with an Intent; all but routeCorpusDraftList first drop the call
 * when PhoneUtils.isFastClick reports true. publishArticleSuccess is static, so native screens can
 * notify JavaScript through sendTransMisson using the context the constructor saved.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.articleset.activity.ArticleSetDetailActivity;
import com.zhy.qianyan.articleset.activity.ArticleSetDraftActivity;
import com.zhy.qianyan.articleset.activity.CreateArticleSetActivity;
import com.zhy.qianyan.articleset.activity.MineArticleActivity;
import com.zhy.qianyan.utils.PhoneUtils;

public class ArticleModule extends ReactContextBaseJavaModule {

    public static String TAG = "ArticleModule";

    /**
     * Reassigned at the start of every navigation method, so it holds the last Activity seen, not
     * one tied to a single call.
     */
    public Activity currentActivity;
    /**
     * Static and overwritten by every constructor call, so publishArticleSuccess can emit without
     * a module instance.
     */
    public static ReactContext reactContext;


    public ArticleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }


    @ReactMethod
    public void createArticle() {
        currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            return;
        }
        if (PhoneUtils.isFastClick()) {
            return;
        }

        Intent aboutIntent = new Intent(currentActivity, CreateArticleSetActivity.class);

        currentActivity.startActivity(aboutIntent);

    }

    @ReactMethod
    public void articleDraft() {
        currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            return;
        }
        if (PhoneUtils.isFastClick()) {
            return;
        }

        Intent aboutIntent = new Intent(currentActivity, ArticleSetDraftActivity.class);

        currentActivity.startActivity(aboutIntent);

    }

    @ReactMethod
    public void mineArticle() {
        currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            return;
        }
        if (PhoneUtils.isFastClick()) {
            return;
        }

        Intent aboutIntent = new Intent(currentActivity, MineArticleActivity.class);

        currentActivity.startActivity(aboutIntent);

    }

    @ReactMethod
    public void articleDetail(ReadableMap params) {
        currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            return;
        }

        // articleId defaults to 0 when the map lacks the key, so the detail screen still starts
        // and receives 0 under the "articleId" extra.
        int articleId = 0;
        if (params.hasKey("articleId")) {
            articleId = params.getInt("articleId");
        }
        if (PhoneUtils.isFastClick()){
            return;
        }

        Intent aboutIntent = new Intent(currentActivity, ArticleSetDetailActivity.class);
        aboutIntent.putExtra("articleId",articleId);

        currentActivity.startActivity(aboutIntent);

    }

    public static void publishArticleSuccess() {
        // Sends publish_article_success with no payload. If no module was ever built, the static
        // context is null and the emit falls back to MainActivity.reactContextActivity.
        sendTransMisson(reactContext,"publish_article_success", null);
    }



    @ReactMethod
    public void routeCorpusDraftList() {
        currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            return;
        }
        // Opens the same draft screen as articleDraft but has no fast-click guard, so repeated
        // calls can each start an Activity.
        Intent aboutIntent = new Intent(currentActivity, ArticleSetDraftActivity.class);

        currentActivity.startActivity(aboutIntent);
    }

    /**
     * Same emit helper as in the other modules: it uses the given context or else
     * MainActivity.reactContextActivity, and it logs and swallows any exception so callers never
     * see it.
     */
    public static void sendTransMisson(ReactContext reactContext,String transactionName, @Nullable WritableMap writableMap) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(transactionName, writableMap);
            } else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(transactionName, writableMap);
            }
        } catch (Exception exception) {
            Log.e("ReactNative", "Caught Exception: " + exception.getMessage());
        }
    }
    @Override
    public String getName() {
        // JavaScript looks this module up by the name "ArticleModule".
        return "ArticleModule";
    }

}
