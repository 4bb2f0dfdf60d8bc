/*
 * Paging load-state callback that scrolls a list to its first row after a refresh finishes. It
 * serves either a chat room activity (variant 0) or a sticker panel fragment (any other variant).
 * Each call first reads a boolean that the previous call left on the target, then decides whether
 * to scroll, and only then overwrites that flag. The state therefore lives on the target, not in
 * this object.
 */
package app.message;

import app.scrap3.ScrapStickerPanelPagerFragment;
import app.ui.binding.RecyclerViewBinding;
import databinding.ChatRoomDetailBinding;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scrolls the list back to the top once a refresh that was in progress has finished.
 */
public final class ChatStateScroller implements Function1 {
    public final int variant;
    /**
     * Must be a ChatRoomDetailActivity for variant 0 and a ScrapStickerPanelPagerFragment
     * otherwise, or invoke throws ClassCastException.
     */
    public final Object target;

    public ChatStateScroller(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object states) {
        Object target = this.target;
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates) states;
        switch (this.variant) {
            case 0:
                {
                    int ignored = ChatRoomDetailActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(combinedLoadStates, "it");
                    ChatRoomDetailActivity chatRoomDetailActivity = (ChatRoomDetailActivity) target;
                    // Example: refresh states NotLoading, Loading, NotLoading leave the flag
                    // false, then true, then false, and only the third call scrolls. A refresh
                    // that ends in Error clears the flag without scrolling, so a later NotLoading
                    // does not scroll either.
                    boolean wasRefreshing = chatRoomDetailActivity.getLoaded();
                    LoadState loadState = combinedLoadStates.getRefresh();
                    // The flag holds whether the previous callback saw a Loading state, so the list
                    // scrolls only on a NotLoading state that directly follows a Loading one.
                    if (wasRefreshing && loadState instanceof LoadState.NotLoading) {
                        ChatRoomDetailBinding chatRoomDetailBinding = chatRoomDetailActivity.mBinding;
                        // If the binding was never set, this throws
                        // UninitializedPropertyAccessException instead of scrolling.
                        if (chatRoomDetailBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        chatRoomDetailBinding.recyclerView.scrollToPosition(0);
                    }
                    chatRoomDetailActivity.setLoaded(loadState instanceof LoadState.Loading);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(combinedLoadStates, "it");
                    ScrapStickerPanelPagerFragment scrapStickerPanelPagerFragment = (ScrapStickerPanelPagerFragment) target;
                    boolean wasLoading = scrapStickerPanelPagerFragment.stickerLoaded;
                    LoadState loadState = combinedLoadStates.getRefresh();
                    // Same rule as variant 0. Despite its name, stickerLoaded records whether the
                    // previous state was Loading.
                    if (wasLoading && loadState instanceof LoadState.NotLoading) {
                        RecyclerViewBinding recyclerViewBinding = scrapStickerPanelPagerFragment.binding;
                        // A null binding makes this throw NullPointerException before any scroll.
                        Intrinsics.checkNotNull(recyclerViewBinding);
                        recyclerViewBinding.listView.scrollToPosition(0);
                    }
                    scrapStickerPanelPagerFragment.stickerLoaded = loadState instanceof LoadState.Loading;
                    return Unit.INSTANCE;
                }
        }
    }
}
