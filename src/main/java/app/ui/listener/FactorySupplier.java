/*
 * Lazy adapter factory: type 0 builds a GiftBannerAdapter and any other code builds an
 * EmoticonAdapter, a new instance on each call, so the class of the result depends on the code
 * given.
 */
package app.ui.listener;

import app.ui.adapter.GiftBannerAdapter;
import app.ui.adapter2.EmoticonAdapter;

import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;
import kotlin.jvm.functions.Function0;


public final class FactorySupplier implements Function0 {
    public final int type;

    public FactorySupplier(int type) {
        this.type = type;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = ChatMCSeatGiveGiftView.DEFAULT_SEAT_INDEX;
                return new GiftBannerAdapter();
            default:
                return new EmoticonAdapter();
        }
    }

}
