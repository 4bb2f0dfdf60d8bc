package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.ScrapBookCoverView;

/**
 * Pairs a constraint-layout root with its ScrapBookCoverView. Both fields are final.
 */
public final class ScrapBookCoverBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrapBookCoverView coverView;

  public ScrapBookCoverBinding(@NonNull ConstraintLayout root,
      @NonNull ScrapBookCoverView coverView) {
    this.root = root;
    this.coverView = coverView;
  }
}
