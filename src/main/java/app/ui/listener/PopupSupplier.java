/*
 * Lazy supplier whose type code picks among five results: a gift amount picker popup built for a
 * context, a checked tab index from a personal home intent, a dialog's content text, a schedule
 * count update on a sticker card dialog, or a page change callback for an invite activity. The
 * picker fills a recycler view with a lazily built amount list, passes the picked amount to its
 * selection handler and then closes itself.
 */
package app.ui.listener;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.ui.adapter.SectionHeaderAdapter;
import app.dialog2.TitleContentDialog;
import app.intent.IntentExtras;
import app.scrap5.StickerCardDialog;

import app.club.InvitePageChangeCallback;
import com.zhy.qianyan.ui.club.InviteActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;
import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PopupSupplier implements Function0 {
    public final int type;
    public final Object target;

    public PopupSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                int seatIndex = ChatMCSeatGiveGiftView.DEFAULT_SEAT_INDEX;
                Context context = (Context) target;
                Intrinsics.checkNotNullParameter(context, "context");
                PickerPopupWindow pickerPopupWindow = new PickerPopupWindow();
                // Inflated with no parent, so the root's XML layout params are not applied; the
                // window size is set explicitly below instead.
                View inflate = LayoutInflater.from(context).inflate(2131493414, null, false);
                int i = 2131297749;
                // The recycler view is required; when the layout lacks it, control falls through
                // to a NullPointerException that names the missing view id.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297749);
                if (recyclerView != null) {
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    GiftPriceListSupplier giftPriceListSupplier = new GiftPriceListSupplier(0);
                    // Through the lazy holder, setAdapter and the click listener below share one
                    // adapter, which is built on the first getValue call.
                    Lazy lazy = LazyKt.lazy(giftPriceListSupplier);
                    // Starts with a handler that discards the amount; the row click listener calls
                    // whichever handler is set at the moment a row is picked.
                    pickerPopupWindow.setOnSelected(new IntIgnoreHandler());
                    // A focusable, outside-touchable window can be dismissed by a touch outside
                    // it.
                    pickerPopupWindow.setFocusable(true);
                    pickerPopupWindow.setOutsideTouchable(true);
                    pickerPopupWindow.setContentView(linearLayout);
                    // -2 is WRAP_CONTENT, so the window sizes itself to the list in both
                    // directions.
                    pickerPopupWindow.setWidth(-2);
                    pickerPopupWindow.setHeight(-2);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter((SectionHeaderAdapter) lazy.getValue());
                    // A picked row hands its number to the window's listener and closes the window.
                    ((SectionHeaderAdapter) lazy.getValue()).setItemClickListener((view, position, item) -> {
                        Function1<Integer, Unit> onSelected = pickerPopupWindow.getOnSelected();
                        if (onSelected != null) onSelected.invoke(item.getFirst().intValue());
                        pickerPopupWindow.dismiss();
                        return Unit.INSTANCE;
                    });
                    return pickerPopupWindow;
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                int tabIndex = PersonalHomeActivity.NO_ID;
                int index = IntentExtras.getInt(-1, "index", ((PersonalHomeActivity) target).getIntent());
                // Only 0, 1 and 2 pass; every other value, including the -1 fallback, comes back
                // as -1. Example: 5 gives -1, while 2 gives 2.
                if (index > 2 || index < 0) {
                    return -1;
                }
                return Integer.valueOf(index);
            case 2:
                BaseBundle arguments = ((TitleContentDialog) target).getArguments();
                String string = arguments != null ? arguments.getString("content") : null;
                // Missing arguments and missing content both give an empty string.
                if (string == null) {
                    return "";
                }
                return string;
            case 3:
                ((StickerCardDialog) target).updateSchedulesCount();
                return Unit.INSTANCE;
            default:
                InviteActivity inviteActivity = (InviteActivity) target;
                // Builds a new page change callback, tied to the invite activity, on each call.
                return new InvitePageChangeCallback(inviteActivity);
        }
    }
}
