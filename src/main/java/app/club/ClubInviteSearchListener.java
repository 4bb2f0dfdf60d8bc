/*
 * Text-change callback for the ClubSearchFragment search box; the start, before and count
 * arguments are unused. When the text becomes empty, it clears the fragment's keyword and launches
 * InviteRequestLoader with an empty keyword in the fragment's lifecycle scope.
 */
package app.club;

import com.zhy.qianyan.ui.club.ClubSearchFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ClubInviteSearchListener implements Function4<CharSequence, Integer, Integer, Integer, Unit> {
    public final ClubSearchFragment fragment;

    public ClubInviteSearchListener(ClubSearchFragment clubSearchFragment) {
        this.fragment = clubSearchFragment;
    }

    @Override
    public Unit invoke(CharSequence text, Integer start, Integer before, Integer count) {
        CharSequence charSequence = text;
        boolean isEmpty = true;
        // Only text that is non-null and has zero length triggers the reload. Null text and
        // non-empty text return without any action.
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                isEmpty = false;
            }
            if (isEmpty) {
                ClubSearchFragment fragment = this.fragment;
                fragment.setKeyword("");
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new InviteRequestLoader(fragment,
                        "", null));
            }
        }
        return Unit.INSTANCE;
    }
}
