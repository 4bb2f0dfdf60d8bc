package app.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.GiftInfo;

import app.shop.GiftAdapter;
import kotlin.jvm.functions.Function1;

/**
 * A gift row's click: hands the gift bound with the listener to the adapter's onGiftClick, read
 * at click time. The only kind its caller builds is 1.
 */
public final class GiftClickListener implements View.OnClickListener {
    public final GiftAdapter adapter;
    public final int kind;
    public final Object data;

    public GiftClickListener(GiftAdapter adapter, int kind, Object data) {
        this.adapter = adapter;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Function1<GiftInfo, kotlin.Unit> onGiftClick = adapter.getOnGiftClick();
        if (onGiftClick != null) {
            onGiftClick.invoke((GiftInfo) data);
        }
    }
}
