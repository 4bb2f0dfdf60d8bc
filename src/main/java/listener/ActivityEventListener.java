/*
 * A (String) -> Unit callback that holds an activity; each invoke hands the string back as an OK
 * result and closes that activity.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A picked occupation is the screen's result ("user_occupation"), and the screen closes. */
public final class ActivityEventListener implements Function1<String, Unit> {
    public final Activity activity;
    public final int kind;

    public ActivityEventListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(String job) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("user_occupation", job));
        // setResult runs before finish, so the result is already set when the activity finishes
        // and can be delivered to the caller.
        activity.finish();
        // Function1 must return a value, so the Kotlin Unit singleton stands in for no result.
        return Unit.INSTANCE;
    }
}
