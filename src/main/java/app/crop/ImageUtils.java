/*
 * Helpers for image loading: closing streams quietly, decoding a bitmap downsampled to a size
 * limit, and looking up a file path for a content URI. decodeSampledBitmap also records the full
 * source size in two static fields. ImageLoadTask reads them right after the call, so they hold
 * the values from the most recent decode.
 */
package app.crop;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ImageUtils {
    public static int sourceWidth;
    public static int sourceHeight;

    /**
     * Accepts null and swallows any Throwable from close, so it can be used in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Throwable t) {
            // ignored
        }
    }

    public static Bitmap decodeSampledBitmap(Context ctx, Uri uri, int targetSize) {
        InputStream tmpInput = null;
        try {
            // Opens the stream for the real decode. If it cannot be opened, the error is only
            // printed.
            tmpInput = ctx.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        InputStream input = tmpInput;

        // Read only the bounds from a second stream to pick the sample size.
        BitmapFactory.Options decodeBounds = new BitmapFactory.Options();
        decodeBounds.inJustDecodeBounds = true;
        InputStream boundsInput = null;
        try {
            // A second stream is opened because the bounds pass reads from its own stream, which
            // is then closed.
            boundsInput = ctx.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(boundsInput, null, decodeBounds);
        } catch (FileNotFoundException e) {
            // the bounds stay unknown
        } finally {
            closeQuietly(boundsInput);
        }

        // Set even when the bounds pass failed to open its stream.
        sourceWidth = decodeBounds.outWidth;
        sourceHeight = decodeBounds.outHeight;

        int width = decodeBounds.outWidth;
        int height = decodeBounds.outHeight;
        int sampleSize = 1;
        // Doubles the sample size until both sides fit. For example, 6000x4000 with a target of
        // 2048 goes 1, 2, 4 and decodes at about 1500x1000; bounds already within the target keep
        // 1.
        while (width / sampleSize > targetSize || height / sampleSize > targetSize) {
            sampleSize *= 2;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        decodeOptions.inJustDecodeBounds = false;

        try {
            return BitmapFactory.decodeStream(input, null, decodeOptions);
        } finally {
            closeQuietly(input);
        }
    }

    public static String getFilePath(Context context, Uri uri, String selection,
                           String[] selectionArgs) {
        String path = null;
        String[] projection = new String[]{ MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME };
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = -1;
                    // Gallery3d URIs take the display name column and all others the data column.
                    // A missing column or an empty cursor gives null, and the cursor is closed
                    // either way.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    }

                    if (columnIndex != -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
            return path;
        }
        // A null cursor from the resolver gives null.
        return null;
    }
}
