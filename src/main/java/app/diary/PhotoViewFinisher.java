package app.diary;

import com.zhy.qianyan.ui.diary.PhotoViewActivity;

/**
 * Finishes the held PhotoViewActivity each time it is invoked.
 */
public final class PhotoViewFinisher implements Bb.a_2 {
    public final PhotoViewActivity activity;

    public PhotoViewFinisher(PhotoViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public final Object c() {
        PhotoViewActivity photoViewActivity = this.activity;
        photoViewActivity.finish();
        return nb.s_2.a;
    }
}
