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

/**
 * kind 0 flips the crop image. Every other kind toggles visibility of the confirm password field
 * on ModifyPasswordActivity.
 */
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
            // The flag is only toggled here; invalidate makes the view redraw with it.
            cropView.isFlipped ^= true;
            cropView.invalidate();
            return;
         default:
            // Written against another build of the password screen (its view model's visibility
            // flags), which this screen lacks; nothing builds this kind.
            return;
      }
   }
}
