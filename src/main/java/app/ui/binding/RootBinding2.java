/*
 * Holds only the ConstraintLayout root of a layout, with no child views.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding2 {
  public final ConstraintLayout root;

  public RootBinding2(ConstraintLayout root) {
    this.root = root;
  }
}
