/*
 * Receives two Double values and starts EditDiaryFragment.LocationUpdateJob with them on the main
 * dispatcher in the fragment's lifecycle scope. It returns Unit at once without waiting for the
 * job.
 */
package app.diary;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DoubleRangeListener implements Function2 {
    /**
     * Holds the EditDiaryFragment whose lifecycle scope owns each launched job.
     */
    public final EditDiaryFragment viewModel;

    public DoubleRangeListener(EditDiaryFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // A null argument throws NullPointerException when unboxed, before any job starts.
        double doubleValue = (Double) obj;
        double doubleValue2 = (Double) obj2;
        EditDiaryFragment editDiaryFragment = this.viewModel;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(editDiaryFragment);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new EditDiaryFragment.LocationUpdateJob(editDiaryFragment, doubleValue, doubleValue2, null));
        return Unit.INSTANCE;
    }
}
