/*
 * Context-available callback for Hilt_CommentListActivity that runs its one-time injection step.
 * The injected flag is set before anything else, and then the generated component is fetched as a
 * MessageMarker.
 */
package app.message;


import com.zhy.qianyan.ui.message.CommentListActivity;
import com.zhy.qianyan.ui.message.Hilt_CommentListActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class CommentListInjector implements OnContextAvailableListener {
    public final Hilt_CommentListActivity activity;

    public CommentListInjector(Hilt_CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_CommentListActivity hilt_CommentListActivity = this.activity;
        // A second call finds injected already true and returns, so the component is fetched at
        // most once per activity instance.
        if (hilt_CommentListActivity.injected) {
            return;
        }
        hilt_CommentListActivity.injected = true;
        MessageMarker messageMarker = (MessageMarker) hilt_CommentListActivity.generatedComponent();
        // The cast requires the activity to be a CommentListActivity and throws ClassCastException
        // otherwise.
        CommentListActivity commentListActivity = (CommentListActivity) hilt_CommentListActivity;
        messageMarker.getClass();
    }
}
