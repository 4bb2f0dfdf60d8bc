/*
 * Shows the React Native component "BuyRecharge" inside a native layout that adds a custom title
 * bar. onCreate builds the native views first, then starts the React application in the layout's
 * react_native_activity root view using the activity's React instance manager, with no initial
 * props.
 */
package com.zhy.qianyan.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactRootView;
import com.jaeger.library.StatusBarUtil;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CustomTitleBar;

public class BuyRechargeActivity extends ReactActivity {

    private CustomTitleBar titleBar;
    private ReactRootView reactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status-bar icons need API 23 or later, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
        }
        setContentView(R.layout.rn_common_layout);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.buy_recharge);
        reactRootView = (ReactRootView)findViewById(R.id.react_native_activity);
        reactRootView.startReactApplication(getReactInstanceManager(), getMainComponentName(), null);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                // The back arrow only closes the screen; the settings and menu buttons do nothing
                // here.
                finish();
            }

            @Override
            public void onSettingClicked(View v) {

            }

            @Override
            public void onMenuClicked(View v) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Lets the default React back handling run first, then closes the activity whatever that
        // handling did.
        super.onBackPressed();
        finish();
    }

    @Override
    protected String getMainComponentName() {
        return "BuyRecharge";
    }
}
