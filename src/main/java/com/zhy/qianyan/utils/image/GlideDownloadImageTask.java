/*
 * Downloads an image by URL with Glide on an AsyncTask worker thread, then reports the resulting
 * file, or the failure, to a FileListener on the main thread.
 */
package com.zhy.qianyan.utils.image;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideDownloadImageTask extends AsyncTask<String, Void, File> {

    private final Context context;
    private FileListener mListener;

    public GlideDownloadImageTask(Context context, FileListener mListener) {
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    protected File doInBackground(String... params) {
        // Only the first parameter is used.
        String url = params[0];
        try {
            // get() blocks the worker thread until Glide has the full-size image in its disk cache
            // and returns that file. Any exception turns into null.
            return Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File result) {
        // A null result means the download failed, so onFile is called.
        if (result == null) {
            mListener.onFile();
        } else {
            mListener.onSuccess(result);
        }
    }
}
