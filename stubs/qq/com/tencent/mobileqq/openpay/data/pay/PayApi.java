// Stand-in for the QQ Wallet pay SDK (payment: a plain stand-in by rule).
package com.tencent.mobileqq.openpay.data.pay;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    public boolean checkParams() {
        return appId != null && tokenId != null && nonce != null && bargainorId != null && sig != null && timeStamp > 0;
    }
}
