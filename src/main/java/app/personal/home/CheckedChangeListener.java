/*
 * Switches the personal home fragment between its two pages when a toggle changes, then updates
 * the title from the matching tab count in the view model.
 */
package app.personal.home;

import android.widget.CompoundButton;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.EncoderFactory;
import kotlin.jvm.internal.Intrinsics;


public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final PersonalHomeFragment owner;

    public CheckedChangeListener(final PersonalHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final PersonalHomeFragment owner = this.owner;
        final EncoderFactory binding = owner.binding;
        // Throws if the fragment's binding is null. The page switch passes false to
        // setCurrentItem, so the pager jumps without a smooth scroll.
        Intrinsics.checkNotNull(binding);
        ((ViewPager2) binding.serializer).setCurrentItem(isChecked ? 1 : 0, false);
        // Checked selects page 1 and secondTabCount; unchecked selects page 0 and firstTabCount,
        // and the title gets that count's d() result.
        owner.updateTitle((isChecked ? owner.getViewModel().secondTabCount : owner.getViewModel().firstTabCount).d());
    }
}
