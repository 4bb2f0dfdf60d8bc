/*
 * Supplies the native modules and view managers that React Native exposes to JavaScript.
 * createNativeModules builds a new instance of each module on every call and passes each the same
 * ReactApplicationContext. createViewManagers does the same for two view managers, and
 * createJSModules returns an empty list.
 */
package com.zhy.qianyan;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zhy.qianyan.module.AliPayModule;
import com.zhy.qianyan.module.ArticleModule;
import com.zhy.qianyan.module.BaiduASRModule;
import com.zhy.qianyan.module.ClubModule;
import com.zhy.qianyan.module.DataBaseModule;
import com.zhy.qianyan.module.DefenderUtil;
import com.zhy.qianyan.module.DownloadBundleModule;
import com.zhy.qianyan.module.EasyLoginModule;
import com.zhy.qianyan.module.HMSModule;
import com.zhy.qianyan.module.IMConversationModule;
import com.zhy.qianyan.module.PhotoModule;
import com.zhy.qianyan.module.QQWalletPayModule;
import com.zhy.qianyan.module.QiniuModule;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.module.SensorModule;
import com.zhy.qianyan.module.SplashScreenModule;
import com.zhy.qianyan.module.UtilModule;
import com.zhy.qianyan.module.WXPayModule;
import com.zhy.qianyan.umeng.AnalyticsModule;
import com.zhy.qianyan.view.reactview.RNBUDBannerViewManager;
import com.zhy.qianyan.view.reactview.RNTextInputManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// 自定义的 Package
public class MyReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new mutable list on every call, so callers may add to it; every module here takes the
        // same reactContext.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SplashScreenModule(reactContext));//启动页

        modules.add(new SensorModule(reactContext));//传感器
        modules.add(new WXPayModule(reactContext));//微信支付
        modules.add(new UtilModule(reactContext));
        modules.add(new IMConversationModule(reactContext));//聊天
        modules.add(new ScrapModule(reactContext));
        modules.add(new QiniuModule(reactContext));//七牛云上传
        modules.add(new BaiduASRModule(reactContext));//百度语音识别
        modules.add(new PhotoModule(reactContext));//图片
        modules.add(new ClubModule(reactContext));//俱乐部处理
        modules.add(new AliPayModule(reactContext));//阿里支付
        modules.add(new QQWalletPayModule(reactContext));//QQ支付
        modules.add(new DefenderUtil(reactContext));
        modules.add(new AnalyticsModule(reactContext));//数据统计
        modules.add(new DownloadBundleModule(reactContext));//下载bundle包
        modules.add(new ArticleModule(reactContext));
        modules.add(new DataBaseModule(reactContext));//数据库
        modules.add(new EasyLoginModule(reactContext));//便捷登录
        modules.add(new HMSModule(reactContext));
        return modules;
    }


    // Backwards compatibility
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // Not marked @Override; it returns the shared immutable empty list, so callers cannot add
        // to it.
        return Collections.emptyList();
    }

    // Return the list of view managers that should be instantiated by createViewManagers.
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException. RNBUDBannerViewManager is built without a context, while
        // RNTextInputManager receives reactContext.
        return Arrays.<ViewManager>asList(
                new RNBUDBannerViewManager(),
                new RNTextInputManager(reactContext)
        );
    }
}
