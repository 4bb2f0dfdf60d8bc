/*
 * Lets the current user change their own nickname in a group, with the starting name, a type flag
 * and the group id read from intent extras. initIntent must run before initView, because the view
 * setup reads type and nickname. While the user types, the title-bar menu changes colour whenever
 * the trimmed text differs from the starting name, and a counter shows the length. Tapping the
 * menu sends the new name through ChatRepository. On success the local group-member record is
 * updated, an RxBus event carries the name, and the screen closes.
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
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomTitleBar;

public class EditNicknameActivity extends BaseActivity {
  private CustomClearEditText etName;
  private TextView tvTip;
  private TextView tvLimit;
  private CustomTitleBar titleBar;
  private String nickname = "";
  /**
   * 0 shows the group tip and any other value shows the club tip; saveName only sends a request
   * for 0 or 1.
   */
  private int type = 0;
  private String groupId;
  /**
   * Used only as the right-hand side of the counter text, for example "5/12".
   */
  private int maxLength = 12;
  /**
   * Set when a request starts and cleared only on failure, because success finishes the activity;
   * it makes repeated menu taps ignored while a request is pending.
   */
  private boolean isRequest;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initIntent();
    initView();
  }

  @Override public void initIntent() {
    nickname = getIntent().getStringExtra("object");
    type = getIntent().getIntExtra("object2", 0);
    groupId = getIntent().getStringExtra("object3");
  }

  @Override public void initView() {
    tvTip = this.findViewById(R.id.tv_tip);
    if(type == 0){
      tvTip.setText(R.string.edit_group_nickname_tip);
    }else{
      tvTip.setText(R.string.edit_club_nickname_tip);
    }
    tvLimit = this.findViewById(R.id.tvLimit);
    titleBar = this.findViewById(R.id.title_bar);
    titleBar.setTitle(R.string.edit_nickname);
    titleBar.setMenuName(R.string.done);
    titleBar.setMenuNameColor(R.color.menu_normal_color);
    titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener(){

      @Override public void onBackClicked(View v) {
        EditNicknameActivity.this.finish();
      }

      @Override public void onMenuClicked(View v) {
        saveName();
      }

      @Override public void onSettingClicked(View v) {

      }
    });
    etName = this.findViewById(R.id.etName);
    etName.setText(nickname);
    // Puts the cursor after the prefilled name instead of at the start.
    etName.setSelection(nickname.length());
    tvLimit.setText(nickname.length()+"/"+maxLength);
    etName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The comparison trims but the counter does not: typing "Tom " after "Tom" shows 4/12
        // while the menu keeps its normal colour.
        if(nickname.equals(s.toString().trim())){
          titleBar.setMenuNameColor(R.color.menu_normal_color);
        }else{
          titleBar.setMenuNameColor(R.color.text_color3);
        }
        tvLimit.setText(s.toString().length()+"/"+maxLength);
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  private void saveName(){
    if(isRequest){
      return;
    }
    String newName = etName.getText().toString().trim();
// An unchanged name, after trimming, makes no network call, which matches the menu-colour rule.
if(nickname.equals(newName)){
  return;
}
    showDialogLoading();
    isRequest = true;
    if(type == 0){
      ChatRepository.getInstance().editNicknameInGroup(groupId,newName,new OnRepositoryCallback<BaseApiBean>(){

        @Override public void onSuccess(BaseApiBean result) {
          saveSuccess();
        }

        @Override public void onFailure(Throwable t) {
          hideDialogLoading();
          isRequest = false;
        }
      });
    }else if(type == 1){
      // The club branch issues the same call with the same groupId.
      ChatRepository.getInstance().editNicknameInGroup(groupId,newName,new OnRepositoryCallback<BaseApiBean>(){

        @Override public void onSuccess(BaseApiBean result) {
          saveSuccess();
        }

        @Override public void onFailure(Throwable t) {
          hideDialogLoading();
          isRequest = false;
        }
      });
    }
  }

  private void saveSuccess(){
    // Re-reads and trims the field rather than receiving the name from saveName.
    String newName = etName.getText().toString().trim();
    hideDialogLoading();
    int userId = UserInfo.getUserInfo().getUserId();
    ToastUtil.showShort(this,R.string.edit_nickname_success);
    // Writes the name under this group and the current user's id as a string, so the local record
    // matches what was sent.
    NIMGroupInfoDBManager.INSTANCE.insertOrUpdateGroupMemberInfo(groupId,String.valueOf(userId),newName,null,null);
    // Subscribers to event code 2019 receive the new name as the payload.
    RxBus.getDefault().post(new RxBusEvent(2019,newName));
    finish();
  }

  @Override protected int getLayoutResId() {
    return R.layout.edit_nickname_layout;
  }
}
