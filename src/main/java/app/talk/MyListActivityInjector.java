/*
 * Each case casts the stored Object back to its activity type and, guarded by that activity's
 * injected flag, asks for its component a single time.
 */
package app.talk;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.found.talk.Hilt_TalkMyListActivity;
import com.zhy.qianyan.ui.message.Hilt_BindingAlipayActivity;
import com.zhy.qianyan.ui.setting.cancellation.Hilt_AccountCancellationVerifyActivity;

/**
 * Injects the user's topic list, the Alipay binding screen or the cancellation verify screen once its context is available; index tells which activity it is.
 */
public final class MyListActivityInjector implements OnContextAvailableListener {
    public final Object activity;

    public final int index;

    public MyListActivityInjector(Object activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Any index other than 0, 1 or 2 falls through without work.
        switch (index) {
            case 0: {
                Hilt_TalkMyListActivity hilt = (Hilt_TalkMyListActivity) activity;
                if (!hilt.injected) {
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
            case 1: {
                // The cast throws ClassCastException when the index does not match the object's
                // actual type; the same holds in the other cases.
                Hilt_BindingAlipayActivity hilt = (Hilt_BindingAlipayActivity) activity;
                if (!hilt.injected) {
                    // The flag is set first and the call comes after, so a second callback finds
                    // injected already true.
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
            case 2: {
                Hilt_AccountCancellationVerifyActivity hilt = (Hilt_AccountCancellationVerifyActivity) activity;
                if (!hilt.injected) {
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
        }
    }
}
