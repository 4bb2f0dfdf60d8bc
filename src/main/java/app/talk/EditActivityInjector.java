/*
 * One listener covers three activities chosen by index 0, 1 or 2; each case casts the stored
 * Object back, checks that activity's public injected flag and requests its component once.
 */
package app.talk;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import app.di.ActivityComponent;
import com.zhy.qianyan.ui.found.talk.Hilt_TalkEditActivity;
import com.zhy.qianyan.ui.message.Hilt_AddFriendActivity;
import com.zhy.qianyan.ui.setting.cancellation.Hilt_AccountCancellationStatusActivity;

/**
 * Injects a topic's edit screen, the add-friend screen or the cancellation status screen once its context is available; index tells which activity it is.
 */
public final class EditActivityInjector implements OnContextAvailableListener {
    public final Object activity;

    public final int index;

    public EditActivityInjector(Object activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Values outside 0 to 2 match no case, so the callback silently does nothing.
        switch (index) {
            case 0: {
                // If the index and the activity do not match, this cast or the ones below throw
                // ClassCastException.
                Hilt_TalkEditActivity hilt = (Hilt_TalkEditActivity) activity;
                if (!hilt.injected) {
                    // Raising the flag before the call means a repeated context callback leaves
                    // the activity alone; the other cases follow the same order.
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
            case 1: {
                Hilt_AddFriendActivity hilt = (Hilt_AddFriendActivity) activity;
                if (!hilt.injected) {
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
            case 2: {
                Hilt_AccountCancellationStatusActivity hilt = (Hilt_AccountCancellationStatusActivity) activity;
                if (!hilt.injected) {
                    hilt.injected = true;
                    hilt.generatedComponent();
                }
                break;
            }
        }
    }
}
