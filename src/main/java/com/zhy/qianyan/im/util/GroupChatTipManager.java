/*
 * Builds the display text for chat tip messages: red packet claims, microphone removal, microphone
 * on or off, manager appointment and VIP red packets. Most methods compare an id carried by the
 * message with the current user's id from UserInfo and choose between a first-person fixed text
 * and one prefixed with the other user's name. The red packet tip also prefers a non-empty local
 * remark name from the IMUser table over the name in the message. A single lazily created instance
 * holds the DAO obtained at construction, so the greenDAO session must exist before the first
 * getInstance call.
 */
package com.zhy.qianyan.im.util;

import android.text.TextUtils;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.chatroom.util.ChatUtil;
import com.zhy.qianyan.greendao.IMUserDao;
import com.zhy.qianyan.im.bean.ChatSetManagerMessage;
import com.zhy.qianyan.im.bean.GiftRedPacketTipsMessage;
import com.zhy.qianyan.im.bean.MicrophoneStatusMessage;
import com.zhy.qianyan.im.bean.RemoveMicrophoneMessage;
import com.zhy.qianyan.im.bean.VipRedPacketTipsMessage;

public class GroupChatTipManager {

    /**
     * Taken once from the application's DAO session in the constructor and reused by every later
     * tip lookup.
     */
    private IMUserDao imUserDao;
    private static GroupChatTipManager mInstance;

    private GroupChatTipManager() {
        this.imUserDao = MainApplication.getInstances().getGreenDaoSession().getIMUserDao();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static GroupChatTipManager getInstance() {
        if (mInstance == null) {
            mInstance = new GroupChatTipManager();
        }
        return mInstance;
    }

    /**
     * Starts from the names carried in the message and swaps in each user's local remark name only
     * when a row exists and its remark is non-empty.
     */
    public String getGiftRedPacketTip(GiftRedPacketTipsMessage redPacketTipsMessage) {
        int receiveUserId = redPacketTipsMessage.getReceiveUserId();
        int sendUserId = redPacketTipsMessage.getSendUserId();
        String receiveUserName = redPacketTipsMessage.getReceiveUserName();
        String sendUserName = redPacketTipsMessage.getSendUserName();

        IMUser receiveIMUer = imUserDao.loadByRowId(receiveUserId);
        if (receiveIMUer != null) {
            if (!TextUtils.isEmpty(receiveIMUer.getRemarkName())) {
                receiveUserName = receiveIMUer.getRemarkName();
            }
        }
        IMUser sendIMUser = imUserDao.loadByRowId(sendUserId);
        if (sendIMUser != null) {
            if (!TextUtils.isEmpty(sendIMUser.getRemarkName())) {
                sendUserName = sendIMUser.getRemarkName();
            }
        }
        // The suffix is used only when redStatus is 1 and conversationType is 1; any other
        // combination leaves it empty.
        String tipAppend = "";
        if (redPacketTipsMessage.getRedStatus() == 1 && redPacketTipsMessage.getConversationType() == 1) {
            tipAppend = "\uff0c\u4f60\u7684\u7ea2\u5305\u5df2\u88ab\u9886\u5b8c";
        }

        // Three cases: same sender and receiver; current user is the receiver (sender's name, no
        // suffix); otherwise the receiver's name plus suffix. Example: sender 5, receiver 9,
        // current user 9 gives the second case.
        if (receiveUserId == sendUserId) {
            return "\u4f60\u9886\u53d6\u4e86\u81ea\u5df1\u53d1\u7684\u7ea2\u5305" + tipAppend;
        } else if (UserInfo.getUserInfo().getUserId() == receiveUserId) {
            return "\u4f60\u9886\u53d6\u4e86" + sendUserName + "\u7684\u7ea2\u5305";
        } else {
            return receiveUserName + "\u9886\u53d6\u4e86\u4f60\u7684\u7ea2\u5305" + tipAppend;
        }
    }

    /**
     * The message's user id is a string, so the current id is converted before comparing; in both
     * the club and non-club branches the result depends only on whether the removed user is the
     * current user.
     */
    public String getRemoveMicTip(RemoveMicrophoneMessage removeMicrophoneMessage) {
        String userId = String.valueOf(UserInfo.getUserInfo().getUserId());
        if (ChatUtil.isClub(removeMicrophoneMessage.getGroupId())) {
            if (removeMicrophoneMessage.getUserId().equals(userId)) {
                return "\u4f60\u5df2\u88ab\u4e0b\u9ea6";
            } else {
                return removeMicrophoneMessage.getUserName() + "\u5df2\u88ab\u4e0b\u9ea6";
            }
        } else {
            if (removeMicrophoneMessage.getUserId().equals(userId)) {
                return "\u4f60\u5df2\u88ab\u4e0b\u9ea6";
            } else {
                return removeMicrophoneMessage.getUserName() + "\u5df2\u88ab\u4e0b\u9ea6";
            }
        }
    }

    /**
     * Only the exact string "0" selects the closed text; any other value, including null, selects
     * the open text, and club groups use a different pair of fixed texts from other groups.
     */
    public String getMicrophoneStatusTip(MicrophoneStatusMessage microphoneStatusMessage) {
        if (ChatUtil.isClub(microphoneStatusMessage.getGroupId())) {
            if ("0".equals(microphoneStatusMessage.getIsOpen())) {
                return "\u793e\u957f\u5173\u95ed\u558a\u9ea6\u529f\u80fd";
            } else {
                return "\u793e\u957f\u5f00\u542f\u558a\u9ea6\u529f\u80fd";
            }
        } else {
            if ("0".equals(microphoneStatusMessage.getIsOpen())) {
                return "\u7fa4\u4e3b\u5173\u95ed\u558a\u9ea6\u529f\u80fd";
            } else {
                return "\u7fa4\u4e3b\u5f00\u542f\u558a\u9ea6\u529f\u80fd";
            }
        }
    }

    /**
     * Compares numeric ids directly, returning a first-person text for the current user and a
     * name-prefixed text for anyone else.
     */
    public String getSetManagerTip(ChatSetManagerMessage chatSetManagerMessage) {
        if (chatSetManagerMessage.getUserId() == UserInfo.getUserInfo().getUserId()) {
            return "\u4f60\u5df2\u88ab\u793e\u957f\u8bbe\u7f6e\u4e3a\u793e\u56e2\u7ba1\u7406\u5458";
        } else {
            return chatSetManagerMessage.getUserName() + "\u5df2\u88ab\u793e\u957f\u8bbe\u7f6e\u4e3a\u793e\u56e2\u7ba1\u7406\u5458";
        }
    }

    /**
     * Outside private chats, or with no conversation type, the raw content is shown. In private
     * chats the content holds two texts separated by ';': with "A;B" the sender sees A and the
     * other side sees B. Content without ';' or null content throws inside the try and falls back
     * to the raw content.
     */
    public String getVipRedPacketTip(VipRedPacketTipsMessage vipRedPacketTipsMessage, io.rong.imlib.model.Conversation.ConversationType conversationType) {
        if (conversationType == null) {
            return vipRedPacketTipsMessage.getContent();
        }
        if (conversationType == io.rong.imlib.model.Conversation.ConversationType.PRIVATE) {
            try {
                String[] split = vipRedPacketTipsMessage.getContent().split(";");
                if (vipRedPacketTipsMessage.getSendUserId() == UserInfo.getUserInfo().getUserId()) {
                    return split[0];
                } else {
                    return split[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                return vipRedPacketTipsMessage.getContent();
            }
        } else {
            return vipRedPacketTipsMessage.getContent();
        }
    }
}
