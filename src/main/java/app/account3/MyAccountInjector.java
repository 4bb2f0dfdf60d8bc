/*
 * Declares one injection entry point that takes a MyAccountActivity.
 */
package app.account3;

import com.zhy.qianyan.ui.setting.account.MyAccountActivity;

public interface MyAccountInjector {
    void inject(MyAccountActivity activity);
}
