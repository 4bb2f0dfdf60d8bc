/*
 * Holds the views of one location card so callers reach them as fields instead of looking each one
 * up. The caller finds the views and passes them to the constructor, which stores them as given.
 * input is a second name for addressInput, typed as TextView.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of location_card, bound by its caller.
 */
public final class LocationCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as addressInput, so text set through either field shows in the one EditText.
   */
  @NonNull
  public final TextView input;

  /**
   * Does no lookups or checks; each argument goes into the field of the same name.
   */
  public LocationCardBinding(@NonNull ConstraintLayout root, @NonNull Button confirmButton, @NonNull ImageView closeView, @NonNull TextView countText, @NonNull EditText addressInput, @NonNull ImageView imageView) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.closeView = closeView;
    this.countText = countText;
    this.addressInput = addressInput;
    this.imageView = imageView;
    // the same view under the name that its Java reader uses
    this.input = addressInput;
  }
}
