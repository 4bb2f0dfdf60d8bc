// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean asyncInitSDK;
    public boolean disableAwake;
    public com.netease.nimlib.sdk.mixpush.MixPushConfig mixPushConfig;
}
