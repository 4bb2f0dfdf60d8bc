/*
 * Completes a successful load on the crop view's handler. It sets the exif rotation as the angle
 * before setting the bitmap, notifies the load callback if one is set, and then clears the loading
 * flag.
 */
package app.crop;

import android.graphics.Bitmap;

import com.zhy.qianyan.view.cropper.CropImageView;

public final class SuccessNotifyTask implements Runnable {
   public final CropImageView cropView;
   public final Bitmap bitmap;

   public SuccessNotifyTask(CropImageView cropView, Bitmap bitmap) {
      this.cropView = cropView;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      CropImageView cropView = this.cropView;
      cropView.angle = cropView.exifRotation;
      cropView.setImageBitmap(this.bitmap);
      CropCallback callback = cropView.loadCallback;
      if (callback != null) {
         callback.onSuccess();
      }

      // Cleared last, so isLoading is still true while the callback runs.
      cropView.isLoading = false;
   }
}
