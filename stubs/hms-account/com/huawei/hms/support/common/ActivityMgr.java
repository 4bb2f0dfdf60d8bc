// Stand-in for Huawei Account Kit (HMS sign-in; sign-in: a plain stand-in by rule).
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
