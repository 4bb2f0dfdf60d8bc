package app.scrap2;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePathsHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        String[] paths = (String[]) value;
        Intrinsics.checkNotNullParameter(paths, "it");
        // An empty selection starts no job.
        if (paths.length != 0) {
            EditScrapActivity activity = this.activity;
            // The job receives the activity and every picked path.
            PictureStickerJobKt.pictureStickerJob(activity, paths);
        }
        return Unit.INSTANCE;
    }

    public ImagePathsHandler(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
