package com.zhy.qianyan.bean;

/**
 * The QQ Wallet order that the server signs for the app (the fields of QQ Wallet's PayApi).
 */
public class QQWalletInfo {

    private String appId;
    private String tokenId;
    private String nonce;
    private String bargainorId;
    private String sig;
    private String sigType;

    public String getAppId() {
        return appId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getBargainorId() {
        return bargainorId;
    }

    public String getSig() {
        return sig;
    }

    public String getSigType() {
        return sigType;
    }
}
