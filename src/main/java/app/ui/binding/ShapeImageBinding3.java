package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.NonNull;

/**
 * Unlike most bindings here, the root is the third argument; divider is held as a plain View.
 */
public final class ShapeImageBinding3 {
  public final View divider;

  public final ConstraintLayout root;

  public final ShapeableImageView shapeImage;

  public final TextView textView;

  public ShapeImageBinding3(View divider, TextView textView, ConstraintLayout root,
      ShapeableImageView shapeImage) {
    this.root = root;
    this.shapeImage = shapeImage;
    this.divider = divider;
    this.textView = textView;
  }

}
