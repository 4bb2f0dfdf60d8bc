/*
 * Runnable that moves the owning SearchFragment's pager back to its first page without a scroll
 * animation.
 */
package app.hilt.ui;

import app.ui.binding.TabPagerBinding3;
import kotlin.jvm.internal.Intrinsics;


public final class ViewPagerResetTask implements Runnable {
    public final SearchFragment owner;

    public ViewPagerResetTask(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TabPagerBinding3 binding = this.owner.binding;
        // Throws if the fragment's binding is null when the task runs.
        Intrinsics.checkNotNull(binding);
        binding.pagerView.setCurrentItem(0, false);
    }
}
