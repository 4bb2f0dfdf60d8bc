package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The outer LinearLayout is kept as container, next to an inner content layout, a progress bar and
 * status text.
 */
public final class ProgressPanelBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusView;

  public ProgressPanelBinding(@NonNull LinearLayout container,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView statusView) {
    this.container = container;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.statusView = statusView;
  }
}
