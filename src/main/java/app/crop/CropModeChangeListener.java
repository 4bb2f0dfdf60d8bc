/*
 * Maps an index from a three-argument Kotlin callback onto a crop mode and applies it to the
 * activity's crop view. Only the index is used; the view and item arguments are ignored.
 */
package app.crop;

import app.ui.binding.ImageCropBinding;

import com.zhy.qianyan.view.cropper.CropImageView;
import com.zhy.qianyan.view.cropper.ImageCropActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CropModeChangeListener implements Function3 {
   public final ImageCropActivity activity;

   public CropModeChangeListener(ImageCropActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object view, Object index, Object item) {
      CropImageView.CropMode cropMode;
      // Indices 0 to 8 cover fit, free, square and six fixed ratios; for example, 5 gives
      // RATIO_3_4, while -1 or 9 falls back to FIT_IMAGE, the same as 0.
      switch ((Integer) index) {
          case 0 -> cropMode = CropImageView.CropMode.FIT_IMAGE;
          case 1 -> cropMode = CropImageView.CropMode.FREE;
          case 2 -> cropMode = CropImageView.CropMode.SQUARE;
          case 3 -> cropMode = CropImageView.CropMode.RATIO_2_3;
          case 4 -> cropMode = CropImageView.CropMode.RATIO_3_2;
          case 5 -> cropMode = CropImageView.CropMode.RATIO_3_4;
          case 6 -> cropMode = CropImageView.CropMode.RATIO_4_3;
          case 7 -> cropMode = CropImageView.CropMode.RATIO_9_16;
          case 8 -> cropMode = CropImageView.CropMode.RATIO_16_9;
          default -> cropMode = CropImageView.CropMode.FIT_IMAGE;
      }

      ImageCropBinding binding = this.activity.mBinding;
      binding.cropImageView.setCropMode(cropMode);
      // Unit is returned because a Kotlin Function3 must return a value.
      return Unit.INSTANCE;
   }
}
