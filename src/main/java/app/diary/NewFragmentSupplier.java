package app.diary;

import app.diary.adapter.GiftLogAdapter;
import com.zhy.qianyan.ui.diary.GiftLogListActivity;
import kotlin.jvm.functions.Function0;

/**
 * Returns a new GiftLogAdapter on every call. Nothing is cached.
 */
public final class NewFragmentSupplier implements Function0 {
    @Override
    public final Object invoke() {
        int i = GiftLogListActivity.ZERO;
        return new GiftLogAdapter();
    }
}
