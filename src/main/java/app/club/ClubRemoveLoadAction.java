/*
 * Keeps a reference to a ClubRemoveActivity so that a refresh of its list can be triggered through
 * the Kotlin Function0 interface, with no arguments.
 */
package app.club;


import com.zhy.qianyan.ui.club.ClubRemoveActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Action that refreshes the activity's list helper and returns Unit.INSTANCE.
 */
public final class ClubRemoveLoadAction implements Function0 {

    public final ClubRemoveActivity activity;

    public ClubRemoveLoadAction(ClubRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.getHelper().refresh();
        return Unit.INSTANCE;
    }
}
