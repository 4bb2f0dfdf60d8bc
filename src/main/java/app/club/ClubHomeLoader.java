package app.club;

import com.zhy.qianyan.ui.club.ClubHomeActivity;

public final class ClubHomeLoader implements Bb.a_2 {

    public final ClubHomeActivity activity;

    public ClubHomeLoader(ClubHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object c() {
        ClubHomeActivity activity = this.activity;
        ClubHomeViewModel viewModel = activity.getViewModel();
        int clubId = activity.getClubId();
        Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new LeaveClubCoroutine(viewModel, clubId, null), 3);
        return nb.s_2.a;
    }
}
