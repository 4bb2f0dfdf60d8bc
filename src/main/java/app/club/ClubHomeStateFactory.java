/*
 * Each call to invoke returns a newly constructed ClubUserPagingAdapter and does nothing else.
 */
package app.club;

import app.club.ui.ClubUserPagingAdapter;
import kotlin.jvm.functions.Function0;

public final class ClubHomeStateFactory implements Function0<ClubUserPagingAdapter> {
    @Override
    public final ClubUserPagingAdapter invoke() {
        return new ClubUserPagingAdapter();
    }
}
