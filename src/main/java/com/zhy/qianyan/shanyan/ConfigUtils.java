/*
 * Builds the one-key-login authorization page for the ShanYan SDK and wires the extra login
 * buttons drawn on it. getCJSConfig inflates the custom views, places them with RelativeLayout
 * parameters and calls otherLogin to attach click handlers before everything is packed into a
 * ShanYanUIConfig. Each alternative-login click logs an analytics event and sends a
 * "SHANYAN_LOGIN" event carrying a token string to the React Native side through EasyLoginModule.
 * Some handlers then close the SDK's authorization activity, either at once or after a two-second
 * delay.
 */
package com.zhy.qianyan.shanyan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.module.EasyLoginModule;
import com.zhy.qianyan.utils.ApkUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;

public class ConfigUtils {

    /**
     * 闪验授权页界面配置
     * @param context  上下文
     * @return 授权页配置
     */
    public static ShanYanUIConfig getCJSConfig(final Context context){

        // 一键登录按钮图片
        Drawable logBtnImgPath = context.getResources().getDrawable(R.mipmap.btn_login);
        // 自定义控件4  授权页背景
        Drawable authBGImgPath = context.getResources().getDrawable(R.drawable.app_img_logo_bg);
        // 自定义控件5 logo图标
        Drawable logoImgPath  = context.getResources().getDrawable(R.mipmap.logo_round);

        // 自定义控件2  loading动画
        RelativeLayout mDialogView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_demo_dialog_layout, null);
        // The loading overlay fills the whole page but starts as GONE, so it stays hidden until
        // something makes it visible.
        RelativeLayout.LayoutParams uiParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mDialogView.setLayoutParams(uiParams);
        mDialogView.setVisibility(View.GONE);
        // 自定义控件3 号码区域背景
        RelativeLayout mPhoBackground = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_demo_phobackground, null);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Puts the number-area background 231dp below the top, centred horizontally. This converts
        // through AbScreenUtils, so the gap keeps the same physical size on screens of different
        // density.
        params3.setMargins(0, AbScreenUtils.dp2px(context, 231.0F), 0, 0);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        mPhoBackground.setLayoutParams(params3);
        // 自定义控件3 第三方登录
        RelativeLayout mOtherLoginLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.shanyan_demo_other_login_item,null);

        // The alternative-login layout is sized to fill its parent. Where it actually lands is
        // decided by the margins later passed to setRelativeCustomView.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params2.setMargins(0, 0, 0, 0);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOtherLoginLayout.setLayoutParams(params2);

        // Click listeners are attached here, before the view is handed to the builder, so the
        // buttons already work when the SDK shows the page.
        otherLogin(context,mOtherLoginLayout);

        return new ShanYanUIConfig.Builder()

                //设置授权页进入退出动画
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                //授权页背景图
                .setAuthBGImgPath(authBGImgPath)
                //设置dialog遮罩的透明程度，0为完全透明
                .setDialogDimAmount(0)
                //设置不隐藏状态栏
                .setStatusBarHidden(false)
                //设置是否隐藏导航(标题)
                .setAuthNavHidden(true)
                //设置应用Logo图片
                .setLogoImgPath(logoImgPath)
                //设置LogoWidth
                .setLogoWidth(100)
                //设置Logo高度
                .setLogoHeight(100)
                //设置Logo Y偏移量
                .setLogoOffsetY(106)
                //设置Logo不隐藏
                .setLogoHidden(false)
                //设置手机号颜色
                .setNumberColor(Color.parseColor("#ffffff"))
                //设置 手机号 y偏移量
                .setNumFieldOffsetY(271)
                //设置手机号文本大小
                .setNumberSize(15)
                //设置 一键登录按钮文本为空
                .setLogBtnText("")
                //设置 一键登录按钮图片
                .setLogBtnImgPath(logBtnImgPath)
                //设置 按钮 高度
                .setLogBtnHeight(35)
                //设置 宽度
                .setLogBtnWidth(250)
                //设置 按钮Y偏移量
                .setLogBtnOffsetY(310)
                //设置 开发者 隐私条款1
                .setAppPrivacyOne("隐私政策","https://app.example/h5/social/lay.html")
                //设置 隐私条款2
                .setAppPrivacyTwo("服务条款", "https://app.example/h5/social/agreement.html")
                //设置 隐私条款 颜色
                .setAppPrivacyColor(Color.parseColor("#ffffff"), Color.parseColor("#58ADFF"))
                //设置隐私条款其他文字描述
                .setPrivacyText("同意", "和", "、", "", "并授权浅言获取本机号码")
                //设置 运营商协议不在末尾
                .setOperatorPrivacyAtLast(false)
                //设置 隐私条款书名号不隐藏
                .setPrivacySmhHidden(false)
                //隐藏 隐私条款复选框
                .setCheckBoxHidden(true)
                //设置隐私条款对齐方式居中靠齐
                .setPrivacyGravityHorizontalCenter(true)
                //设置隐私条款 字体大小
                .setPrivacyTextSize(10 )
                //设置 隐私条款 距离底部偏移量
                .setPrivacyOffsetBottomY(44)
                //隐藏底部描述信息
                .setSloganHidden(true)
                .setShanYanSloganHidden(true)
                .addCustomView(mPhoBackground,false,false,null)
                .setLoadingView(mDialogView)
                //添加第三方登录控件
                .setRelativeCustomView(mOtherLoginLayout,false,0,20,0,30,null)
                .build();
    }

    /**
     * Looks up the alternative-login controls in the inflated layout and gives each a click
     * handler. Every handler casts context to ReactContext, so the context passed to getCJSConfig
     * must be a React context, or the first click throws ClassCastException.
     */
    private  static void otherLogin(final Context context, RelativeLayout mOtherLoginLayout) {
        ImageView mWechatLoginIv = (ImageView) mOtherLoginLayout.findViewById(R.id.shanyan_dmeo_weixin);//微信登录
        ImageView mQQLoginIv = (ImageView) mOtherLoginLayout.findViewById(R.id.shanyan_dmeo_qq);//QQ登录
        ImageView mHuaWeiLoginIv = (ImageView) mOtherLoginLayout.findViewById(R.id.shanyan_dmeo_huawei);//华为登录
        TextView mOtherWayLogin = (TextView) mOtherLoginLayout.findViewById(R.id.otherWayLogin);//其他号码登录

        // The "weixin" handler only notifies the React side and leaves the authorization page
        // open.
        mWechatLoginIv.setOnClickListener(v -> {
            MobClickAgentUtil.onEvent(context, "773", "点击-微信登录");
            WritableMap dataMap = Arguments.createMap();
            dataMap.putString("token", "weixin");
            EasyLoginModule.sendTransMisson((ReactContext) context, "SHANYAN_LOGIN", dataMap);
        });
        mQQLoginIv.setOnClickListener(v -> {
            MobClickAgentUtil.onEvent(context, "773", "点击-QQ登录");
            WritableMap dataMap = Arguments.createMap();
            dataMap.putString("token", "qq");
            EasyLoginModule.sendTransMisson((ReactContext) context, "SHANYAN_LOGIN", dataMap);
            // The page is closed two seconds after the "qq" token is sent, on a background thread
            // so the click handler does not block the UI thread.
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    // finishAuthActivity is posted back to the UI thread through the activity held
                    // in MainActivity.currentActivity, because the sleep ran on a worker thread.
                    MainActivity.currentActivity.get().runOnUiThread(() -> OneKeyLoginManager.getInstance().finishAuthActivity());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        });
        // The "huawei" button is shown and given a handler only when the package named here is
        // installed. Otherwise it is hidden and gets no listener, so it can never send its token.
        if(ApkUtils.judgeAPPInstall("com.huawei.hwid", context)){
            mHuaWeiLoginIv.setVisibility(View.VISIBLE);
            mHuaWeiLoginIv.setOnClickListener(v -> {
                MobClickAgentUtil.onEvent(context, "773", "点击-华为登录");
                WritableMap dataMap = Arguments.createMap();
                dataMap.putString("token", "huawei");
                EasyLoginModule.sendTransMisson((ReactContext) context, "SHANYAN_LOGIN", dataMap);
                // Same delayed close as the "qq" handler: sleep two seconds off the UI thread,
                // then finish the authorization activity on the UI thread.
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                        MainActivity.currentActivity.get().runOnUiThread(() -> OneKeyLoginManager.getInstance().finishAuthActivity());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            });
        } else {
            mHuaWeiLoginIv.setVisibility(View.GONE);
        }
        mOtherWayLogin.setOnClickListener(v -> {
            MobClickAgentUtil.onEvent(context, "773", "点击-其他号码登录");
            WritableMap dataMap = Arguments.createMap();
            dataMap.putString("token", "another");
            EasyLoginModule.sendTransMisson((ReactContext) context, "SHANYAN_LOGIN", dataMap);
            // This runs directly in the click listener, already on the UI thread, so the page
            // closes at once with no delay, right after the "another" token is sent.
            OneKeyLoginManager.getInstance().finishAuthActivity();
        });
    }
}
