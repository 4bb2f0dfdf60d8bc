// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Decides whether an incoming message is dropped (true) instead of stored. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
