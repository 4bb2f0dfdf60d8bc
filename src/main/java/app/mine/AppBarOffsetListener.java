/*
 * Allows the profile screen's pull-to-refresh only while its app bar is fully expanded.
 */
package app.mine;

import app.ui.binding.ProfileScreenBinding;

import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Intrinsics;


public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MineFragment fragment;

    public AppBarOffsetListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ProfileScreenBinding binding = this.fragment.binding;
        // The fragment's binding must still exist; checkNotNull throws NullPointerException once
        // it is cleared.
        Intrinsics.checkNotNull(binding);
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so -40
        // disables refresh and 0 enables it.
        binding.refreshLayout.setEnabled(verticalOffset >= 0);
    }
}
