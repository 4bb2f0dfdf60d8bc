/*
 * Lets a conversation view report gift, microphone and touch events to its host.
 */
package com.zhy.qianyan.im.listener;

public interface ConversationCallback {
    void onClickGift();
    void onClickMicrophone();
    void onTouch();
}
