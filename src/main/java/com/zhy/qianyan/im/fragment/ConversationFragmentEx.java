/*
 * Extends the Rong conversation screen with a microphone button, a gift button, a bottom advert
 * image, a red dot on the plugin toggle, and image sending from a picker result. onCreateView
 * builds the parent layout, then customExtension finds these widgets and wires their taps to the
 * ConversationCallback given to setCallBack. Taps only reach that callback once
 * setmConversationType has marked the conversation as GROUP, and sendImage also uses the stored
 * type and target id. The microphone icon is driven from outside through setMicrophoneStatus,
 * atMicrophoneDown, leaveMicrophone and bannedMicrophone, which share microphoneStatus.
 */
package com.zhy.qianyan.im.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.ChatAdvertData;
import com.zhy.qianyan.im.listener.ConversationCallback;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

public class ConversationFragmentEx extends ConversationFragment {

    /**
     * Set by setmConversationType; the microphone and gift taps reach mListener only when this is
     * GROUP, and sendImage sends to this type and mTargetId.
     */
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private ConversationCallback mListener;
    private ImageView ivMicrophone,ivRightAdvert,ivOpenGiftView;
    /**
     * 0 shows the plain microphone icon and hides the gift button; any other value shows the
     * highlighted icon and the gift button.
     */
    private int microphoneStatus;
    /**
     * Last advert passed to setBottomAdvert; the advert tap does nothing while this is null.
     */
    private ChatAdvertData.ResultBean.AdvertData advertData;
    private RongExtension rongExtension;
    private View rcAddRodDot;
    /**
     * The parent builds the conversation layout first, because customExtension looks up its
     * widgets inside that view.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //自定义扩展界面
        customExtension(view);

        return view;
    }

    public void setmConversationType(Conversation.ConversationType mConversationType,String targetId) {
        this.mConversationType = mConversationType;
        this.mTargetId = targetId;
    }

    public void setCallBack(ConversationCallback listener){
        this.mListener = listener;
    }

    /**
     * The value is stored before the null check, so a call made before onCreateView still decides
     * which icon leaveMicrophone and bannedMicrophone restore later.
     */
    public void setMicrophoneStatus(int microphoneStatus){
        this.microphoneStatus = microphoneStatus;
        if(ivMicrophone == null || ivOpenGiftView == null)
            return;
        if(microphoneStatus == 0){
            ivMicrophone.setBackgroundResource(R.drawable.microphone);
            ivOpenGiftView.setVisibility(View.GONE);
        }else {
            ivMicrophone.setBackgroundResource(R.drawable.microphone_highlight);
            ivOpenGiftView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 正在上麦
     */
    public void atMicrophoneDown(){
        // Setting the resource first makes getBackground return the new drawable, which the cast
        // expects to be an animation so it can be started.
        ivMicrophone.setBackgroundResource(R.drawable.microphone_anim);
        ((AnimationDrawable)ivMicrophone.getBackground()).start();
    }

    /**
     * 取消上麦
     */
    public void leaveMicrophone(){
        // Restores the static icon chosen by microphoneStatus, which also replaces the running
        // animation set by atMicrophoneDown.
        if(microphoneStatus == 0){
            ivMicrophone.setBackgroundResource(R.drawable.microphone);
        }else {
            ivMicrophone.setBackgroundResource(R.drawable.microphone_highlight);
        }
    }

    /**
     * 禁麦
     */
    public void bannedMicrophone(){
        if(ivMicrophone == null)
            return;
        // Stores the ban time in whole seconds under a key built from the conversation id and the
        // current user id, e.g. target g1 and user 7 give banned_microphone_g1_7.
        SPUtils.put(
                RongContext.getInstance(),
                "banned_microphone_" + mTargetId + "_" + UserInfo.getUserInfo().getUserId(),
                System.currentTimeMillis() / 1000);
        // Then resets the icon the same way leaveMicrophone does.
        if(microphoneStatus == 0){
            ivMicrophone.setBackgroundResource(R.drawable.microphone);
        }else {
            ivMicrophone.setBackgroundResource(R.drawable.microphone_highlight);
        }
    }

    /**
     * 自定义扩展界面
     */
    private void customExtension(View view) {
        if(view == null)
            return;
        rongExtension = view.findViewById(R.id.rc_extension);
        rongExtension.setBackgroundColor(ContextCompat.getColor(RongContext.getInstance(),R.color.line_color));
        //麦克按钮
        ivMicrophone = view.findViewById(R.id.ivMicrophone);
        ivMicrophone.setVisibility(View.VISIBLE);
        ivMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only GROUP conversations with a callback set forward microphone and gift taps;
                // other conversation types ignore them.
                if(Conversation.ConversationType.GROUP.equals(mConversationType) && mListener!=null)
                    mListener.onClickMicrophone();
            }
        });

        ivOpenGiftView = view.findViewById(R.id.ivOpenGiftView);
        ivOpenGiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Conversation.ConversationType.GROUP.equals(mConversationType) && mListener!=null)
                    mListener.onClickGift();
            }
        });

        //监听触摸
        View messageListView = view.findViewById(R.id.rc_list);
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Reports every touch on the message list and returns false, so the list still
                // handles the event and scrolls as usual.
                if(mListener!=null)
                    mListener.onTouch();
                return false;
            }
        });
        //广告位
        ivRightAdvert = view.findViewById(R.id.ivRightAdvert);
        ivRightAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(advertData == null)
                    return;
                // Opens the advert target through ActionUtil with its URL type, URL and title,
                // then logs an analytics event tagged with the advert title.
                ActionUtil.INSTANCE.toRNWebView(RongContext.getInstance(),advertData.getAdvertUrlType(), advertData.getAdvertUrl(), advertData.getAdvertTitle());

                MobClickAgentUtil.onEvent(RongContext.getInstance(), "291", advertData.getAdvertTitle());
            }
        });

        // Called last because it searches inside rongExtension, which is assigned above.
        initEmotion(rongExtension);
    }

    public void hideExtension(){
        // Relies on customExtension having run, since rongExtension is only assigned there.
        rongExtension.collapseExtension();
    }

    /**
     * 设置底部广告
     */
    public void setBottomAdvert(ChatAdvertData.ResultBean.AdvertData data){
        // Returns before storing data if the view was never created, so no advert is remembered
        // for later.
        if(ivRightAdvert == null)
            return;
        this.advertData = data;
        ivRightAdvert.setVisibility(View.VISIBLE);
        // The getters of data are called directly, so a null advert cannot be passed here.
        GlideImageLoader.create(ivRightAdvert).loadImageForColorPlaceholder(data.getAdvertImg());
    }

    private void initEmotion(RongExtension extension) {
        // Until the flag saved by onPluginToggleClick is true, the red dot on the add button is
        // shown.
        boolean isShowRodDot = SPUtils.getBoolean(RongContext.getInstance(), "rc_add_red_dot_key");
        rcAddRodDot = extension.findViewById(R.id.rcAddRodDot);
        if (!isShowRodDot){
            rcAddRodDot.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Saves that the toggle was clicked and hides the dot, so initEmotion leaves it hidden on
     * later screens.
     */
    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        super.onPluginToggleClick(v, extensionBoard);
        SPUtils.put(RongContext.getInstance(), "rc_add_red_dot_key", true);
        rcAddRodDot.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 189 are read as picker output; just the first picked item
        // is sent, and an empty selection sends nothing.
        if(requestCode==189) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                sendImage(selectList.get(0).getPath());
            }
        }
    }

    private void sendImage(String path) {
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + path), Uri.parse("file://" + path));
        RongIM.getInstance().sendImageMessage(mConversationType, mTargetId, imageMessage, null,
                null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
    }
}
