/*
 * Keeps the profile page's refresh layout in step with the app bar. On each offset change it
 * allows refreshing only at offset zero or above, and turns it off once the bar starts to
 * collapse. It reads the binding from the activity on every call, so the activity must have set
 * mBinding first.
 */
package app.personal.home;

import com.google.android.material.appbar.AppBarLayout;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

import app.ui.binding.ProfilePageBinding;
import kotlin.jvm.internal.Intrinsics;


public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PersonalHomeActivity activity;

    public AppBarOffsetListener(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh only works while the app bar is fully expanded.
        boolean enabled;
        // Example: a fully expanded bar reports 0, so refreshing is enabled; scrolling up 40
        // pixels reports -40, so it is disabled.
        if (verticalOffset < 0) {
            enabled = false;
        } else {
            enabled = true;
        }

        ProfilePageBinding mBinding = this.activity.mBinding;
        if (mBinding != null) {
            mBinding.refreshLayout.setEnabled(enabled);
        } else {
            // Throws UninitializedPropertyAccessException naming mBinding; the throw null after it
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
