/*
 * Holds a ConstraintLayout root and one TextView passed in by the caller; no inflate or lookup
 * exists here.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleTextBinding {
  public final ConstraintLayout root;

  public final TextView textView;

  public TitleTextBinding(ConstraintLayout rootView, TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }
}
