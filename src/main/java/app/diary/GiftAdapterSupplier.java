package app.diary;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.paging2.LoadStateFooterAdapter;
import app.paging2.PermissionFragment;
import com.zhy.qianyan.ui.message.ConversationFragment;

/**
 * Kind 0 builds the diary list adapter chain. Any other kind reads the conversation's gift flag.
 */
public final class GiftAdapterSupplier implements Bb.a_2 {
    public final int kind;
    public final PermissionFragment fragment;

    public GiftAdapterSupplier(PermissionFragment permissionFragment, int i) {
        this.kind = i;
        this.fragment = permissionFragment;
    }

    @Override // Bb.a_2
    public final Object c() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // Starts with no child adapters. The paging adapter with its load-state footer is
                // then added as the only child.
                androidx.recyclerview.widget.h_2 concatAdapter = new androidx.recyclerview.widget.h_2(new RecyclerView.g_2[0]);
                DiaryListFragment diaryListFragment = (DiaryListFragment) this.fragment;
                // Retry taps on the footer go to a callback bound to this same fragment.
                concatAdapter.a(diaryListFragment.getPagingData().h(new LoadStateFooterAdapter(0, null, new FooterRetryCallback(diaryListFragment), 7)));
                return concatAdapter;
            default:
                Bundle arguments = ((ConversationFragment) this.fragment).getArguments();
                if (arguments != null) {
                    // False when there are no arguments or no "show_gift" key.
                    z = arguments.getBoolean("show_gift");
                }
                return Boolean.valueOf(z);
        }
    }
}
