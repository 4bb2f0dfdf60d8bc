/*
 * Adapts a three-argument callback of view, tab and text. It passes the tab and the text to the
 * dialog's callback through A, then dismisses the dialog.
 */
package app.dialog2;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitDialogCallback implements Function3 {
  public final SubmitDialog dialog;

  public SubmitDialogCallback(SubmitDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object ignored, Object tab, Object text) {
    View view = (View) ignored;
    Integer tabValue = (Integer) tab;
    String input = (String) text;
    // The view and the text must be non-null. The tab may be null and is passed on unchanged.
    Intrinsics.checkNotNullParameter(view, "<unused var>");
    Intrinsics.checkNotNullParameter(input, "s");
    SubmitDialog receiver = this.dialog;
    receiver.callback.A(tabValue, input);
    receiver.dismiss();
    return Unit.INSTANCE;
  }
}
