/*
 * Keeps the search activity and a kind value given at construction; on the context callback, the
 * activity's injected flag alone decides whether its component is requested.
 */
package app.syvinex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zhy.qianyan.ui.setting.syvinex.Hilt_SyviNexSearchActivity;

/** Injects the SyviNexSearchActivity once its context is available; kind 0 is its only caller. */
public final class SyviNexSearchContextListener implements OnContextAvailableListener {
    public final Hilt_SyviNexSearchActivity activity;
    public final int kind;

    public SyviNexSearchContextListener(Hilt_SyviNexSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before the call, so any later callback returns without work.
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
