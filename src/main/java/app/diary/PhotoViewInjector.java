/*
 * Performs the one-time setup of a Hilt_PhotoViewActivity when its context becomes available.
 */
package app.diary;


import com.zhy.qianyan.ui.diary.Hilt_PhotoViewActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PhotoViewInjector implements OnContextAvailableListener {
    public final Hilt_PhotoViewActivity hiltActivity;

    public PhotoViewInjector(Hilt_PhotoViewActivity hilt_PhotoViewActivity) {
        this.hiltActivity = hilt_PhotoViewActivity;
    }

    @Override // OnContextAvailableListener
    public final void onContextAvailable(Context componentActivity) {
        Hilt_PhotoViewActivity hilt_PhotoViewActivity = this.hiltActivity;
        // Later context callbacks find the flag already set and do nothing, so setup happens once
        // per activity instance.
        if (!hilt_PhotoViewActivity.injected) {
            // Setting the flag first means a failure in resolving the component is not attempted
            // again on a later callback.
            hilt_PhotoViewActivity.injected = true;
            // resolves the component; nothing further is injected
            hilt_PhotoViewActivity.generatedComponent();
        }
    }
}
