/*
 * Uploads local media files from React Native to object storage through OssUtils. Results go back
 * through a JS callback map holding statusCode, index and, on success, the storage key.
 * `uploadWaterImage` first decodes an image and draws a text mark near its lower-right corner on a
 * copy. It saves that copy in a qianyan folder on external storage and uploads the copy. Every
 * upload entry point ends in the private `uploadFile`, which builds a dated, randomized key and
 * picks the type folder from the caller or from the file type. The watermark path reuses the
 * module's paint, bounds rectangle, canvas and the mutable SecondMark string across calls.
 */
package com.zhy.qianyan.module;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.MainActivity;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.MediaFileUtil;
import com.zhy.qianyan.utils.OssUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.TimeUtil;

import java.io.File;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 文件上传模块
 */
public class QiniuModule extends ReactContextBaseJavaModule {

    public static ReactContext mReactContext;
    /**
     * Key segments all end in "/" so that they can be joined directly into a storage path.
     */
    private String resource = "qyresource/";
    private String img = "img/";
    private String audio = "audio/";
    private String video = "video/";
    private String file = "file/";

    private String firstMark = "\u6d45\u8a00";
    /**
     * Rebuilt by postMarkToBitmap on each watermark; see the reset in uploadWaterImage.
     */
    private String SecondMark = "@";

    /**
     * Configured once in the constructor as a white, filled, anti-aliased paint and reused for
     * every watermark.
     */
    private TextPaint textPaint;
    private Rect bounds;

    public QiniuModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        textPaint = new TextPaint();
        bounds = new Rect();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
    }


    @Override
    public String getName() {
        return "QiniuUtil";
    }


    /**
     * 上传图片并添加水印（gif 不加水印）
     */
    @ReactMethod
    public void uploadWaterImage(String uriStr,String storyid,int intArg, String stringArg,Callback callBack) {

      // The check is case-insensitive, so "a.GIF" is uploaded unchanged into the image folder.
      if(uriStr.toLowerCase(Locale.ROOT).endsWith("gif")){
          uploadFile(uriStr,storyid,intArg, callBack,img);
          return;
      }
      // The reset is required because postMarkToBitmap prepends to SecondMark. Without it, marks
      // "a" then "b" would give "a@" + firstMark, then "ba@" + firstMark + firstMark.
      SecondMark = "@";
      String uuid = StringUtils.getUrlName(uriStr);

        // 原图 => 加水印
        Bitmap bitmap = QYBitmapUtil.safeDecodeBimtapFile(uriStr.replace("file://", ""), null);
        // A failed decode yields null, and postMarkToBitmap passes null through. On success the
        // original bitmap is recycled and the returned copy replaces it.
        bitmap = postMarkToBitmap(bitmap, stringArg);

        // 加水印图 => 本地文件
        String photoName = uriStr.lastIndexOf(".") != -1 ? uriStr.substring(uriStr.lastIndexOf(".")) : ".png";

        // The extension is taken from the last "." in the URI, so ".../x.jpg" is saved as
        // `<external>/qianyan/<uuid>.jpg`. A URI with no dot falls back to ".png".
        String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qianyan" + File.separator + uuid + photoName;
        // Creates the qianyan folder before saving so the file can be written into it.
        new File(outputPath).getParentFile().mkdirs();
        // When there is no bitmap or saving returns 0 the upload is skipped and statusCode -1 is reported.
        if (bitmap == null || QYBitmapUtil.saveBitmapToSD(bitmap, outputPath) == 0) {
            // This early return and the OSS callback are the only two paths, so the callback is
            // invoked exactly once either way.
            WritableMap params = Arguments.createMap();
            params.putInt("statusCode",-1);
            params.putInt("index",intArg);
            callBack.invoke(params);
            return;
        }

        // 本地文件=> 上传
        uploadFile(outputPath, storyid,intArg, callBack,img);

    }
    /**
     * 上传图片
     */
    @ReactMethod
    public void uploadImage(String filePath,String storyid,int intArg, Callback callBack) {

        uploadFile(filePath,storyid,intArg, callBack,img);
    }


    /**
     * 上传音频
     */
    @ReactMethod
    public void uploadAudio(String filePath,String storyid,Callback callBack) {

        // This overload has no index argument, so the callback always reports index 0.
        uploadFile(filePath,storyid,0,callBack,audio);
    }

    /**
     * 上传音频
     */
    @ReactMethod
    public void uploadAudio(String filePath,String storyid,int intArg, Callback callBack) {

        uploadFile(filePath,storyid,intArg,callBack,audio);
    }

    /**
     * 上传视频
     */
    @ReactMethod
    public void uploadVideo(String filePath,String storyid,Callback callBack) {

        // As with audio, the index-free video overload reports index 0.
        uploadFile(filePath,storyid,0, callBack,video);
    }

    /**
     * 上传视频
     */
    @ReactMethod
    public void uploadVideo(String filePath,String storyid,int intArg, Callback callBack) {

        uploadFile(filePath,storyid,intArg,callBack,video);
    }

    /**
     * 上传媒体文件
     */
    @ReactMethod
    public void uploadFile(String filePath,String storyid,int intArg, Callback callBack) {
        // An empty folder argument makes uploadFile choose the folder from the file's type.
        uploadFile(filePath,storyid, intArg,callBack,"");
    }


    private void uploadFile(String filePath,String storyid,int intArg, Callback callBack,String temp) {


        if(filePath.startsWith("file://"))
            filePath = filePath.replace("file://","");
        String year = TimeUtil.getYear()+"/";
        String month = TimeUtil.getMonth()+"/";
        String day = TimeUtil.getDay()+"/";
        String rd = StringUtils.getRandomString(15)+"/";
        // The fallback suffix is ".jpg" here, while uploadWaterImage falls back to ".png".
        String suffixFileName = filePath.lastIndexOf(".") != -1 ? filePath.substring(filePath.lastIndexOf(".")) : ".jpg";
        // The original name is dropped for a UUID. A caller-given folder wins; otherwise image,
        // audio and video checks run in that order, with "file/" last. An example key is
        // "qyresource/img/<year>/<month>/<day>/<15 random chars>/<uuid>.jpg".
        String fileName = UUID.randomUUID().toString() + suffixFileName;
        /**
         * qyresource/类型/年/月/日/随机码/随机文件名
         */
        String key = !StringUtils.isEmpty(temp)?(resource+temp+year+month+day+rd+fileName):MediaFileUtil.isImageFileType(filePath)?(resource+img+year+month+day+rd+fileName):(MediaFileUtil.isAudioFileType(filePath)?(resource+audio+year+month+day+rd+fileName):(MediaFileUtil.isVideoFileType(filePath)?(resource+video+year+month+day+rd+fileName):(resource+file+year+month+day+rd+fileName)));

        // A non-null result counts as success and is returned as "key". The caller's index is
        // echoed in both cases so JS can match parallel uploads.
        OssUtils.INSTANCE.upload(filePath,key,new Function1<String, Unit>(){

            @Override
            public Unit invoke(String s) {
                WritableMap params = Arguments.createMap();
                if (s != null) {
                    params.putInt("statusCode",200);
                    params.putString("key", s);
                }
                else{
                    params.putInt("statusCode",-1);
                }
                params.putInt("index",intArg);
                callBack.invoke(params);
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * Replaced by a new Canvas on every watermark, wrapping the freshly created bitmap.
     */
    private Canvas cv;

    /**
     * 图片打水印
     */
    private Bitmap postMarkToBitmap(Bitmap bp, String mark) {
        if (bp == null) {
            return null;
        }

        int w = bp.getWidth();
        int h = bp.getHeight();

        // Both a null source and a failed allocation return null, which uploadWaterImage reports
        // as statusCode -1.
        Bitmap bmp = QYBitmapUtil.createBitmap(w, h);

        if (bmp == null) {
            return null;
        }
        cv = new Canvas(bmp);
        cv.drawBitmap(bp, 0, 0, null);

        // This fallback uses STROKE rather than the constructor's FILL. It runs only if the field
        // is null, and the field is set only by the constructor and here.
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setFilterBitmap(true);
        }

        if (bounds == null) {
            bounds = new Rect();
        }

        int[] screenParams = SystemUtil.getScreenSize(MainActivity.currentActivity.get());

        // The 15dp margin in pixels is scaled by bitmap width over screen width. For example, 45px
        // on a 1080-wide screen becomes 90 for a 2160-wide bitmap. Multiplying before dividing
        // keeps the integer precision.
        int xd = DensityUtils.dp2px(MainActivity.currentActivity.get(), 15.0F) * w / screenParams[0];
        // The vertical margin is also scaled by width, so it equals xd.
        int yd = DensityUtils.dp2px(MainActivity.currentActivity.get(), 15.0F) * w / screenParams[0];
        float f = w;
        Math.min(f / 656.0F, h / 438.0F);

        // With mark "abc" this gives "abc@" followed by firstMark.
        SecondMark = mark + SecondMark + firstMark;

        String s = SecondMark;
        // The 10sp size is scaled by the same width ratio, so the text keeps its proportion to the
        // image.
        float tw = DensityUtils.sp2px(MainActivity.currentActivity.get(), 10.0F) * f / screenParams[0];

        textPaint.setTextSize(tw);
        textPaint.setTypeface(Typeface.MONOSPACE);

        // 自适应长度向左移
        textPaint.getTextBounds(s, 0, s.length(), bounds);
        // The measured width shifts the start left, so the text ends xd pixels from the right edge
        // with its baseline yd pixels above the bottom.
        cv.drawText(s, w - bounds.width() - xd, h - yd, textPaint);

        cv.save();
        cv.restore();
        // The source is recycled once copied, so callers must use only the returned bitmap.
        if (!bp.isRecycled()) {
            bp.recycle();
        }

        return bmp;
    }
    /**
     * Digits and ASCII letters count 8 and CJK ideographs count 16; anything else adds nothing.
     * For example, "a1中" gives 8 + 8 + 16 = 32.
     */
    private int gainStrLength(String str){
        int length = 0;
        char c[] = str.toCharArray();
        for (char aC : c) {
            String temp = String.valueOf(aC);
            if (Pattern.compile("[0-9]*").matcher(temp).matches()) {
                length = length + 8;
            } else if (Pattern.compile("[a-zA-Z]").matcher(temp).matches()) {
                length = length + 8;
            } else if (Pattern.compile("[\\u4e00-\\u9fa5]").matcher(temp).matches()) {
                length = length + 16;
            }
        }
        return length;
    }

    private int dp2px(float dp){
        DisplayMetrics metrics = mReactContext.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest, e.g. 15dp at density 2.625 is 39.375 +
        // 0.5, giving 39.
        int pixel = (int) (dp * metrics.density + 0.5f);
        return pixel;
    }
}
