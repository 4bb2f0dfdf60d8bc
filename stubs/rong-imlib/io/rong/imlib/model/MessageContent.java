// Stand-in for RongCloud IMLib's MessageContent: a message's body, which a message type encodes to JSON bytes
// and decodes from them; the user it is sent as and whom it mentions.
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
