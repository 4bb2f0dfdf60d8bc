/*
 * Robolectric tests that open the bar-code scanner through its DRouter route and give it an album
 * picture instead of a camera frame. picture draws a 240x240 PNG into the cache directory, either
 * a ZXing QR code of the text or a blank page. scanPicture opens the scanner from a signed-in main
 * screen, grants permissions and taps the album until the picture selector registers its listener.
 * It then passes the file to that listener. The DecodingMedia shadow makes MediaStore's getBitmap
 * decode the real file, so the scanner sees the drawn code, and the tests check either the result
 * intent or the failure toast.
 */
package com.zhy.qianyan.utils.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.didi.drouter.api.DRouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The bar-code scanner, opened by its route: a code read from an album picture is its result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BarCodeScanningActivityTest.DecodingMedia.class)
public class BarCodeScanningActivityTest {

    /** Robolectric's MediaStore answers a blank 100x100 bitmap; the platform decodes the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * The file behind the uri is decoded through the resolver's stream, which
         * try-with-resources closes. BitmapFactory.decodeStream returns null when the data is not
         * an image.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** A picture of the text: a QR code when code is true, else a blank page. */
    private static File picture(String name, String text, boolean code) throws Exception {
        // The bitmap and the QR matrix use one size, so each matrix cell maps to exactly one
        // pixel.
        int size = 240;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The whole page starts white and only the set modules are painted black. When code is
        // false, encode is never called, so a null text is never encoded.
        bitmap.eraseColor(Color.WHITE);
        if (code) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        File file = new File(((Application) ApplicationProvider.getApplicationContext()).getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect and the modules keep
            // their exact pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The scanner, opened by its route from the signed-in main screen, with an album picture picked. */
    private static Activity scanPicture(File picture) throws Exception {
        Activity main = AppStart.signedInMain(AppStart.server.state.addUser("扫码" + picture.getName()));
        DRouter.build("qianyan://app/app/bar_code_scanning").start(main);
        Activity scanner = AppStart.start(AppStart.started()).get();
        // The scanner first reports that it has no camera. Permissions are granted only after that
        // toast, before the album is tried.
        assertTrue("without a camera the scanner says so", AppStart.settle(
                () -> ShadowToast.showedToast(scanner.getString(R.string.camera_unavailable)), 15000));
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The listener is cleared so that it becoming non-null marks the album tap as taken.
        PictureSelectionConfig.listener = null;
        // the picture selector drops a tap that comes within 800 ms of its last one, which may be the case's before: tap until it is taken
        int[] waited = {0};
        assertTrue(AppStart.settle(() -> {
            // The tap happens on the first poll and then on every 25th (polls 0, 25, 50 and so
            // on); other polls only check. The count lives in a one-element array because the
            // lambda cannot reassign a local.
            if (PictureSelectionConfig.listener == null && waited[0]++ % 25 == 0) scanner.findViewById(R.id.album).performClick();
            return PictureSelectionConfig.listener != null;
        }, 10000));
        // The intent the album tap started must belong to the picture library.
        assertTrue("the album opens", AppStart.nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        // Calling the listener directly delivers the picked picture as the album would.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        return scanner;
    }

    @Test
    public void codeInAnAlbumPictureIsTheScannersResult() throws Exception {
        Activity scanner = scanPicture(picture("code.png", "qianyan://app/app/personal_home?user_id=7", true));
        assertTrue(AppStart.settle(scanner::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("qianyan://app/app/personal_home?user_id=7", result.getStringExtra("result"));
    }

    @Test
    public void pictureWithoutACodeAsksToTryAgain() throws Exception {
        Activity scanner = scanPicture(picture("blank.png", null, false));
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("二维码识别失败，请重试~"), 15000));
        // After the failed read the scanner stays open for another try.
        assertTrue(!scanner.isFinishing());
    }
}
