/*
 * Posted task that moves the profile page pager to the tab held in the activity's initialTab.
 * initialTab is read when the task runs, not when it is created, and the binding must be set by
 * then.
 */
package app.personal.home;

import app.ui.binding.ProfilePageBinding;

import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import kotlin.jvm.internal.Intrinsics;


public final class ScrollToTabRunnable implements Runnable {
    public final PersonalHomeActivity activity;

    public ScrollToTabRunnable(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProfilePageBinding binding = this.activity.mBinding;
        if (binding != null) {
            // initialTab's value is treated as a Number and converted with intValue before
            // selecting the page.
            binding.pager.setCurrentItem(((Number) this.activity.initialTab.getValue()).intValue());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
