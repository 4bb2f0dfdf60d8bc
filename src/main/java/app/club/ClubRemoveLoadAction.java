package app.club;

import Bb.a_2;

import com.zhy.qianyan.ui.club.ClubRemoveActivity;

import nb.s_2;

/**
 * Action that refreshes the activity's list helper and returns s_2.a.
 */
public final class ClubRemoveLoadAction implements a_2 {

    public final ClubRemoveActivity activity;

    public ClubRemoveLoadAction(ClubRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object c() {
        int NO_ID = ClubRemoveActivity.NO_ID;
        final ClubRemoveActivity removeActivity = activity;
        removeActivity.getHelper().refresh();
        return s_2.a;
    }
}
