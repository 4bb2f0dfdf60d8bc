/*
 * Receives a path from the picture picker. Unless the path is empty, it adds the picture to the
 * editor as a sticker by passing a one-element array to pictureStickerJob.
 */
package app.scrap2;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePathsHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // The picker hands on the one picked picture's path.
        String path = (String) value;
        Intrinsics.checkNotNullParameter(path, "it");
        // An empty path starts no job, so nothing is added.
        if (!path.isEmpty()) {
            EditScrapActivity activity = this.activity;
            PictureStickerJobKt.pictureStickerJob(activity, new String[] {path});
        }
        return Unit.INSTANCE;
    }

    public ImagePathsHandler(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
