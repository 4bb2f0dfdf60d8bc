package app.dialog2;

import android.view.View;

public final class SubmitDialogCallback implements Bb.q_2 {
  public final SubmitDialog dialog;

  public SubmitDialogCallback(SubmitDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final Object l(Object ignored, Object tab, Object text) {
    View view = (View) ignored;
    Integer tabValue = (Integer) tab;
    String input = (String) text;
    Cb.n_2.f(view, "<unused var>");
    Cb.n_2.f(input, "s");
    SubmitDialog receiver = this.dialog;
    // The callback runs before dismiss, while the dialog is still showing.
    receiver.callback.A(tabValue, input);
    receiver.dismiss();
    return nb.s_2.a;
  }
}
