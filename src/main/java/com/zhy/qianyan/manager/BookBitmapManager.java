/*
 * Downloads a list of image URLs through GlideDownloadImageTask and decodes each downloaded file
 * into a bitmap. The bitmaps are then served by 1-based page number, with a bundled cover image
 * for any page beyond what has loaded. loadBookBitmaps must run before getBookBitmap, because it
 * creates the list that the lookup reads.
 */
package com.zhy.qianyan.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.zhy.qianyan.R;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.image.FileListener;
import com.zhy.qianyan.utils.image.GlideDownloadImageTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookBitmapManager {

    private Context mContext;
    private static BookBitmapManager mManager;

    private Bitmap[] bitmaps;
    private List<Bitmap> bitmaps2;
    private int position;

    private BookBitmapManager(Context mContext) {
        this.mContext = mContext;
    }

    public static BookBitmapManager getInstance(Context mContext) {
        if (mManager == null) {
            mManager = new BookBitmapManager(mContext);
        }
        return mManager;
    }

    public void loadBookBitmaps(List<String> imgUrls, loadBookBitmapCallback callback) {
        bitmaps = new Bitmap[imgUrls.size()];
        bitmaps2 = new ArrayList<>();
        // Counts finished downloads. When the count reaches the number of URLs, the success
        // callback fires once and the counter resets to 0.
        position = 0;
        for (int i = 0 ; i < imgUrls.size(); i++) {

            GlideDownloadImageTask glideDownloadImageTask = new GlideDownloadImageTask(mContext, new FileListener() {

                @Override
                public void onSuccess(File file) {
                    Bitmap bitmap = QYBitmapUtil.getBitmapFromSD(file.getAbsolutePath());
                    bitmaps2.add(bitmap);
                    position++;
                    if (position == imgUrls.size()) {
                        position = 0;
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFile() {
                    // Runs for each failing download, so several failures mean several onFail
                    // calls.
                    callback.onFail();
                }
            });
            glideDownloadImageTask.execute(imgUrls.get(i));
        }
    }

    public Bitmap getBookBitmap(int page) {
        // page is 1-based, so page 1 reads index 0. With 3 bitmaps loaded, page 4 gets the cover
        // image.
        if (page - 1 >= bitmaps2.size()) {
            return QYBitmapUtil.readBitMap(mContext, R.mipmap.cover_20);
        } else {
            return bitmaps2.get(page - 1);
        }
    }

    public interface loadBookBitmapCallback {
        void onSuccess();
        void onFail();
    }

}
