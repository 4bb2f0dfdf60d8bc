/*
 * Lazily builds one of two objects, chosen by kind. Kind 0 builds a diary list adapter for a talk
 * detail screen, and any other kind builds a scrap animation resource paging source over a scrap
 * view model's repository.
 */
package app.talk;

import app.scrap2.ScrapViewModel;

import app.paging.ScrapAnimResourcePagingSource;
import app.diary.adapter.DiaryListAdapter;

import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import kotlin.jvm.functions.Function0;


public final class AdapterFactory implements Function0 {
    public final int kind;
    public final Object target;

    public AdapterFactory(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects target to be a TalkDetailActivity, and every other kind casts it to
        // ScrapViewModel, so a mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0:
                TalkDetailActivity talkDetailActivity = (TalkDetailActivity) this.target;
                return new DiaryListAdapter(talkDetailActivity, talkDetailActivity.getViewModel(), false);
            default:
                return new ScrapAnimResourcePagingSource(((ScrapViewModel) this.target).getScrapRepository());
        }
    }
}
