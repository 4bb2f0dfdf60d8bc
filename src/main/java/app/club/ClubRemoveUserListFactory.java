package app.club;

import Bb.a_2;

import app.club.ui.ClubUserAdapter;

import com.zhy.qianyan.ui.club.ClubRemoveActivity;

/**
 * Supplies a new ClubUserAdapter on every call to c; nothing is cached.
 */
public final class ClubRemoveUserListFactory implements a_2 {
    @Override
    public final Object c() {
        int NO_ID = ClubRemoveActivity.NO_ID;
        return new ClubUserAdapter();
    }
}
