/*
 * Paging load-state callback that only checks its argument is non-null and returns Unit.
 */
package app.teenager;

import com.zhy.qianyan.ui.teenager.TeenagerModeRecordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.CombinedLoadStates;

public final class TeenagerRecordResultHandler implements Function1 {
  public TeenagerRecordResultHandler() {
  }

  @Override
  public Object invoke(Object it) {
    CombinedLoadStates loadStates = (CombinedLoadStates) it;
    int defaultValue = TeenagerModeRecordActivity.DEFAULT_VALUE;
    // A null argument throws here, naming the parameter "it".
    Intrinsics.checkNotNullParameter(loadStates, "it");
    return Unit.INSTANCE;
  }
}
