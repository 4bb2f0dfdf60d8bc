// Stand-in for the MSA OAID SDK (device ids; not served, needs the phone vendor's id service).
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MainMdidSdk {
    public int OnInit(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }
}
