/*
 * Loads the crop view's source image on whatever thread runs it, working out its rotation first
 * and then decoding a downsampled bitmap. For media authorities the rotation comes from the media
 * store's orientation column. For other URIs it comes from the exif data of a file resolved from
 * the URI, and documents from the docs storage authority are first copied into the cache. The
 * decode size comes from the GL texture limit or the view's output maximum. Success is handed to
 * the view's handler through SuccessNotifyTask; failures go through postError with the load
 * callback.
 */
package app.crop;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.zhy.qianyan.view.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageLoadTask implements Runnable {
   public final CropImageView cropView;

   public ImageLoadTask(CropImageView cropView) {
      this.cropView = cropView;
   }

   @Override
   public final void run() {
      CropImageView cropView = this.cropView;
      // Set before any work starts. The failure paths below clear it here; on success,
      // SuccessNotifyTask clears it after the callback.
      cropView.isLoading = true;
      Context context = cropView.getContext();
      Uri uri = cropView.sourceUri;
      // Stays 0 unless the orientation query or an exif tag below sets it.
      int rotation = 0;

      // Any authority ending in "media", in any letter case, takes the query path and never reads
      // exif.
      if (uri.getAuthority() != null && uri.getAuthority().toLowerCase().endsWith("media")) {
         // Media store entries carry their rotation in the "orientation" column.
         String[] projection = new String[]{"orientation"};
         try {
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
               int orientation = 0;
               try {
                  // An empty cursor leaves the orientation at 0, and the finally block closes the
                  // cursor even if reading throws.
                  if (cursor.moveToFirst()) {
                     orientation = cursor.getInt(0);
                  }
               } finally {
                  cursor.close();
               }
               rotation = orientation;
            }
         } catch (RuntimeException e) {
            // A failing query leaves the rotation at 0.
         }
      } else {
         // Resolve a local file so that its exif data can be read.
         File file = null;
         String path;
         if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
               // The document id is split on ":". For example, "primary:DCIM/a.jpg" becomes the
               // external storage directory plus "/DCIM/a.jpg", while any other volume leaves path
               // null.
               String[] parts = DocumentsContract.getDocumentId(uri).split(":");
               if ("primary".equalsIgnoreCase(parts[0])) {
                  path = Environment.getExternalStorageDirectory() + "/" + parts[1];
               } else {
                  path = null;
               }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
               String documentId = DocumentsContract.getDocumentId(uri);
               // The download document id is parsed as the numeric row id of the public downloads
               // table. An id that is not numeric leaves path null and rotation 0.
               try {
                  Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                  path = ImageUtils.getFilePath(context, contentUri, null, null);
               } catch (NumberFormatException e) {
                  path = null;
               }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
               // The first part of the id picks the media table, and the second is the row id
               // matched by the _id selection.
               String[] parts = DocumentsContract.getDocumentId(uri).split(":");
               String type = parts[0];
               Uri contentUri = null;
               if ("image".equals(type)) {
                  contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
               } else if ("video".equals(type)) {
                  contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
               } else if ("audio".equals(type)) {
                  contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
               }

               path = ImageUtils.getFilePath(context, contentUri, "_id=?", new String[]{parts[1]});
            } else {
               if ("com.google.android.apps.docs.storage".equals(uri.getAuthority())) {
                  // Copy the document into the cache so that it can be read as a file.
                  String tmpPath = (new File(context.getCacheDir(), "tmp")).getAbsolutePath();
                  FileInputStream input = null;
                  FileOutputStream output = null;
                  ParcelFileDescriptor descriptor = null;
                  try {
                     descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                     if (descriptor != null) {
                        input = new FileInputStream(descriptor.getFileDescriptor());
                        output = new FileOutputStream(tmpPath);
                        byte[] buffer = new byte[4096];

                        while (true) {
                           int read = input.read(buffer);
                           if (read == -1) {
                              break;
                           }

                           output.write(buffer, 0, read);
                        }

                        // file is set only once the whole stream has been copied.
                        file = new File(tmpPath);
                     }
                  } catch (IOException e) {
                     // Without a copy there is no exif data to read.
                  } finally {
                     ImageUtils.closeQuietly(input);
                     ImageUtils.closeQuietly(output);
                     if (descriptor != null) {
                        try {
                           descriptor.close();
                        } catch (IOException e) {
                           // Nothing more to release.
                        }
                     }
                  }
               }

               // None of these authorities yields a path. For the copied document, file is already
               // set and is kept, because path replaces file only when it is non-null.
               path = null;
            }
         } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is taken as the path itself.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
               path = uri.getLastPathSegment();
            } else {
               path = ImageUtils.getFilePath(context, uri, null, null);
            }
         } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
         } else {
            path = null;
         }

         if (path != null) {
            file = new File(path);
         }

         if (file != null) {
            try {
               // Exif orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Any other value,
               // including the default 0 for a missing tag, leaves the rotation at 0.
               switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 0)) {
                  case 3:
                     rotation = 180;
                     break;
                  case 6:
                     rotation = 90;
                     break;
                  case 8:
                     rotation = 270;
               }
            } catch (IOException e) {
               Log.e("p", "An error occurred while getting the exif data: " + e.getMessage(), e);
            }
         }
      }

      // Kept on the view until SuccessNotifyTask copies it into angle on the handler thread.
      cropView.exifRotation = rotation;
      int[] maxTextureSize = new int[1];
      // The array starts at 0, so a query that leaves it untouched falls back to 2048. A limit of
      // 8192 is capped to 4096, while a limit of 2048 is used as is.
      GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
      int textureSize = maxTextureSize[0];
      int requestSize;
      if (textureSize > 0) {
         requestSize = Math.min(textureSize, 4096);
      } else {
         requestSize = 2048;
      }

      int outputMax = Math.max(cropView.outputMaxWidth, cropView.outputMaxHeight);
      // A set output maximum replaces the texture-based size even when it is larger:
      // outputMaxWidth 1080 and outputMaxHeight 1920 request 1920.
      if (outputMax != 0) {
         requestSize = outputMax;
      }

      try {
         Bitmap bitmap = ImageUtils.decodeSampledBitmap(cropView.getContext(), cropView.sourceUri, requestSize);
         // These statics are filled by the bounds pass inside decodeSampledBitmap, so they are
         // read directly after it returns.
         cropView.originalWidth = ImageUtils.sourceWidth;
         cropView.originalHeight = ImageUtils.sourceHeight;
         if (bitmap != null) {
            // isLoading stays true until the posted task runs.
            cropView.handler.post(new SuccessNotifyTask(cropView, bitmap));
            return;
         }

         // A null bitmap is treated as a failure, the same as a thrown error.
         cropView.postError(cropView.loadCallback);
         cropView.isLoading = false;
      } catch (OutOfMemoryError e) {
         Log.e("CropImageView", "OOM Error: " + e.getMessage());
         cropView.postError(cropView.loadCallback);
         cropView.isLoading = false;
      } catch (Exception e) {
         Log.e("CropImageView", "An unexpected error has occurred: " + e.getMessage());
         cropView.postError(cropView.loadCallback);
         cropView.isLoading = false;
      }
   }
}
