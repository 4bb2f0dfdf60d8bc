/*
 * Handles three buttons by kind: turning the crop image a quarter turn, opening the keyboard on
 * the scrap title, and showing or masking the main password field. Kind 0 expects an
 * ImageCropActivity, kind 1 an EditScrapActivity, and any other kind a ModifyPasswordActivity. The
 * password visibility flag lives in the view model, so each click reads the state the last click
 * left.
 */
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
            // Opens the soft keyboard on the title field so typing can start at once.
            EditTextUtils.showKeyboard(titleEdit);
            return;
         default:
            ModifyPasswordActivity passwordActivity = (ModifyPasswordActivity) owner;
            // The flag is read before its toggle below: true switches the field to the
            // visible-password type and the op_eye icon, false back to masked text with the cl_eye
            // icon.
            if (passwordActivity.getViewModel().passwordVisible) {
               ModifyPasswordBinding passwordBinding = passwordActivity.mBinding;
               passwordBinding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
               passwordBinding = passwordActivity.mBinding;
               passwordBinding.passwordEyeImage.setImageResource(R.drawable.op_eye);
            } else {
               ModifyPasswordBinding passwordBinding = passwordActivity.mBinding;
               passwordBinding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
               passwordBinding = passwordActivity.mBinding;
               passwordBinding.passwordEyeImage.setImageResource(R.drawable.cl_eye);
            }

            ModifyPasswordBinding passwordBinding = passwordActivity.mBinding;
            EditText passwordEdit = passwordBinding.passwordEdit;
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            passwordEdit.setSelection(passwordEdit.length());
            // Inverted last, after the views change, so the next click takes the other branch.
            passwordActivity.getViewModel().passwordVisible = !passwordActivity.getViewModel().passwordVisible;
            return;
      }
   }
}
