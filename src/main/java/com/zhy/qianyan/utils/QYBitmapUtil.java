/*
 * Loads, scales, converts, saves and measures bitmaps. File decoding runs getBitmapFromSD, then
 * getInSampleSize (a bounds-only pass that picks a power-of-two sample size), then
 * safeDecodeBimtapFile, which retries after OutOfMemoryError with the sample size doubled and the
 * stream rewound. The Drawable helpers wrap these results in BitmapDrawable. Saving goes to the
 * MediaStore first and falls back to writing a file through saveBitmapToSD. The remaining methods
 * set view layout sizes, read image dimensions and compress bitmaps to bytes; MAX_TRIAL is the
 * only shared state.
 */
package com.zhy.qianyan.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.qianyan.MainApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap Util
 */
public class QYBitmapUtil {
    public static final String TAG = "ScrapBitmapUtil";
    /**
     * Upper bound on decode attempts in safeDecodeBimtapFile; since each failed attempt doubles
     * inSampleSize, a start of 1 reaches 512 on the tenth try.
     */
    private static int MAX_TRIAL = 10;

    /**
     * Returns null when the path is empty, the file is missing or every decode attempt fails.
     */
    public static Drawable getDrawable(String fullpath, int targetWidth, int targetHeight) {
        Drawable resultDrawable = null;
        Bitmap bitmap = getBitmapFromSD(fullpath, targetWidth, targetHeight);
        if (null != bitmap) {
            resultDrawable = new BitmapDrawable(bitmap);
        }
        return resultDrawable;
    }

    public static Bitmap getBitmapFromSD(String fullpath, int width, int height) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(fullpath)) {
            File srcFile = new File(fullpath);

            // A missing file returns early, before any stream is opened.
            if (!srcFile.exists()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = getInSampleSize(fullpath, options, width, height);
            // getInSampleSize left inJustDecodeBounds set to true; clearing it here is what makes
            // the next decode return pixels instead of only the size.
            options.inJustDecodeBounds = false;

            bitmap = safeDecodeBimtapFile(fullpath, options);
        }
        return bitmap;
    }


    /**
     * Opens a stream of its own just for the bounds pass. If the file cannot be opened it returns
     * 1, so the later decode runs at full size.
     */
    public static int getInSampleSize(String fullpath, BitmapFactory.Options options, int width, int height) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fullpath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (null == fis) {
            return 1;
        }

        int inSampleSize = getInSampleSize(fis, options, width, height);
        return inSampleSize;
    }

    public static int getInSampleSize(FileInputStream fis, BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int inSampleSize = 1;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. The stream
        // is then closed because the real decode reopens the file.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fis, null, options);

        if (null != fis) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // A zero or negative target turns off downsampling.
        if (targetWidth <= 0 || targetHeight <= 0) {
            inSampleSize = 1;
        } else {
            // The smaller target side is used as the limit for both image dimensions.
            if (targetWidth > targetHeight) {
                targetWidth = targetHeight;
            }
            int power = 0; // inSampleSize = 1<<power
            // Finds the first power at which both shifted dimensions fit. For a 4000x3000 image
            // with target 1000x800, the limit is 800: shifts 0 to 2 still leave the width above
            // 800, and shift 3 gives 500x375, so power is 3.
            while ((options.outWidth >> power) > targetWidth || (options.outHeight >> power) > targetWidth) {
                power++;
            }
            // Steps back one power, so the decoded image stays at or above the limit: power 3
            // gives inSampleSize 4 and a 1000x750 result.
            inSampleSize = (int) Math.pow(2, power != 0 ? power - 1 : power);
        }
        return inSampleSize;
    }

    /**
     * Scales the drawable uniformly so its shorter side becomes newSize, keeping the aspect ratio.
     * Both branches reduce to newSize divided by the shorter side; for example, 200x100 with
     * newSize 50 gives a factor of 0.5 and a 100x50 result.
     */
    public static Drawable zoomDrawable(Drawable drawable, int newSize) {

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);

        Matrix matrix = new Matrix();

        float wScal;
        float hScal;
        if (h > w) {
            wScal = (float) newSize / (float) w;
            hScal = (float) newSize * (float) h / (float) w / (float) h;
        } else {
            wScal = newSize * w / (float) h / (float) w;
            hScal = (float) newSize / (float) h;
        }

        matrix.postScale(wScal, hScal);

        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, w, h, matrix, true);

        // The intermediate bitmap from drawableToBitmap is released once the scaled copy has been
        // made.
        if (null != oldbmp && !oldbmp.isRecycled()) {
            oldbmp.recycle();
        }

        return new BitmapDrawable(newbmp);
    }

    /**
     * Renders the drawable at its intrinsic size into an RGB_565 bitmap, which has no alpha
     * channel. Intrinsic width and height must be positive for Bitmap.createBitmap to accept them.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    public static Drawable readBitMapToDrawable(Context context, int resID) {
        Bitmap bitmap = readBitMap(context, resID);

        if (null != bitmap) {
            return new BitmapDrawable(bitmap);
        }
        return null;
    }

    public static Drawable getDrawable(String fullpath) {
        Drawable resultDrawable = null;
        Bitmap bitmap = getBitmapFromSD(fullpath);
        if (null != bitmap) {
            resultDrawable = new BitmapDrawable(bitmap);
        }
        return resultDrawable;
    }

    public static Drawable getDrawable(Bitmap bitmap) {
        Drawable resultDrawable = null;
        if (null != bitmap) {
            resultDrawable = new BitmapDrawable(bitmap);
        }
        return resultDrawable;
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four. The raw resource stream is closed in
     * finally whether or not decoding succeeds.
     */
    public static Bitmap readBitMap(Context context, int resID) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resID);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A file that cannot be opened counts as not a valid image.
     */
    public static boolean verifyBitmap(String path) {
        try {
            return verifyBitmap(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decodes only the header and reports true when both dimensions are positive; a stream that is
     * not an image leaves them non-positive. The stream is always closed afterwards.
     */
    public static boolean verifyBitmap(InputStream istream) {
        if (null == istream) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        if (!(istream instanceof BufferedInputStream)) {
            istream = new BufferedInputStream(istream);
        }
        InputStream decodeStream = istream;
        BitmapFactory.decodeStream(decodeStream, null, options);

        try {
            istream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean flag = false;

        if (options.outHeight > 0 && options.outWidth > 0) {
            flag = true;
        }

        return flag;
    }

    public static Bitmap safeDecodeBimtapFile(String path, BitmapFactory.Options options) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A stream that failed to open arrives here as null and yields null.
        return safeDecodeBimtapFile(fis, options);
    }

    public static Bitmap safeDecodeBimtapFile(InputStream fis, BitmapFactory.Options options) {
        if (null == fis) {
            return null;
        }

        // With no options given, the decode starts at full size with a sample size of 1, so
        // doubling on retry moves it to 2, 4 and so on.
        if (null == options) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
        }

        Bitmap bitmap = null;
        for (int k = 0; k < MAX_TRIAL; k++) {
            if (null == fis) {
                break;
            }

            try {
                // On success the stream is closed and the loop ends. If every trial runs out of
                // memory, the result is null.
                bitmap = BitmapFactory.decodeStream(fis, null, options);
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            } catch (OutOfMemoryError ooe) {
                ooe.printStackTrace();
                // retry with a coarser sample size
                options.inSampleSize *= 2;
                try {
                    // The stream has to be rewound before the next trial. A FileInputStream is
                    // rewound through its channel; any other stream relies on reset, and an
                    // IOException from either ends the retries.
                    if (fis instanceof FileInputStream) {
                        ((FileInputStream) fis).getChannel().position(0);
                    } else {
                        fis.reset();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                try {
                    if (null != bitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


    /**
     * 缩放图片 释放原图
     */
    public static Bitmap zoomImg(Bitmap bm) {
        LogUtil.d(TAG, "zoomImg==" + bm);
        // Passing 0 makes the target width the screen width.
        return zoomImg(bm, 0, 0);
    }

    /**
     * 缩放图片 newW=0 使用屏幕宽
     */
    public static Bitmap zoomImg(Bitmap bm, int newW, int newH) {
        // Scales uniformly so the shorter side matches the target width; for example, a 2000x1000
        // bitmap with target 1080 gets a factor of 1.08. If createBitmap throws an Exception or
        // OutOfMemoryError, the input bitmap is returned unchanged.
        LogUtil.d(TAG, "zoomImg==" + bm + "&&newWidth==" + newW + "&&newHeight==" + newH);
        if (bm == null) {
            return bm;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        int screenW = newW;
        if (screenW == 0) {
            screenW = ScreenUtils.getScreenWidth(MainApplication.mContext);
        }
        float sx;
        float sy;
        if (h > w) {
            sx = (float) screenW / (float) w;
            sy = (float) screenW * (float) h / (float) w / (float) h;
        } else {
            sx = screenW * w / (float) h / (float) w;
            sy = (float) screenW / (float) h;
        }
        try {

            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            bm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                System.gc();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return bm;
    }

    /**
     * Returns 1 after writing the bitmap as PNG to srcFile, and 0 for a null bitmap or any
     * exception while writing. PNG is lossless, so the quality value has no effect.
     */
    public static int saveBitmapToSD(Bitmap rBitmap, String srcFile) {
        if (rBitmap == null) {
            return 0;
        } else {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(srcFile);
                rBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                if (!rBitmap.isRecycled()) {
                    System.gc();
                }
                return 1;
            } catch (Exception e) {
                LogUtil.d("nnn", "Exception=" + e.getMessage());
                e.printStackTrace();
                return 0;
            }

        }
    }

    /**
     * 创建bitmap
     */
    public static Bitmap createBitmap(int width, int height) {

        Bitmap bm = null;

        try {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {

        }

        if (null != bm)
            return bm;

        try {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
                bm = null;
            }
        }

        if (null != bm)
            return bm;

        try {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
                bm = null;
            }
        }

        if (null != bm)
            return bm;

        try {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        } catch (OutOfMemoryError e) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
                bm = null;
            }
        }

        if (null != bm)
            return bm;

        return null;
    }


    /**
     * save the bitmap
     *
     * @param bitmap
     */
    public static boolean saveBitmap(Bitmap bitmap, Context context) {
        // Any exception on the MediaStore path switches to the fallback below. That includes a
        // null cursor from the path lookup, and a null path, because new File(null) throws.
        try {
            if (!SystemUtil.sdcardUsable()) {
                return false;
            }
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", ""));

            String path = getFilePathByContentResolver(context, uri);

            // let the media scanner pick up the new file
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(path);
            Uri contentUri = Uri.fromFile(f);

            intent.setData(contentUri);
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (SystemUtil.sdcardUsable()) {
                // The fallback writes under the directory from SystemUtil.getCamera(), using a
                // name from IOLib.extractUUIdName. It succeeds only if the storage check passes
                // again and saveBitmapToSD returns 1.
                String imgStr = IOLib.extractUUIdName(".jpg");
                String imgSavePath = SystemUtil.getCamera() + imgStr;
                int res = saveBitmapToSD(bitmap, imgSavePath);
                return res == 1;
            }
            return false;
        }
    }


    /**
     * Before the full-size decode, the file must exist and its header must decode. Passing null
     * options gives a full-size first attempt with retries at coarser sizes.
     */
    public static Bitmap getBitmapFromSD(String srcFile) {
        Bitmap bitmap = null;

        if (!StringUtils.isEmpty(srcFile)) {
            if (!FileUtil.doesExisted(srcFile))
                return null;
            if (!verifyBitmap(srcFile))
                return null;

            LogUtil.d(TAG, "srcFile==" + srcFile);
            bitmap = safeDecodeBimtapFile(srcFile, null);
            LogUtil.d(TAG, "从SD卡中获取指定图片");
        }

        return bitmap;
    }

    /**
     * Query for the real file path from the Uri given
     */
    private static String getFilePathByContentResolver(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }

        String filePath = null;

        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        if (c == null) {
            throw new IllegalArgumentException("Query on " + uri + " returns null result.");
        }
        try {
            // A path is read only when the query returns exactly one row. getColumnIndexOrThrow
            // throws if the DATA column is missing, and finally still closes the cursor.
            if ((c.getCount() == 1) && c.moveToFirst()) {
                filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }



    /**
     * 设置View的宽高
     */
    public static void setViewLay(View view, int lay) {
        // The view must already have layout params, as it does once added to a parent. Calling
        // setLayoutParams again applies the change.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = lay;
        lp.width = lay;
        view.setLayoutParams(lp);
    }

    /**
     * 设置View 高
     */
    public static void setViewHeight(View view, int lay) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = lay;
        view.setLayoutParams(lp);
    }

    /**
     * 设置View的宽高
     */
    public static void setViewLay(View view, int lay, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = lay;
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * 设置View 宽
     */
    public static void setViewWidth(View view, int lay) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = lay;
        view.setLayoutParams(lp);
    }

    /**
     * Returns "width,height" from a bounds-only decode, or "0,0" for an empty or missing path. A
     * file that is not an image gives "-1,-1", because BitmapFactory sets the out fields to -1 on
     * failure.
     */
    public static String getWH(String path) {
        String wh = "0,0";
        if (!StringUtils.isEmpty(path)) {
            if (FileUtil.doesExisted(path)) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                wh = options.outWidth + "," + options.outHeight;

            }
        }
        return wh;
    }

    /**
     * Returns 0 for an empty or missing path, and the decoder's outWidth otherwise (-1 if the file
     * is not an image); getImageH does the same for height.
     */
    public static int getImageW(String path) {
        int w = 0;
        if (!StringUtils.isEmpty(path)) {
            if (FileUtil.doesExisted(path)) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                return options.outWidth;
            }
        }
        return w;
    }

    public static int getImageH(String path) {
        int h = 0;
        if (!StringUtils.isEmpty(path)) {
            if (FileUtil.doesExisted(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                return options.outHeight;
            }
        }
        return h;
    }

    /**
     * Unlike zoomImg, the two axes are scaled independently, stretching the bitmap to exactly the
     * target width by newH. A width of 0 means the screen width. On a thrown exception or
     * OutOfMemoryError, the input is returned unchanged.
     */
    public static Bitmap zoomRealImg(Context context, Bitmap bm, int newW, int newH) {
        LogUtil.d(TAG, "zoomImg==" + bm + "&&newWidth==" + newW + "&&newHeight==" + newH);
        if (bm == null) {
            return bm;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        int screenW = newW;
        if (screenW == 0) {
            screenW = ScreenUtils.getScreenWidth(context);
        }
        float sx = (float) screenW / (float) w;
        float sy = (float) newH / (float) h;

        try {

            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            bm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                System.gc();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return bm;
    }


    /**
     * 从view创建bitmap
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (null == v) {
            return null;
        }
        Bitmap screenshot;
        screenshot = createBitmap(v.getWidth(), v.getHeight());
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }


    /**
     * convert Bitmap to byte array
     */
    public static byte[] bitmap2ByteArray(final Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Bitmap压缩
     * 逐步降低JPEG质量，尽量让图片大小不超过指定字节数
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

        int options = 100;
        while (baos.toByteArray().length > size && !(options == 10)) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return baos.toByteArray();
    }


    /**
     * Decodes the whole file, which must succeed because the bitmap is used directly. Every
     * matched case returns screen width divided by image width, for example 2.0 for a
     * 540-pixel-wide image on a 1080-pixel screen.
     */
    public static float getInitImageScale(String file, Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        float scale;
        //1.宽高都大于屏幕宽高
        if (imageWidth > width && imageHeight > height) {
            scale = width * 1.0f / imageWidth;
            return scale;
        }

        //2.宽高都小于屏幕宽高
        if (imageWidth < width && imageHeight < height) {
            scale = width * 1.0f / imageWidth;
            return scale;
        }

        //3.宽小高大
        if (imageWidth <= width && imageHeight > height) {
            scale = width * 1.0f / imageWidth;
            return scale;
        }

        //4.宽大高小
        if (imageWidth > width && imageHeight <= height) {
            scale = width * 1.0f / imageWidth;
            return scale;
        }
        // Reached only when the image width equals the screen width with a height no greater than
        // the screen's, or the width is smaller and the height equals the screen's.
        return 1;
    }
}
