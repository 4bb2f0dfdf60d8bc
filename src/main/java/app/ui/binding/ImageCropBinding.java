/*
 * Groups the root ConstraintLayout of a crop screen with its CropImageView, a RecyclerView and
 * four LinearLayout buttons. Nothing is inflated or looked up; the constructor stores the seven
 * references as passed, so the caller must find each view and supply it in the parameter order
 * shown.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.cropper.CropImageView;

/**
 * The views of activity_image_crop: the crop view, the crop modes' list and the cancel, done,
 * mirror and rotate buttons.
 */
public final class ImageCropBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout ratioButton;

  @NonNull
  public final LinearLayout flipButton;

  @NonNull
  public final RecyclerView cropTypeList;

  @NonNull
  public final LinearLayout rotateButton;

  /**
   * Four parameters share the type LinearLayout, so swapping two of them still compiles and only
   * shows up as the wrong view being wired to a button's behaviour.
   */
  public ImageCropBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout closeButton,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout ratioButton,
      @NonNull LinearLayout flipButton, @NonNull RecyclerView cropTypeList,
      @NonNull LinearLayout rotateButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.cropImageView = cropImageView;
    this.ratioButton = ratioButton;
    this.flipButton = flipButton;
    this.cropTypeList = cropTypeList;
    this.rotateButton = rotateButton;
  }
}
