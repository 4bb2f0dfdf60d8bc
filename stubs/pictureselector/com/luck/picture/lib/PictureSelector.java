// Stand-in for PictureSelector 2 (a gallery and camera picker that no registry serves): the
// system's own picker chooses the pictures, and the result is read back as LocalMedia files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;
    final Fragment fragment;
    /** The app, whose cache holds the copies of the picked pictures. */
    private static android.content.Context appContext;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /**
     * The pictures of a picker's result: each one the system's picker handed back, copied into
     * the app's cache; or the camera's shot, saved there.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        Object shot = data.getExtras() == null ? null : data.getExtras().get("data");
        if (shot instanceof Bitmap) {
            File out = new File(appContext.getCacheDir(), "camera_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, os);
                result.add(new LocalMedia(out.getAbsolutePath()));
            } catch (IOException e) {
                return result;
            }
            return result;
        }
        if (data.getData() == null && data.getClipData() == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = copy(uri);
            if (path != null) result.add(new LocalMedia(path));
        }
        return result;
    }

    private static String copy(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File out = new File(appContext.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
