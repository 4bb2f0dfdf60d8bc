/*
 * Builds a value by kind from a PermissionFragment. Kind 0 makes a ConcatAdapter that holds a
 * DiaryListFragment's paging adapter with a load-state footer, and any other kind reads a
 * ConversationFragment's show_gift argument.
 */
package app.diary;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.paging2.LoadStateFooterAdapter;
import app.paging2.PermissionFragment;
import com.zhy.qianyan.ui.message.ConversationFragment;
import androidx.recyclerview.widget.ConcatAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftAdapterSupplier implements Function0 {
    public final int kind;
    public final PermissionFragment fragment;

    public GiftAdapterSupplier(PermissionFragment permissionFragment, int i) {
        this.kind = i;
        this.fragment = permissionFragment;
    }

    @Override // Function0
    public final Object invoke() {
        boolean showGift = false;
        switch (this.kind) {
            case 0:
                // The adapter starts empty, and the footer-wrapped paging adapter becomes its only
                // child.
                ConcatAdapter concatAdapter = new ConcatAdapter(new RecyclerView.Adapter[0]);
                DiaryListFragment diaryListFragment = (DiaryListFragment) this.fragment;
                // The footer's callback retries the same paging adapter, so a failed page can be
                // requested again from the footer.
                concatAdapter.addAdapter(diaryListFragment.getPagingData().withLoadStateFooter(new LoadStateFooterAdapter(0, null, () -> {
                    diaryListFragment.getPagingData().retry();
                    return Unit.INSTANCE;
                })));
                return concatAdapter;
            default:
                Bundle arguments = ((ConversationFragment) this.fragment).getArguments();
                // With no arguments, or with no show_gift key, the result stays false.
                if (arguments != null) {
                    showGift = arguments.getBoolean("show_gift");
                }
                return Boolean.valueOf(showGift);
        }
    }
}
