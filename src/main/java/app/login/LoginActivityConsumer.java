/*
 * Callback that receives a LoginActivity instance to act on.
 */
package app.login;

import com.zhy.qianyan.ui.login.LoginActivity;

public interface LoginActivityConsumer {
    void accept(LoginActivity loginActivity);
}
