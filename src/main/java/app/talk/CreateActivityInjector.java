/*
 * Serves two activities with one listener type: the caller passes the activity as an Object with
 * an index, and the switch casts it back before the once-only component request guarded by its
 * injected flag.
 */
package app.talk;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.found.talk.Hilt_TalkCreateActivity;
import com.zhy.qianyan.ui.setting.cancellation.Hilt_AccountCancellationActivity;

/**
 * Injects a topic's create screen or the account cancellation screen once its context is available; index tells which activity it is.
 */
public final class CreateActivityInjector implements OnContextAvailableListener {
    public final Object activity;

    public final int index;

    public CreateActivityInjector(Object activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // An index other than 0 or 1 matches no case, and the callback does nothing.
        switch (index) {
            case 0: {
                // If index and the activity's real type disagree, this cast throws
                // ClassCastException.
                Hilt_TalkCreateActivity hilt = (Hilt_TalkCreateActivity) activity;
                if (!hilt.injected) {
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
            case 1: {
                Hilt_AccountCancellationActivity hilt = (Hilt_AccountCancellationActivity) activity;
                if (!hilt.injected) {
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
        }
    }
}
