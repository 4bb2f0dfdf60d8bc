// Stand-in for the WeChat OpenSDK (sign-in, share and payment: a plain stand-in by rule).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public int type;

    public int getType() {
        return type;
    }
}
