package app.scrap2;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;

public final class ScrapLoadAction implements Bb.a_2 {
    @Override
    public final Object c() {
        // Starts the job with the stored save result and returns without waiting for it.
        Wc.o0_2.e(this.activity).d(new ScrapSaveSuccessJob(this.activity, this.holder, null));
        return nb.s_2.a;
    }

    public ScrapLoadAction(EditScrapActivity activity, SaveScrapSuccessEntity holder) {
        this.activity = activity;
        this.holder = holder;
    }

    public final EditScrapActivity activity;
    public final SaveScrapSuccessEntity holder;
}
