/*
 * Zero-argument callback whose variant selects its target: 0 lowers a sheet list fragment's sheet
 * count by one and updates its title, and any other value refreshes a club home screen's adapter.
 * The stored target is cast to the type the variant expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.scrap2;

import com.zhy.qianyan.ui.club.ClubHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClubRefreshTask implements Function0 {
    public final int variant;
    public final Object target;

    public ClubRefreshTask(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                ScrapSheetListFragment scrapSheetListFragment = (ScrapSheetListFragment) target;
                // The count is written before updateTitle runs; for example, 3 becomes 2.
                scrapSheetListFragment.getViewModel().setSheetCount(scrapSheetListFragment.getViewModel().getSheetCount() - 1);
                scrapSheetListFragment.updateTitle();
                return Unit.INSTANCE;
            default:
                int defaultValue = ClubHomeActivity.DEFAULT_VALUE;
                ((ClubHomeActivity) target).getAdapter().refresh();
                return Unit.INSTANCE;
        }
    }
}
