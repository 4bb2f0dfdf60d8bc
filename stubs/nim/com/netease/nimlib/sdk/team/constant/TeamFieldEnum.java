// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, AllMute
}
