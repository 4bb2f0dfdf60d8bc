/*
 * Shows whether the system allows this app's notifications, using a switch image and a warning
 * text that is visible only when they are off. The state is read again in every onResume, so the
 * screen updates when the user comes back from system settings. Tapping the switch only shows a
 * toast that matches the current state and changes nothing itself.
 */
package com.zhy.qianyan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.qianyan.utils.DeviceInfoUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomTitleBar;

/**
 * 消息通知设置
 */
public class MessageNotificationActivity extends BaseActivity {
    /**
     * title_bar
     */
    private CustomTitleBar titleBar;
    /**
     * 开关图标
     */
    private ImageView ivSwitch;
    /**
     * 提示叹号和文字
     */
    private TextView tvWarnTip;
    /**
     * 是否打开通知
     */
    private boolean isNotificationEnabled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before onResume uses ivSwitch and tvWarnTip, and onCreate always
        // completes before onResume.
        initIntent();
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain title_bar, ivSwitch and tvWarnTip, which initView looks up by
        // id.
        return R.layout.message_notification_layout;
    }

    @Override
    public void initView() {
        // 初始化titleBar
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.message_notification);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                MessageNotificationActivity.this.finish();
            }

            @Override
            public void onSettingClicked(View view) {
            }

            @Override
            public void onMenuClicked(View view) {
            }
        });
        ivSwitch = findViewById(R.id.ivSwitch);
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the value stored by the last onResume, so the toast matches the state
                // currently shown.
                if (isNotificationEnabled) {
                    ToastUtil.showLong(MessageNotificationActivity.this, R.string.close_message_notification);
                } else {
                    ToastUtil.showLong(MessageNotificationActivity.this, R.string.open_message_notification);
                }
            }
        });
        tvWarnTip = findViewById(R.id.tvWarnTip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 是否打开通知
        isNotificationEnabled = DeviceInfoUtil.isNotificationEnabled(this);
        if (isNotificationEnabled) {//开
            // Logs analytics event "358" once per resume, with a label that tells on from off.
            MobClickAgentUtil.onEvent(this, "358", "\u6d88\u606f\u901a\u77e5-\u5f00");
            // 更换背景
            ivSwitch.setImageResource(R.mipmap.switch_on);
            // 隐藏提示
            tvWarnTip.setVisibility(View.GONE);
        } else {//关
            MobClickAgentUtil.onEvent(this, "358", "\u6d88\u606f\u901a\u77e5-\u5173");
            ivSwitch.setImageResource(R.mipmap.switch_off);
            tvWarnTip.setVisibility(View.VISIBLE);
        }
    }
}
