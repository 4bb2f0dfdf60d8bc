/*
 * Handles two toggle buttons by kind: flipping the crop view's image, and showing or masking the
 * confirm password field. Kind 0 expects an ImageCropActivity and any other kind a
 * ModifyPasswordActivity. The toggle state lives in the crop view or the view model, so each click
 * reads what the last click left there.
 */
package app.crop;

import app.ui.binding.ImageCropBinding;
import app.ui.binding.ModifyPasswordBinding;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.setting.account.ModifyPasswordActivity;
import com.zhy.qianyan.view.cropper.CropImageView;
import com.zhy.qianyan.view.cropper.ImageCropActivity;

public final class CropFlipClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseActivity activity;

   public CropFlipClickListener(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BaseActivity lcOwner = this.activity;
      switch (this.kind) {
         case 0:
            ImageCropBinding binding = ((ImageCropActivity) lcOwner).mBinding;
            CropImageView cropView = binding.cropImageView;
            // XOR with true inverts the flag, and invalidate makes the view redraw with the new
            // state.
            cropView.isFlipped ^= true;
            cropView.invalidate();
            return;
         default:
            ModifyPasswordActivity passwordActivity = (ModifyPasswordActivity) lcOwner;
            // The flag is read before it is toggled at the end of this branch: true sets the
            // visible-password input type and the op_eye icon, false sets masked class text and
            // the cl_eye icon.
            if (passwordActivity.getViewModel().confirmPasswordVisible) {
               ModifyPasswordBinding passwordBinding = passwordActivity.mBinding;
               passwordBinding.confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
               passwordBinding = passwordActivity.mBinding;
               passwordBinding.confirmPasswordEyeImage.setImageResource(R.drawable.op_eye);
            } else {
               ModifyPasswordBinding passwordBinding = passwordActivity.mBinding;
               passwordBinding.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
               passwordBinding = passwordActivity.mBinding;
               passwordBinding.confirmPasswordEyeImage.setImageResource(R.drawable.cl_eye);
            }

            ModifyPasswordBinding passwordBinding = passwordActivity.mBinding;
            EditText editText = passwordBinding.confirmPasswordEdit;
            // Keep the cursor at the end after the input type changed.
            editText.setSelection(editText.length());
            // Inverted only after the views are updated, so the next click takes the other branch.
            passwordActivity.getViewModel().confirmPasswordVisible = !passwordActivity.getViewModel().confirmPasswordVisible;
            return;
      }
   }
}
