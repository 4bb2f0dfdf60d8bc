/*
 * Performs one-time Hilt setup for the diary detail activity as soon as its context becomes
 * available. The injected flag is set before generatedComponent is called, so later callbacks skip
 * the work. The component is built here, but no inject method is called on it.
 */
package app.diary;

import android.content.Context;


import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.diary.Hilt_DiaryDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DiaryDetailInjector implements OnContextAvailableListener {
    public final Hilt_DiaryDetailActivity activity;

    public DiaryDetailInjector(Hilt_DiaryDetailActivity hilt_DiaryDetailActivity) {
        this.activity = hilt_DiaryDetailActivity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        Hilt_DiaryDetailActivity hilt_DiaryDetailActivity = this.activity;
        if (!hilt_DiaryDetailActivity.injected) {
            hilt_DiaryDetailActivity.injected = true;
            hilt_DiaryDetailActivity.generatedComponent();
        }
    }
}
