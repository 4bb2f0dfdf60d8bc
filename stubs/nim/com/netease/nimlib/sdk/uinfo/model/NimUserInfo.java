// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface NimUserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
