/*
 * Connects React Native and the native scrapbook screens in both directions. The ReactMethods take
 * the current activity, usually record a page name through ApiSp, and start a scrap activity with
 * extras built from the JS arguments. When no activity is available they do nothing. The static
 * methods let native code send favorite, like, comment, status and list-refresh events to
 * JavaScript through the context captured by the constructor. Book lists arrive from JS as arrays
 * and are parsed into beans with JSONUtils before being passed as intent extras.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.RNPayloadActivity;
import com.zhy.qianyan.scrap.activity.ChooseScrapBookActivity;
import com.zhy.qianyan.scrap.activity.EditScrapBookActivity;
import com.zhy.qianyan.scrap.activity.MineScrapListActivity;
import com.zhy.qianyan.scrap.activity.ScrapBookActivity;
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity;
import com.zhy.qianyan.scrap.activity.ScrapHomeActivity;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.utils.ApiSp;
import com.zhy.qianyan.utils.JSONUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScrapModule extends ReactContextBaseJavaModule {

    /**
     * Static so the emitters can reach JS without an instance. While it is null, sendTransMisson
     * falls back to MainActivity's context.
     */
    public static ReactContext reactContext;
    /**
     * Overwritten by each launching method, so it holds the activity from the most recent call.
     */
    public Activity currentActivity;

    public ScrapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void startScrap(ReadableMap params) {
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // The recorded page name matches the activity being started. creatScrap and
            // startScrapSquare also record ScrapHomeActivity.
            new ApiSp(currentActivity).setCurrentPage("ScrapHomeActivity");
            Intent intent = new Intent(currentActivity, ScrapHomeActivity.class);
            // startScrapSquare starts the same screen with the same "object" value 1.
            intent.putExtra("object",1);
            currentActivity.startActivity(intent);
        }
    }

    @ReactMethod
    public void startScrapDetail(ReadableMap params) {
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            new ApiSp(currentActivity).setCurrentPage("ScrapDetailActivity");
            Intent intent = new Intent(currentActivity, ScrapDetailActivity.class);
            // Both keys are optional and a missing one just leaves its extra out; "object2" is
            // always 1.
            if (params.hasKey("scrap_detail"))
                intent.putExtra("object", JSONUtils.parseObject(params.getString("scrap_detail"), ScrapResponseBean.class));
            if (params.hasKey("book_id"))
                intent.putExtra("book_id", params.getInt("book_id"));
            intent.putExtra("object2", 1);
            currentActivity.startActivity(intent);
        }
    }

    @ReactMethod
    public void creatScrap(ReadableMap params) {
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            new ApiSp(currentActivity).setCurrentPage("ScrapHomeActivity");
            Intent intent = new Intent(currentActivity, ScrapHomeActivity.class);
            // Marks a create request with "isCreateScrap" instead of the "object" extra the other
            // ScrapHomeActivity launches use.
            intent.putExtra("isCreateScrap",true);
            currentActivity.startActivity(intent);
        }
    }

    @ReactMethod
    public void goBackActivity(String page,Boolean isRn){
        currentActivity = getCurrentActivity();
        if(currentActivity != null){
            // The page is a class name relative to the package. For example,
            // "scrap.activity.ScrapHomeActivity" records "ScrapHomeActivity" and targets
            // "<package>.scrap.activity.ScrapHomeActivity". A page with no dot is recorded whole.
            String[] strings = page.split("\\.");
            String currentPage = strings[strings.length-1];
            new ApiSp(currentActivity).setCurrentPage(currentPage);
            Intent intent = new Intent();
            String className = currentActivity.getPackageName() + "." + page;
            ComponentName componentName = new ComponentName(currentActivity.getPackageName(),className);
            intent.putExtra("FromRN",isRn);
            intent.setComponent(componentName);
            currentActivity.startActivity(intent);
        }
    }

    @ReactMethod
    public void finishActivity() {
        // Finishes the payload activity only when one is registered; otherwise this call has no
        // effect.
        if (RNPayloadActivity.Companion.getPayloadActivity() != null) {
            RNPayloadActivity.Companion.getPayloadActivity().finish();
        }
    }

    @ReactMethod
    public void startScrapBook(ReadableMap params) {
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            new ApiSp(currentActivity).setCurrentPage("ScrapBookActivity");
            Intent intent = new Intent(currentActivity, ScrapBookActivity.class);
            // The "herUid" key is read with no hasKey check, unlike startScrapDetail.
            intent.putExtra("herUid",params.getInt("herUid"));
            currentActivity.startActivity(intent);
        }
    }

    @ReactMethod
    public void startScrapSquare(ReadableMap params) {
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            new ApiSp(currentActivity).setCurrentPage("ScrapHomeActivity");
            Intent intent = new Intent(currentActivity, ScrapHomeActivity.class);
            intent.putExtra("object",1);
            currentActivity.startActivity(intent);
        }
    }

    public static void scrapFavorite(ScrapResponseBean scrap_detail) {
        WritableMap params = Arguments.createMap();
        // The bean is sent as a JSON string, so JS must parse it. The cancel variant below uses
        // the same shape under another event name.
        params.putString("scrap_detail", JSONUtils.toJSONString(scrap_detail));
        sendTransMisson(reactContext, "scrap_favorite", params);
    }

    public static void scrapCancelFavorite(ScrapResponseBean scrap_detail) {
        WritableMap params = Arguments.createMap();
        params.putString("scrap_detail", JSONUtils.toJSONString(scrap_detail));
        sendTransMisson(reactContext, "scrap_cancel_favorite", params);
    }

    public static void scrapLike(int book_id, int sheet_id) {
        WritableMap params = Arguments.createMap();
        params.putInt("book_id", book_id);
        params.putInt("sheet_id", sheet_id);
        // Like and cancel-like send identical maps and differ only in the event name.
        sendTransMisson(reactContext, "scrap_like", params);
    }

    public static void scrapCommentSuccess(int book_id) {
        WritableMap params = Arguments.createMap();
        params.putInt("book_id", book_id);
        sendTransMisson(reactContext, "scrap_comment_success", params);
    }

    public static void scrapCancelLike(int book_id, int sheet_id) {
        WritableMap params = Arguments.createMap();
        params.putInt("book_id", book_id);
        params.putInt("sheet_id", sheet_id);
        sendTransMisson(reactContext, "scrap_cancel_like", params);
    }

    public static void scrapUpdateStatus() {
        // Sends the event with no payload, as refreshScrapBookList does.
        sendTransMisson(reactContext, "update_scrap_state",null);
    }

    /**
     * Same emitter as the QQ wallet module: it uses the given context or MainActivity's, and logs
     * rather than rethrows any failure.
     */
    public static void sendTransMisson(ReactContext context, String evenName, @Nullable WritableMap params){
        try {
            if(context != null){
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(evenName, params);
            }else{
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(evenName, params);
            }
        }catch(Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "HandDiary";
    }

    @ReactMethod
    public void stepCreateScrapBook() {
        // Unlike most launchers, this one records no page name through ApiSp.
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, EditScrapBookActivity.class);
            currentActivity.startActivity(intent);
        }
    }

    @ReactMethod
    public void stepScrapBookDetail(ReadableMap params) {
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // Both keys are required; if either is missing, nothing is started.
            if (params.hasKey("scrapBookList") && params.hasKey("scrapBookDetail")) {

                // The array is parsed from its string form into beans.
                List<ScrapBookBean> scrapBookList = JSONUtils.parseArray(params.getArray("scrapBookList").toString(), ScrapBookBean.class);
                ScrapBookBean scrapBookListhead = new ScrapBookBean();
                // An empty bean is inserted at index 0, so every parsed book shifts one position
                // down in the list passed on.
                scrapBookList.add(0, scrapBookListhead);

                ScrapBookBeans scrapBooks = new ScrapBookBeans();
                scrapBooks.setScrapBookList(scrapBookList);

                try {
                    // The detail map's string form is parsed as JSON and its "NativeMap" field is
                    // read as the bean. If that parsing fails, the stack trace is printed and no
                    // activity starts.
                    JSONObject allCountryJSONObject = new JSONObject(params.getMap("scrapBookDetail").toString());
                    ScrapBookBean scrapBookBean = JSONUtils.parseObject(allCountryJSONObject.get("NativeMap").toString(), ScrapBookBean.class);
                    Intent intent = new Intent(currentActivity, MineScrapListActivity.class);
                    intent.putExtra("object", scrapBookBean);
                    intent.putExtra("object2", scrapBooks);
                    currentActivity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @ReactMethod
    public void showChooseBookDialog(ReadableMap params) {
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            if (params.hasKey("scrapBookList")) {
                // The list is passed as parsed, without the empty head entry that
                // stepScrapBookDetail inserts.
                List<ScrapBookBean> scrapBookList = JSONUtils.parseArray(params.getArray("scrapBookList").toString(), ScrapBookBean.class);
                ScrapBookBeans scrapBooks = new ScrapBookBeans();
                scrapBooks.setScrapBookList(scrapBookList);
                Intent intent = new Intent(currentActivity, ChooseScrapBookActivity.class);
                intent.putExtra("object", scrapBooks);
                currentActivity.startActivity(intent);
            }
        }
    }

    public static void refreshScrapBookList(){
        sendTransMisson(reactContext, "refresh_scrap_book_list",null);
    }
}
