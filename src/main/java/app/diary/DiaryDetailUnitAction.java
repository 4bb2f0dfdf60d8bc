/*
 * Provides a no-argument function that does no work and always returns Unit, for places that
 * require a Function0.
 */
package app.diary;

import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiaryDetailUnitAction implements Function0 {
    @Override // Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
