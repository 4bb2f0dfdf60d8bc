/*
 * Single-argument callback with two uses chosen by i. With 0, a permission array for a
 * PreviewEmoticonActivity either triggers a save or a permission request. Any other value tracks
 * paging load states for a ScrapBackgroundPanelPagerFragment and scrolls its list to the top after
 * a refresh finishes.
 */
package app.message;

import app.scrap.background.ScrapBackgroundPanelPagerFragment;
import app.ui.binding.RecyclerViewBinding;
import com.zhy.qianyan.ui.message.PreviewEmoticonActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

public final class ResultCallback implements Function1 {
    public final int i;
    public final Object obj;

    public ResultCallback(int i, Object obj) {
        this.i = i;
        this.obj = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.obj;

        switch (i) {
            case 0:
                String[] permissions = (String[]) obj;
                int i = PreviewEmoticonActivity.defaultId;
                if (permissions != null) {
                    // An empty array means no permission is left to request, so the emoticon is
                    // saved at once; otherwise the launcher asks for the listed permissions. A
                    // null array does nothing.
                    if (permissions.length == 0) {
                        ((PreviewEmoticonActivity) obj2).saveEmoticon();
                    } else {
                        ((PreviewEmoticonActivity) obj2).permissionLauncher.launch(permissions);
                    }
                }
                return Unit.INSTANCE;

            default:
                CombinedLoadStates loadStates = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(loadStates, "it");

                ScrapBackgroundPanelPagerFragment fragmentLifecycle = (ScrapBackgroundPanelPagerFragment) obj2;

                boolean pending = fragmentLifecycle.pending;
                LoadState refresh = loadStates.getRefresh();
                // The scroll happens only when a refresh goes from loading to NotLoading. For
                // example, a Loading state sets pending to true, and the next NotLoading state
                // scrolls to position 0. After that, pending is false.
                if (pending && (refresh instanceof LoadState.NotLoading)) {
                    RecyclerViewBinding recyclerViewBinding = fragmentLifecycle.binding;

                    Intrinsics.checkNotNull(recyclerViewBinding);

                    recyclerViewBinding.listView.scrollToPosition(0);

                }
                // pending records whether the current refresh is loading, so the next call can
                // detect when it ends.
                fragmentLifecycle.pending = (refresh instanceof LoadState.Loading);

                return Unit.INSTANCE;
        }
    }
}
