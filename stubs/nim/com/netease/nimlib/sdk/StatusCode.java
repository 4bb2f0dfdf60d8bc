// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, VER_ERROR, PWD_ERROR;

    /** The status in words, as the client shows it. */
    public String getDesc() {
        switch (this) {
            case KICKOUT: case KICK_BY_OTHER_CLIENT: return "你的帐号在其他设备登录";
            case FORBIDDEN: return "你的帐号已被禁止登录";
            case PWD_ERROR: return "帐号或密码错误";
            default: return name();
        }
    }
}
