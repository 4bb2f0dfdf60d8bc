// Stand-in for Huawei Account Kit (HMS sign-in; sign-in: a plain stand-in by rule).
package com.huawei.hms.support.account.request;

import java.util.Set;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(java.util.Collections.<String>emptySet());
    final Set<String> scopes;

    AccountAuthParams(Set<String> scopes) {
        this.scopes = scopes;
    }
}
