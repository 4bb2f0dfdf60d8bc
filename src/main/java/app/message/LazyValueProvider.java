package app.message;

import android.os.BaseBundle;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import androidx.lifecycle.ViewModelKt;
import app.club.ClubHomeViewModel;
import app.club.ClubTaskDialogFragment;
import app.club.LeaveClubCoroutine;
import app.scrap5.ShareDialogFragment;

/**
 * Variant picks the work, and target must be the matching type: ClubChatDetailActivity,
 * ShareDialogFragment, or ClubTaskDialogFragment.
 */
public final class LazyValueProvider implements Bb.a_2 {
    public final int variant;
    public final Object target;

    public LazyValueProvider(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        Object obj = this.target;
        switch (this.variant) {
            case 0:
                int i2 = ClubChatDetailActivity.stable;
                ClubChatDetailActivity clubChatDetailActivity = (ClubChatDetailActivity) obj;
                ClubHomeViewModel clubHomeViewModel = (ClubHomeViewModel) clubChatDetailActivity.viewModelLazy.getValue();
                int i3 = clubChatDetailActivity.userId;
                // Leaving the club runs in the view model's scope, so its lifetime follows the
                // view model rather than the activity.
                Wc.e_2.b(ViewModelKt.getViewModelScope(clubHomeViewModel), null, null, new LeaveClubCoroutine(clubHomeViewModel, i3, null), 3);
                return nb.s_2.a;
            case 1:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) obj;
                BaseBundle arguments = shareDialogFragment.getArguments();
                String string = arguments != null ? arguments.getString("title") : null;
                // Missing arguments or a missing title give "".
                return string == null ? "" : string;
            default:
                ClubTaskDialogFragment clubTaskDialogFragment = (ClubTaskDialogFragment) obj;
                BaseBundle arguments2 = clubTaskDialogFragment.getArguments();
                // Missing arguments or key give club id 0.
                return Integer.valueOf(arguments2 != null ? arguments2.getInt("club_id", 0) : 0);
        }
    }
}
