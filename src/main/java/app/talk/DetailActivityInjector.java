/*
 * Like the other injectors, one listener handles two activities picked by index; unlike the
 * cancellation reason case, the topic detail case hands the activity to ActivityComponent for
 * member injection.
 */
package app.talk;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.found.talk.Hilt_TalkDetailActivity;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.ui.setting.cancellation.Hilt_AccountCancellationReasonActivity;

/**
 * Injects a topic's detail screen or the cancellation reason screen once its context is available; index tells which activity it is.
 */
public final class DetailActivityInjector implements OnContextAvailableListener {
    public final Object activity;

    public final int index;

    public DetailActivityInjector(Object activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Any other index does nothing.
        switch (index) {
            case 0: {
                // Both this cast and the later cast to TalkDetailActivity throw ClassCastException
                // if index 0 is paired with another activity.
                Hilt_TalkDetailActivity hilt = (Hilt_TalkDetailActivity) activity;
                // The flag goes up before injection, so a second callback cannot inject the detail
                // screen twice.
                if (!hilt.injected) {
                    hilt.injected = true;
                    ((ActivityComponent) hilt.generatedComponent()).injectTalkDetailActivity((TalkDetailActivity) hilt);
                }
                break;
            }
            case 1: {
                Hilt_AccountCancellationReasonActivity hilt = (Hilt_AccountCancellationReasonActivity) activity;
                if (!hilt.injected) {
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
        }
    }
}
