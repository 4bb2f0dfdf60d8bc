/*
 * Injects LoginActivity through the app's ActivityComponent once its context is available; the
 * activity's injected flag makes any later callback do nothing.
 */
package login;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponent;

import com.zhy.qianyan.ui.login.Hilt_LoginActivity;
import com.zhy.qianyan.ui.login.LoginActivity;

/**
 * Injects the login activity once its context is available.
 */
public final class LoginActivityInjector implements OnContextAvailableListener {
    public final Hilt_LoginActivity activity;

    public LoginActivityInjector(Hilt_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_LoginActivity activity = this.activity;
        // The casts throw unless the activity is a LoginActivity and its component an
        // ActivityComponent.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectLoginActivity((LoginActivity) activity);
        }
    }
}
