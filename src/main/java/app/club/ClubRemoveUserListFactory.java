/*
 * Returns a newly built ClubUserAdapter each time it is invoked through the Kotlin Function0
 * interface.
 */
package app.club;


import app.club.ui.ClubUserAdapter;

import com.zhy.qianyan.ui.club.ClubRemoveActivity;
import kotlin.jvm.functions.Function0;

public final class ClubRemoveUserListFactory implements Function0 {
    @Override
    public final Object invoke() {
        int NO_ID = ClubRemoveActivity.NO_ID;
        return new ClubUserAdapter();
    }
}
