/*
 * Text-change callback on the member removal screen. It calls ClubRemoveActivity.reloadClubs only
 * when the start argument is 0 and does nothing otherwise.
 */
package app.club;


import com.zhy.qianyan.ui.club.ClubRemoveActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;


public final class ClubRemoveRefreshCallback implements Function4<CharSequence, Integer, Integer, Integer, Unit> {

    public final ClubRemoveActivity activity;

    public ClubRemoveRefreshCallback(ClubRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(final CharSequence text, final Integer start, final Integer before, final Integer count) {
        CharSequence sequence = text;
        final int code = start;
        // The getClass calls act only as null checks, as does unboxing start, so a null number
        // throws NullPointerException; the text itself is never read.
        before.getClass();
        count.getClass();
        if (code == 0) {
            ClubRemoveActivity.reloadClubs(activity);
        }
        else {
        }
        return Unit.INSTANCE;
    }
}
