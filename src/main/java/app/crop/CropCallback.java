/*
 * Result hooks for loading an image into the crop view, success or error.
 */
package app.crop;

public interface CropCallback {
   void onSuccess();

   void onError();
}
