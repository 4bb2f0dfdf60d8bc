/*
 * Handles a tab selection in FoundFragment by moving the pager to the chosen page and then, on
 * page 1, toggling the header of the ClubHotFragment shown there. FoundFragment.binding must be
 * set when the callback fires, or checkNotNull throws.
 */
package app.found;

import android.view.View;
import app.club.ClubHotFragment;
import app.ui.binding.ClubHotBinding;
import app.ui.binding.FoundBinding;

import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class TabPageSelectListener implements Function2 {
    public final FoundFragment host;

    public TabPageSelectListener(FoundFragment foundFragment) {
        this.host = foundFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        FoundFragment foundFragment = this.host;
        FoundBinding foundBinding = foundFragment.binding;
        Intrinsics.checkNotNull(foundBinding);
        foundBinding.pager.setCurrentItem(intValue);
        // Only page 1 is inspected. A second value of 1 shows the header, 2 hides it, and any
        // other value leaves it as is. For example, (1, 2) moves to page 1 and hides the header,
        // while (3, 2) only moves to page 3.
        if (intValue == 1) {
            Fragment item = foundFragment.pagerAdapter.getValue().getItem(intValue);
            if (intValue2 != 1) {
                if (intValue2 == 2 && (item instanceof ClubHotFragment)) {
                    ClubHotFragment clubHotFragment = (ClubHotFragment) item;
                    // A ClubHotFragment that is not added is skipped, so its header is not
                    // changed.
                    if (clubHotFragment.isAdded()) {
                        ClubHotBinding clubHotBinding = clubHotFragment.getBinding();
                        Intrinsics.checkNotNull(clubHotBinding);
                        clubHotBinding.headerView.setVisibility(View.GONE);
                    }
                }
            } else if (item instanceof ClubHotFragment) {
                ClubHotFragment clubHotFragment2 = (ClubHotFragment) item;
                if (clubHotFragment2.isAdded()) {
                    ClubHotBinding clubHotBinding2 = clubHotFragment2.getBinding();
                    Intrinsics.checkNotNull(clubHotBinding2);
                    clubHotBinding2.headerView.setVisibility(View.VISIBLE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
