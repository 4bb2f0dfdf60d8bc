package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds an image, two dividers and a messageText. The dividers are typed as plain View, so only View
 * methods apply to them.
 */
public final class DividedInfoBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View clickView;

  @NonNull
  public final View dismissView;

  @NonNull
  public final TextView messageText;

  public DividedInfoBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull View clickView, @NonNull View dismissView, @NonNull TextView messageText) {
    this.image = image;
    this.clickView = clickView;
    this.dismissView = dismissView;
    this.messageText = messageText;
  }
}
