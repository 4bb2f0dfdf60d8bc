package app.crop;

import app.ui.binding.EditScrapBinding;
import app.ui.binding.ImageCropBinding;
import app.ui.binding.ModifyPasswordBinding;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import com.zhy.qianyan.ui.setting.account.ModifyPasswordActivity;
import com.zhy.qianyan.view.cropper.CropImageView;
import com.zhy.qianyan.view.cropper.ImageCropActivity;

import app.util.EditTextUtils;

/**
 * kind 0 rotates the crop image by 90 degrees, 1 opens the keyboard on the scrap title, and every
 * other kind toggles password visibility.
 */
public final class MultiActionClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseActivity activity;

   public MultiActionClickListener(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BaseActivity owner = this.activity;
      switch (this.kind) {
         case 0:
            ImageCropBinding cropBinding = ((ImageCropActivity) owner).mBinding;
            CropImageView cropView = cropBinding.cropImageView;
            // A flipped image turns the other way round.
            if (cropView.isFlipped) {
               CropImageView.rotateImage(cropView, CropImageView.RotateDegrees.ROTATE_M90D);
            } else {
               CropImageView.rotateImage(cropView, CropImageView.RotateDegrees.ROTATE_90D);
            }

            return;
         case 1:
            EditScrapBinding scrapBinding = ((EditScrapActivity) owner).mBinding;
            EditText titleEdit = scrapBinding.titleEdit;
            EditTextUtils.showKeyboard(titleEdit);
            return;
         default:
            // Written against another build of the password screen (its view model's visibility
            // flags), which this screen lacks; nothing builds this kind.
            return;
      }
   }
}
