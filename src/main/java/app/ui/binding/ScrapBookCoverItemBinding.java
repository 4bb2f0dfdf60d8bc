package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.ScrapBookCoverView;

/**
 * Pairs a constraint-layout root with its ScrapBookCoverView. Both are set once.
 */
public final class ScrapBookCoverItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrapBookCoverView coverView;

  public ScrapBookCoverItemBinding(@NonNull ConstraintLayout root,
      @NonNull ScrapBookCoverView coverView) {
    this.root = root;
    this.coverView = coverView;
  }
}
