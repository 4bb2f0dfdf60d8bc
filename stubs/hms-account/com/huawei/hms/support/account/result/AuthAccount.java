// Stand-in for Huawei Account Kit (HMS sign-in; sign-in: a plain stand-in by rule).
// The signed-in account: every id and token is the account that the setting names.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String account;

    public AuthAccount(String account) {
        this.account = account;
    }

    public String getOpenId() {
        return account;
    }

    public String getUid() {
        return account;
    }

    public String getUnionId() {
        return account;
    }

    public String getDisplayName() {
        return account;
    }

    public String getAvatarUriString() {
        return "";
    }

    public String getAccessToken() {
        return account;
    }

    public String getAuthorizationCode() {
        return account;
    }

    public int getStatus() {
        return 0;
    }

    public int getGender() {
        return -1;
    }

    public String getServiceCountryCode() {
        return "CN";
    }

    public String getCountryCode() {
        return "CN";
    }
}
