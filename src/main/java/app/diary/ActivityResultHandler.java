/*
 * Forwards a one-shot integer result to the host activity as a list position. It is invoked with a
 * ResultHolder and reads the Event inside it. When the event is still unhandled and carries a
 * value, it calls IndexCallback.onPositionChanged on the activity. A null holder does nothing.
 */
package app.diary;

import androidx.fragment.app.FragmentActivity;

import app.event.Event;
import app.paging2.IndexCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements Function1 {
    public final DiaryScrapListFragment fragment;

    public ActivityResultHandler(DiaryScrapListFragment diaryScrapListFragment) {
        this.fragment = diaryScrapListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        ResultHolder resultHolder = (ResultHolder) obj;
        if (resultHolder == null) {
            unit = Unit.INSTANCE;
        } else {
            Event event = resultHolder.event;
            // An event already marked handled is skipped, so a holder that is delivered again does
            // not move the position a second time.
            if (!event.hasBeenHandled) {
                Number number = (Integer) event.getContentIfNotHandled();
                if (number != null) {
                    int intValue = number.intValue();
                    FragmentActivity requireActivity = this.fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    // A host that does not implement IndexCallback drops the value; for content 3,
                    // a host that does implement it gets onPositionChanged(3).
                    if (requireActivity instanceof IndexCallback) {
                        ((IndexCallback) requireActivity).onPositionChanged(intValue);
                    }
                }
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
