/*
 * Single-argument callback whose behaviour is chosen by kind, with target holding the object it
 * acts on. Kind 0 renders a talk tab UI model into its fragment and consumes its success and error
 * events once each. Kind 1 rebinds adverts on a mine fragment when a region item arrives, and kind
 * 2 refreshes a personal home screen. Any other kind fills a club search box with a word and shows
 * its results, and each branch returns Unit.
 */
package app.talk;

import android.view.View;
import app.ui.binding.RefreshListBinding6;

import app.talk2.TalkTabAdapter;


import com.zhy.qianyan.core.data.model.RegionItem;
import com.zhy.qianyan.ui.club.ClubSearchActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

import app.ui.binding.SearchPageBinding;

import app.mine.MineFragment;


import app.event.Event;
import app.toast.ToastUtils;

import java.util.Collection;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function1 {
    /**
     * Selects the branch in invoke; target must have the type that branch casts to, or the cast
     * throws.
     */
    public final int kind;
    public final Object target;

    public DispatchLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                TalkTabUiModel talkTabUiModel = (TalkTabUiModel) obj;
                // A null model returns Unit without touching the fragment.
                if (talkTabUiModel == null) {
                    unit = Unit.INSTANCE;
                } else {
                    TalkTabFragment talkTabFragment = (TalkTabFragment) this.target;
                    Event event = talkTabUiModel.talkSuccess;
                    // hasBeenHandled is checked first and getContentIfNotHandled then consumes the
                    // event, so the same event delivered again renders nothing.
                    if (event != null && !event.hasBeenHandled) {
                        List list = (List) event.getContentIfNotHandled();
                        if (list != null) {
                            // On success, the code stops the refresh spinner and shows the list
                            // scrolled to the top. It then hides the hint view, replaces the
                            // footer adapter's items with the new list, and starts loading talk
                            // pages.
                            RefreshListBinding6 refreshListBinding6 = talkTabFragment.binding;
                            Intrinsics.checkNotNull(refreshListBinding6);
                            refreshListBinding6.swipeLayout.setRefreshing(false);
                            RefreshListBinding6 refreshListBinding62 = talkTabFragment.binding;
                            Intrinsics.checkNotNull(refreshListBinding62);
                            refreshListBinding62.recyclerView.setVisibility(View.VISIBLE);
                            RefreshListBinding6 refreshListBinding63 = talkTabFragment.binding;
                            Intrinsics.checkNotNull(refreshListBinding63);
                            refreshListBinding63.recyclerView.scrollToPosition(0);
                            RefreshListBinding6 refreshListBinding64 = talkTabFragment.binding;
                            Intrinsics.checkNotNull(refreshListBinding64);
                            refreshListBinding64.hintView.setVisibility(View.GONE);
                            talkTabFragment.getFooterAdapter().replaceAll((Collection) list);
                            talkTabFragment.loadTalkPages();
                        }
                    }
                    Event event2 = talkTabUiModel.talkError;
                    if (event2 != null && !event2.hasBeenHandled) {
                        String str = (String) event2.getContentIfNotHandled();
                        if (str != null) {
                            // Error handling depends on whether anything is shown. An empty list
                            // gets a full hint view with a retry action, while a non-empty list
                            // keeps its items and only shows the message as a toast.
                            if (talkTabFragment.getFooterAdapter().getItems().isEmpty()) {
                                RefreshListBinding6 refreshListBinding65 = talkTabFragment.binding;
                                Intrinsics.checkNotNull(refreshListBinding65);
                                refreshListBinding65.swipeLayout.setRefreshing(false);
                                RefreshListBinding6 refreshListBinding66 = talkTabFragment.binding;
                                Intrinsics.checkNotNull(refreshListBinding66);
                                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the hint view
                                // sizes itself to its content.
                                refreshListBinding66.hintView.getLayoutParams().height = -2;
                                RefreshListBinding6 refreshListBinding67 = talkTabFragment.binding;
                                Intrinsics.checkNotNull(refreshListBinding67);
                                // The retry loads the tab's talks again.
                                refreshListBinding67.hintView.showWithListener(v -> talkTabFragment.onConfirm(null, true));
                            } else {
                                RefreshListBinding6 refreshListBinding68 = talkTabFragment.binding;
                                Intrinsics.checkNotNull(refreshListBinding68);
                                refreshListBinding68.swipeLayout.setRefreshing(false);
                                ToastUtils.showToast(talkTabFragment, str);
                            }
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 1:
                RegionItem regionItem = (RegionItem) obj;
                // The region item's content is not read; any non-null value triggers the advert
                // rebind.
                if (regionItem != null) {
                    ((MineFragment) this.target).bindAdverts();
                }
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj).intValue();
                int i = PersonalHomeActivity.NO_ID;
                ((PersonalHomeActivity) this.target).refreshData(true);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                int i2 = ClubSearchActivity.NO_ID;
                // The word must be non-null. It is written into the search field and then passed
                // to showResult, so the box and the results show the same text.
                Intrinsics.checkNotNullParameter(str2, "word");
                ClubSearchActivity clubSearchActivity = (ClubSearchActivity) this.target;
                SearchPageBinding searchPageBinding = clubSearchActivity.binding;
                if (searchPageBinding != null) {
                    searchPageBinding.searchView.setText(str2);
                    clubSearchActivity.showResult(str2);
                    return Unit.INSTANCE;
                }
                // Reached only when the activity's binding is unset; it throws before the word is
                // used.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
        }
    }
}
