/*
 * Keeps a root ConstraintLayout and one content text view exactly as the caller passes them, with
 * no lookup or behavior.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentTextBinding {
  @NonNull
  public final TextView contentView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ContentTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentView) {
    this.rootLayout = rootView;
    this.contentView = contentView;
  }
}
