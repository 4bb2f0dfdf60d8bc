package app.mine;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.mine.Hilt_MineQRCodeActivity;
import com.zhy.qianyan.ui.mine.MineQRCodeActivity;

/**
 * Runs when the activity's context becomes ready and resolves its component exactly once.
 */
public final class MineQRCodeReadyListener implements OnContextAvailableListener {
    public final Hilt_MineQRCodeActivity hiltActivity;

    public MineQRCodeReadyListener(Hilt_MineQRCodeActivity activity) {
        this.hiltActivity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MineQRCodeActivity activity = hiltActivity;
        // The injected flag makes later calls do nothing. It is shared with any other path
        // that sets it on this activity.
        if (!activity.injected) {
            activity.injected = true;
            // Resolves the component; this activity has no members to inject.
            activity.generatedComponent();
            MineQRCodeActivity qrCodeActivity = (MineQRCodeActivity) activity;
        }
    }
}
