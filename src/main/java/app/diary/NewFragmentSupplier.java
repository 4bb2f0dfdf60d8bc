package app.diary;

import app.diary.adapter.GiftLogAdapter;
import com.zhy.qianyan.ui.diary.GiftLogListActivity;

/**
 * Returns a new GiftLogAdapter on every call. Nothing is cached.
 */
public final class NewFragmentSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        int i = GiftLogListActivity.ZERO;
        return new GiftLogAdapter();
    }
}
