/*
 * Injects the EditActivity's dependencies through the Hilt activity component once its context
 * becomes available. Setting the injected flag first keeps a second callback from injecting again.
 * The held activity must really be an EditActivity, because it is cast before injectEditActivity
 * is called.
 */
package app.diary;

import app.di.ActivityComponent;
import android.content.Context;


import com.zhy.qianyan.ui.diary.EditActivity;
import com.zhy.qianyan.ui.diary.Hilt_EditActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditActivityInjector implements OnContextAvailableListener {
    public final Hilt_EditActivity activity;

    public EditActivityInjector(Hilt_EditActivity hilt_EditActivity) {
        this.activity = hilt_EditActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_EditActivity hilt_EditActivity = this.activity;
        if (!hilt_EditActivity.injected) {
            hilt_EditActivity.injected = true;
            ((ActivityComponent) hilt_EditActivity.generatedComponent()).injectEditActivity((EditActivity) hilt_EditActivity);
        }
    }
}
