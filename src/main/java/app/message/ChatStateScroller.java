package app.message;

import app.scrap3.ScrapStickerPanelPagerFragment;
import app.ui.binding.RecyclerViewBinding;
import app.ui.binding.TitleBarListBinding;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;

/**
 * Scrolls the list back to the top once a refresh that was in progress has finished.
 */
public final class ChatStateScroller implements Bb.l_2 {
    /**
     * Variant 0 expects target to be a ChatRoomDetailActivity; any other value expects a
     * ScrapStickerPanelPagerFragment. A mismatched pair fails the cast only when states arrive.
     */
    public final int variant;
    public final Object target;

    public ChatStateScroller(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object m(Object states) {
        Object target = this.target;
        W0.p_2 combinedLoadStates = (W0.p_2) states;
        switch (this.variant) {
            case 0:
                {
                    int ignored = ChatRoomDetailActivity.DEFAULT_VALUE;
                    Cb.n_2.f(combinedLoadStates, "it");
                    ChatRoomDetailActivity chatRoomDetailActivity = (ChatRoomDetailActivity) target;
                    boolean wasRefreshing = chatRoomDetailActivity.isRefreshing;
                    W0.Q_2 loadState = combinedLoadStates.a;
                    // The flag holds whether the previous callback saw a b_2 state, so the list
                    // scrolls only on a c_2 state that directly follows a b_2 one.
                    if (wasRefreshing && loadState instanceof W0.Q_2.c_2) {
                        TitleBarListBinding titleBarListBinding = chatRoomDetailActivity.mBinding;
                        if (titleBarListBinding == null) {
                            Cb.n_2.m("mBinding");
                            throw null;
                        }
                        titleBarListBinding.list.scrollToPosition(0);
                    }
                    // This must stay after the check. Assigning it first would make the check read
                    // the current state instead of the previous one.
                    chatRoomDetailActivity.isRefreshing = loadState instanceof W0.Q_2.b_2;
                    return nb.s_2.a;
                }
            default:
                {
                    Cb.n_2.f(combinedLoadStates, "it");
                    ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment = (ScrapStickerPanelPagerFragment) target;
                    boolean wasLoading = scrapStickerPanelPagerFragment.stickerLoaded;
                    W0.Q_2 loadState = combinedLoadStates.a;
                    // Same rule as variant 0. Despite its name, stickerLoaded records whether the
                    // previous state was b_2.
                    if (wasLoading && loadState instanceof W0.Q_2.c_2) {
                        RecyclerViewBinding recyclerViewBinding = scrapStickerPanelPagerFragment.binding;
                        Cb.n_2.c(recyclerViewBinding);
                        recyclerViewBinding.listView.scrollToPosition(0);
                    }
                    scrapStickerPanelPagerFragment.stickerLoaded = loadState instanceof W0.Q_2.b_2;
                    return nb.s_2.a;
                }
        }
    }
}
