package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.R;

/**
 * The views of layout_image, bound by its caller.
 */
public final class LayoutImageBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View module;

  public LayoutImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
    // views that other callers name, looked up in the same layout
    this.module = root.findViewById(R.id.module);
  }
}
