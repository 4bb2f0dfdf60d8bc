// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
