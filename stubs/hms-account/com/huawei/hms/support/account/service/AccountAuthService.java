// Stand-in for Huawei Account Kit (HMS sign-in; sign-in: a plain stand-in by rule).
package com.huawei.hms.support.account.service;

import android.content.Intent;
import com.huawei.hmf.tasks.Task;

public class AccountAuthService {
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
