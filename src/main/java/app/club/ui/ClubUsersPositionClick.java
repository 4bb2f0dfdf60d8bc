/*
 * Invokes the ClubUserPagingAdapter's onItemClick function, when one is set, with the stored i and
 * the captured ClubUsers.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubUsers;
import kotlin.jvm.functions.Function2;

public final class ClubUsersPositionClick implements View.OnClickListener {
    public final ClubUserPagingAdapter clubUserAdapter2;
    /**
     * Fixed at construction and passed unchanged as onItemClick's first argument. Nothing
     * recomputes it on click, so it keeps whatever value the caller gave.
     */
    public final int i;
    public final ClubUsers clubUsers;

    public ClubUsersPositionClick(ClubUserPagingAdapter clubUserAdapter2, int i, ClubUsers clubUsers) {
        this.clubUserAdapter2 = clubUserAdapter2;
        this.i = i;
        this.clubUsers = clubUsers;
    }

    @Override
    public final void onClick(View view) {
        Function2 function2 = this.clubUserAdapter2.onItemClick;
        if (function2 != null) {
            function2.invoke(this.i, this.clubUsers);
        }
    }
}
