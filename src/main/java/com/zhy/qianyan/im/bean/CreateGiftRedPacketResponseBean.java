package com.zhy.qianyan.im.bean;

import com.zhy.qianyan.bean.BaseApiBean;

/**
 * The answer of creating a gift red packet (`/api/red/createRedGift`): the new packet's id and the
 * greeting that the red packet message carries into the chat.
 */
public class CreateGiftRedPacketResponseBean extends BaseApiBean {
    private int redId;
    private String content;

    public int getRedId() {
        return redId;
    }

    public String getContent() {
        return content;
    }
}
