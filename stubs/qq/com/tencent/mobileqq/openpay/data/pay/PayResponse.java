// Stand-in for the QQ Wallet pay SDK (payment: a plain stand-in by rule).
package com.tencent.mobileqq.openpay.data.pay;

public class PayResponse {
    public int retCode = -1;
    public String retMsg;
}
