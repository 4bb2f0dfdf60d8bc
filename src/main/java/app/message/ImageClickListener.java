package app.message;

import android.app.Activity;
import android.view.View;

/**
 * Kind 0: the back button of a detail screen closes it.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ImageClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
