/*
 * Takes an int from a callback and runs the friend check for that id on the diary editor's
 * lifecycle scope. launchWhenStarted holds the block until the fragment is at least STARTED, so an
 * id that arrives while the fragment is stopped is handled later.
 */
package app.diary;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntegerHandler implements Function1 {
    public final EditDiaryFragment activity;

    public IntegerHandler(EditDiaryFragment editDiaryFragment) {
        this.activity = editDiaryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        EditDiaryFragment editDiaryFragment = this.activity;
        LifecycleOwnerKt.getLifecycleScope(editDiaryFragment).launchWhenStarted((scope, continuation) -> {
            EditDiaryFriendCheckCoroutineKt.checkFriendAndShow(editDiaryFragment, intValue);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
