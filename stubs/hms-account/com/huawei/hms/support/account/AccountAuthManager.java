// Stand-in for Huawei Account Kit (HMS sign-in; sign-in: a plain stand-in by rule).
// There is no HMS Core here: the sign-in answers with the account that the setting stub.signin.account names (a
// system property), or fails as cancelled (2012) when none is set.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String account = System.getProperty("stub.signin.account");
        if (account == null || account.isEmpty()) return new Task<>(null, new ApiException(2012, "cancelled"));
        return new Task<>(new AuthAccount(account), null);
    }
}
