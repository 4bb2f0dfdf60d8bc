// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.RevokeType;
import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {
    private final IMMessage message;
    private final String revokeAccount;
    private final RevokeType revokeType;

    public RevokeMsgNotification(IMMessage message, String revokeAccount, RevokeType revokeType) {
        this.message = message;
        this.revokeAccount = revokeAccount;
        this.revokeType = revokeType;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }

    public RevokeType getRevokeType() {
        return revokeType;
    }

    /** 1 = delivered online, 2 = synced offline (the caller leaves no tip then); this stand-in delivers revokes online. */
    public int getNotificationType() {
        return 1;
    }
}
