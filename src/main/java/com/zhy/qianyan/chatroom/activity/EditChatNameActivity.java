/*
 * Edits the name of a group chat or chat room whose current name, type and group id arrive as
 * extras. A text watcher keeps the length counter and the menu color in step with the input, and
 * the menu runs saveName, which sends the new name, updates the local NIM group row and posts an
 * RxBus event with the group id and name before finishing.
 */
package com.zhy.qianyan.chatroom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomTitleBar;

public class EditChatNameActivity extends BaseActivity {

    private CustomTitleBar titleBar;
    private TextView tvLimit;
    private CustomClearEditText etName;

    /**
     * Original name; saving is skipped while the trimmed input equals it.
     */
    private String chatName = "";
    /**
     * Used here for the counter text and to cap the initial cursor position.
     */
    private int maxLength = 12;
    /**
     * 0 for a group chat and 1 for a chat room; it picks the title and the success toast.
     */
    private int type = 0;
    private String groupId;
    private String groupAvatar;
    /**
     * Set while a rename request is in flight, so repeated menu taps send nothing; it is cleared
     * only on failure, since success finishes the activity.
     */
    private boolean isRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_club_name_layout;
    }

    @Override
    public void initIntent() {
        chatName = getIntent().getStringExtra("object");
        type = getIntent().getIntExtra("object2", 0);
        groupId = getIntent().getStringExtra("object3");
        groupAvatar = getIntent().getStringExtra("object4");
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        if (type == 0) {
            titleBar.setTitle(R.string.group_chat_name);
        } else {
            titleBar.setTitle(R.string.chat_room_name);
        }
        titleBar.setMenuName(R.string.done);
        titleBar.setMenuNameColor(R.color.menu_normal_color);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onSettingClicked(View view) {

            }

            @Override
            public void onMenuClicked(View view) {
                saveName();
            }
        });
        tvLimit = findViewById(R.id.tvLimit);
        etName = findViewById(R.id.etName);
        etName.setText(chatName);
        // The cursor goes to the end of the name, capped at maxLength; a 5-character name puts it
        // at 5, and the counter reads 5/12.
        etName.setSelection(Math.min(chatName.length(), maxLength));

        tvLimit.setText(chatName.length() + "/" + maxLength);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The menu gets the active color only when the input is non-empty and its trimmed
                // text differs from chatName; the counter uses the untrimmed length, so trailing
                // spaces count.
                if (StringUtils.isEmpty(s.toString())) {
                    titleBar.setMenuNameColor(R.color.menu_normal_color);
                } else {
                    if (!chatName.equals(s.toString().trim())) {
                        titleBar.setMenuNameColor(R.color.text_color3);
                    } else {
                        titleBar.setMenuNameColor(R.color.menu_normal_color);
                    }
                }
                tvLimit.setText(s.toString().length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void saveName() {
        //保存
        if (isRequest) return;
        String name = etName.getText().toString().trim();
        // An empty or unchanged trimmed name returns without any feedback.
        if (StringUtils.isEmpty(name) || chatName.equals(name)) {
            return;
        }
        showDialogLoading();
        isRequest = true;
        // Both types call the same editGroupName; they differ only in the success toast.
        if (type == 0) {
            ChatRepository.getInstance().editGroupName(groupId, name, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean result) {
                    hideDialogLoading();
                    ToastUtil.showShort(EditChatNameActivity.this, R.string.edit_group_name_success);

                    // The local row is updated and event 2018 is posted only after the server
                    // accepts the change, and both carry the trimmed name.
                    NIMGroupInfoDBManager.INSTANCE.updateGroupGroupName(groupId,name);
                    RxBus.getDefault().post(new RxBusEvent(2018, groupId, name));
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failure shows nothing beyond hiding the loading dialog; clearing isRequest
                    // allows another try.
                    hideDialogLoading();
                    isRequest=false;
                }
            });
        } else if (type == 1) {
            ChatRepository.getInstance().editGroupName(groupId, name, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean result) {
                    hideDialogLoading();
                    ToastUtil.showShort(EditChatNameActivity.this, R.string.edit_chat_name_success);
                    NIMGroupInfoDBManager.INSTANCE.updateGroupGroupName(groupId,name);
                    RxBus.getDefault().post(new RxBusEvent(2018, groupId, name));
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    hideDialogLoading();
                    isRequest=false;
                }
            });

        }
    }
}
