// Stand-in for the WeChat OpenSDK (sign-in, share and payment: a plain stand-in by rule).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
