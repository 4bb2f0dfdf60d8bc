/*
 * Launches ScrapSaveSuccessJob for the editing activity and its save-result holder in the
 * activity's lifecycle scope using launchWhenStarted. The job runs only while the activity is at
 * least started and is suspended while it is stopped.
 */
package app.scrap2;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrapLoadAction implements Function0 {
    @Override
    public final Object invoke() {
        LifecycleOwnerKt.getLifecycleScope(this.activity).launchWhenStarted(new ScrapSaveSuccessJob(this.activity, this.holder, null));
        return Unit.INSTANCE;
    }

    public ScrapLoadAction(EditScrapActivity activity, SaveScrapSuccessEntity holder) {
        this.activity = activity;
        this.holder = holder;
    }

    public final EditScrapActivity activity;
    public final SaveScrapSuccessEntity holder;
}
