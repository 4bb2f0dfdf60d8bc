/*
 * Robolectric tests for ImageCropActivity, reached from the profile's photo dialog, from the
 * collection editor's cover and from a direct intent with image_path and optionally crop_mode.
 * picture writes a 300x200 blue PNG to the cache, and bounds reads a file's size without decoding
 * its pixels. cropAndFinish waits for CropImageView to load and then presses done. Tests read the
 * view's cropRect, angle and isAnimating fields to check ratio, rotation and corner dragging, then
 * compare the saved result file's size. In the two caller flows, AppStart.returnResult(opener,
 * cropper) is followed by a check that the opener took the cropped file.
 */
package com.zhy.qianyan.view.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.mine.MineFragment;

import com.didi.drouter.api.DRouter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The image cropper, opened by the profile's photo dialog, the collection editor's cover and the route the editors use. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** A 300x200 picture, as the album hands one over. */
    private static File picture() throws IOException {
        Application app = ApplicationProvider.getApplicationContext();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static BitmapFactory.Options bounds(File file) throws IOException {
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels and returns null.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }

    /** Waits for the picture to be laid out in the crop view, then crops it with the done button. */
    private static Activity cropAndFinish(Activity cropper) {
        CropImageView view = cropper.findViewById(R.id.crop_image_view);
        // Done is pressed only after cropRect is set and isLoading is false, so the crop uses the
        // laid-out picture.
        assertTrue("the picture loads", AppStart.settle(() -> view.cropRect != null && !view.isLoading, 15000));
        cropper.findViewById(R.id.done).performClick();
        assertTrue("the cropper closes", AppStart.settle(cropper::isFinishing, 15000));
        return cropper;
    }

    @Test
    public void avatarPickedOnTheProfileIsCroppedSquareAndSaved() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("裁剪");
        me.avatar = AppStart.server.baseUrl() + "avatar.png";
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        // The result is ignored; the call only gives the mine tab up to 10 s to show the user's
        // name.
        AppStart.settle(() -> AppStart.visibleTexts(main).contains("裁剪"), 10000);
        // The MineFragment is taken from the activity's fragments, and get() throws if none is
        // there.
        MineFragment mine = (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.binding.avatarView.performClick();
        FragmentActivity info = (FragmentActivity) AppStart.start(AppStart.nextStarted()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(info).contains("裁剪"), 10000));

        // Permissions are granted before the avatar tap, so the photo dialog's action can open the
        // album.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.avatar).performClick();
        Fragment[] dialog = new Fragment[1];
        // The dialog fragment is found by its tag, and its view must exist before its action
        // button can be clicked.
        assertTrue(AppStart.settle(() -> (dialog[0] = info.getSupportFragmentManager().findFragmentByTag("ChoosePhotoDialogFragment")) != null
                && dialog[0].getView() != null, 10000));
        // The listener is cleared so that it becoming non-null marks the album as opened.
        PictureSelectionConfig.listener = null;
        dialog[0].getView().findViewById(R.id.action).performClick();
        // the album picks the picture
        assertTrue(AppStart.settle(() -> PictureSelectionConfig.listener != null, 10000));
        assertTrue("the album opens", AppStart.nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        LocalMedia picked = new LocalMedia();
        File picture = picture();
        picked.setPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));

        Intent crop = AppStart.started();
        // The cropper is started with the picked file's path under image_path.
        assertEquals(picture.getPath(), crop.getStringExtra("image_path"));
        Activity cropper = cropAndFinish(AppStart.start(crop).get());
        AppStart.returnResult(info, cropper);
        assertTrue("the photo dialog hands the cropped file to the profile", AppStart.settle(
                () -> info.getSupportFragmentManager().findFragmentByTag("ChoosePhotoDialogFragment") == null, 10000));
        ((TextView) info.findViewById(R.id.signature)).setText("新头像");
        info.findViewById(R.id.tv_menu).performClick();
        assertTrue("the cropped avatar is uploaded and saved", AppStart.settle(() -> me.avatar.contains("qyresource/img/"), 15000));
        // The cropper's result intent names the saved file. Its size must be non-zero, with width
        // equal to height.
        BitmapFactory.Options cropped = bounds(new File(shadowOf(cropper).getResultIntent().getStringExtra("image_path")));
        assertTrue(cropped.outWidth > 0);
        assertEquals("crop mode 2 is square", cropped.outWidth, cropped.outHeight);
    }

    private static Activity cropper(String path) throws ClassNotFoundException {
        Application app = ApplicationProvider.getApplicationContext();
        // Only image_path is passed and no crop_mode, which is the case where the ratio list is
        // shown.
        return AppStart.start(new Intent().setClassName(app, ImageCropActivity.class.getName()).putExtra("image_path", path)).get();
    }

    @Test
    public void withoutAModeTheListChoosesTheRatioAndRotationTurnsTheFrame() throws Exception {
        Activity cropper = cropper(picture().getPath());
        CropImageView view = cropper.findViewById(R.id.crop_image_view);
        RecyclerView modes = cropper.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, modes.getVisibility());
        // The test waits both for the frame and for the ratio list to have a 16:9 row.
        assertTrue(AppStart.settle(() -> view.cropRect != null && AppStart.row(modes, "16:9") != null, 15000));
        // The frame starts at the picture's own ratio: 300 / 200 = 1.5, within 0.02.
        assertEquals("the original ratio first", 1.5f, view.cropRect.width() / view.cropRect.height(), 0.02f);
        AppStart.row(modes, "16:9").performClick();
        // Tapping the row changes the ratio at once to 16/9, about 1.78.
        assertEquals(16f / 9, view.cropRect.width() / view.cropRect.height(), 0.02f);
        float wide = view.cropRect.width();

        cropper.findViewById(R.id.rotate).performClick();
        // Rotation animates, so the test waits until the animation has ended at 90 degrees.
        assertTrue(AppStart.settle(() -> !view.isAnimating && view.angle == 90f, 5000));
        // Turned, the shown picture is taller than it is wide, so a 16:9 frame that fits it must
        // be narrower than before while keeping its ratio.
        assertTrue("the turned picture is narrower", view.cropRect.width() < wide);
        assertEquals(16f / 9, view.cropRect.width() / view.cropRect.height(), 0.02f);

        cropAndFinish(cropper);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        BitmapFactory.Options saved = bounds(new File(shadowOf(cropper).getResultIntent().getStringExtra("image_path")));
        // The saved file keeps 16:9 within 0.05.
        assertEquals(16f / 9, (float) saved.outWidth / saved.outHeight, 0.05f);
    }

    @Test
    public void freeModeHidesTheListAndTheFrameIsResizedByItsCorner() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // crop_mode 1, as the sticker, feedback and cover pickers pass it
        Activity cropper = AppStart.start(new Intent().setClassName(app, ImageCropActivity.class.getName())
                .putExtra("image_path", picture().getPath()).putExtra("crop_mode", 1)).get();
        CropImageView view = cropper.findViewById(R.id.crop_image_view);
        // With crop_mode 1 the ratio list is GONE.
        assertEquals(View.GONE, cropper.findViewById(R.id.recycler_view).getVisibility());
        assertTrue(AppStart.settle(() -> view.cropRect != null, 15000));
        float right = view.cropRect.right;
        float bottom = view.cropRect.bottom;
        float width = view.cropRect.width();
        float height = view.cropRect.height();
        long now = android.os.SystemClock.uptimeMillis();
        // Pressing on the bottom-right corner and moving by -60 and -10 shrinks the frame by
        // exactly those amounts within 1 px. For example, a 300 by 200 frame becomes 240 by 190.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, right, bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, right - 60, bottom - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, right - 60, bottom - 10, 0));
        assertEquals(width - 60, view.cropRect.width(), 1f);
        assertEquals(height - 10, view.cropRect.height(), 1f);
        // a drag past the picture stops at its edge
        now = android.os.SystemClock.uptimeMillis();
        // A press at the centre moves the whole frame. The 500 px move to the right stops where
        // the frame's right edge first was, the picture's edge. No ACTION_UP follows, so the check
        // is made mid-drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.cropRect.centerX(), view.cropRect.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, view.cropRect.centerX() + 500, view.cropRect.centerY(), 0));
        assertEquals(right, view.cropRect.right, 1f);

        cropAndFinish(cropper);
        BitmapFactory.Options saved = bounds(new File(shadowOf(cropper).getResultIntent().getStringExtra("image_path")));
        // The saved file's pixel size must match the frame's size in the view within 1 px.
        assertEquals((int) view.cropRect.width(), saved.outWidth, 1);
        assertEquals((int) view.cropRect.height(), saved.outHeight, 1);
    }

    @Test
    public void aMissingPictureClosesTheCropper() throws Exception {
        // The path names a cache file that is never written.
        Activity cropper = cropper(new File(((Application) ApplicationProvider.getApplicationContext()).getCacheDir(), "gone.png").getPath());
        // The cropper is already finishing after start, with the file_not_exists toast, and its
        // result code is not RESULT_OK.
        assertTrue(cropper.isFinishing());
        assertEquals(cropper.getString(R.string.file_not_exists), ShadowToast.getTextOfLatestToast());
        assertNotEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
    }

    @Test
    public void aCollectionCoverPickedInTheEditorIsCroppedAndBecomesItsCover() throws Exception {
        AppStart.newProcess();
        AppStart.signIn(AppStart.server.state.addUser("封面"));
        Application app = ApplicationProvider.getApplicationContext();
        // The editor is opened by its route from the application context rather than from an
        // activity.
        DRouter.build("qianyan://app/app/edit_article").start(app);
        EditArticleCollectionActivity editor = (EditArticleCollectionActivity) AppStart.start(AppStart.started()).get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        PictureSelectionConfig.listener = null;
        editor.mBinding.coverView.getBinding().coverCover.performClick();
        // the album picks the picture, which the cropper gets in free mode
        assertTrue(AppStart.settle(() -> PictureSelectionConfig.listener != null, 10000));
        assertTrue("the album opens", AppStart.nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture().getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        Intent crop = AppStart.started();
        // The cover flow must pass crop_mode 1; getIntExtra gives 0 when the extra is missing, so
        // a missing extra fails here.
        assertEquals(1, crop.getIntExtra("crop_mode", 0));
        Activity cropper = cropAndFinish(AppStart.start(crop).get());
        AppStart.returnResult(editor, cropper);
        String cropped = shadowOf(cropper).getResultIntent().getStringExtra("image_path");
        // The cropped result is a new file, not the picked one, and the editor's cover URL must
        // become that new path.
        assertNotEquals(picked.getPath(), cropped);
        assertTrue(AppStart.settle(() -> cropped.equals(editor.getCoverUrl()), 10000));
    }
}
