package app.scrap2;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;

public final class ImagePathsHandler implements Bb.l_2 {
    @Override
    public final Object m(Object value) {
        String[] paths = (String[]) value;
        Cb.n_2.f(paths, "it");
        // An empty selection starts no job.
        if (paths.length != 0) {
            EditScrapActivity activity = this.activity;
            // The job receives the activity and every picked path.
            Wc.o0_2.e(activity).d(new PictureStickerJob(activity, paths, null));
        }
        return nb.s_2.a;
    }

    public ImagePathsHandler(EditScrapActivity activity) {
        this.activity = activity;
    }

    public final EditScrapActivity activity;
}
