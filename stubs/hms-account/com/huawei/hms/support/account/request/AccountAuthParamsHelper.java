// Stand-in for Huawei Account Kit (HMS sign-in; sign-in: a plain stand-in by rule).
package com.huawei.hms.support.account.request;

import java.util.LinkedHashSet;
import java.util.Set;

public class AccountAuthParamsHelper {
    private final Set<String> scopes;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        scopes = new LinkedHashSet<>(params.scopes);
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        scopes.add("code");
        return this;
    }

    public AccountAuthParamsHelper setAccessToken() {
        scopes.add("accessToken");
        return this;
    }

    public AccountAuthParamsHelper setUid() {
        scopes.add("uid");
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(scopes);
    }
}
