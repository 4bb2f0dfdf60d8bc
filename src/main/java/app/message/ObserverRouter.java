/*
 * Routes each observed value to one of four screens by kind. Kind 0 submits friend-list paging
 * data to the fragment's adapter. Kind 1 watches scrap brush load states and scrolls back to the
 * top after a refresh. Kind 2 opens the scrap editor with a stored draft or, once loading the
 * draft has failed, the template picker. Any other kind moves the favorites pager to the emitted
 * page. Kind 1 keeps state across calls in the fragment's wasLoading flag, and kind 2 consumes the
 * model's one-shot events.
 */
package app.message;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.message.FriendListFragment;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;
import com.zhy.qianyan.ui.setting.FavoriteActivity;

import app.ui.binding.PagerContainerBinding;
import app.ui.binding.RecyclerViewBinding;
import app.event.Event;
import com.didi.drouter.api.DRouter;
import app.scrap.ScrapBrushPagerFragment;
import app.scrap2.ScrapUiModel;
import com.didi.drouter.router.Request;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverRouter implements Function1 {
    /**
     * 0 is friend paging, 1 brush load states, 2 scrap draft events, and any other value the
     * favorites page index.
     */
    public final int kind;
    public final Object target;

    public ObserverRouter(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                PagingData pagingData = (PagingData) obj;
                FriendListFragment fragment = (FriendListFragment) this.target;
                PagingDataAdapter pagingAdapter = fragment.getAdapter();
                Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
                // A null PagingData fails here before reaching the adapter.
                Intrinsics.checkNotNull(pagingData);
                // Collection is tied to the view lifecycle, so it stops when the fragment's view
                // is destroyed.
                pagingAdapter.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
            }
            case 1: {
                CombinedLoadStates loadStates = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(loadStates, "it");
                ScrapBrushPagerFragment scrapBrushPagerFragment = (ScrapBrushPagerFragment) this.target;
                // scroll back to the top once a load that was running has finished
                if (scrapBrushPagerFragment.wasLoading && (loadStates.getRefresh() instanceof LoadState.NotLoading)) {
                    RecyclerViewBinding binding = scrapBrushPagerFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.recyclerView.scrollToPosition(0);
                }
                // The flag is recorded after the check, so each call compares against the previous
                // one: a Loading refresh followed by NotLoading scrolls once, while two NotLoading
                // states in a row, or Loading followed by Error, do not.
                scrapBrushPagerFragment.wasLoading = loadStates.getRefresh() instanceof LoadState.Loading;
                return Unit.INSTANCE;
            }
            case 2: {
                ScrapUiModel uiModel = (ScrapUiModel) obj;
                if (uiModel == null) {
                    return Unit.INSTANCE;
                }
                ScrapBookDetailActivity scrapBookDetailActivity = (ScrapBookDetailActivity) this.target;
                Event draftSuccess = uiModel.getDraftSuccess;
                if (!(draftSuccess == null || draftSuccess.hasBeenHandled)) {
                    ScrapDraftEntity scrapDraftEntity = (ScrapDraftEntity) draftSuccess.getContentIfNotHandled();
                    if (scrapDraftEntity != null) {
                        // The draft's scrap opens in the editor with scrap_load_draft set, and the
                        // editor's result returns through the activity's resultCallback.
                        DRouter.build("qianyan://app/app/edit_scrap").putExtra("scrap_load_draft", true)
                                .putExtra("scrap_draft", scrapDraftEntity.getScrap()).start(scrapBookDetailActivity, scrapBookDetailActivity.resultCallback);
                    }
                }
                Event draftFail = uiModel.getDraftFail;
                // The failure event carries Unit; once it is consumed, the template picker opens
                // for the current book with the same resultCallback.
                if (!(draftFail == null || draftFail.hasBeenHandled || (Unit) draftFail.getContentIfNotHandled() == null)) {
                    Request navigator = DRouter.build("qianyan://app/app/scrap_template");
                    ScrapBook scrapBook = scrapBookDetailActivity.mBook;
                    if (scrapBook != null) {
                        navigator.putExtra("scrap_book", scrapBook).start(scrapBookDetailActivity, scrapBookDetailActivity.resultCallback);
                    } else {
                        // Reaching here means mBook was never set, so no route is started.
                        Intrinsics.throwUninitializedPropertyAccessException("mBook");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // The value is unboxed to the page index, so a null emission throws before the
                // pager is touched.
                int intValue = (Integer) obj;
                PagerContainerBinding binding = ((FavoriteActivity) this.target).mBinding;
                if (binding != null) {
                    ((ViewPager2) binding.spacerView).setCurrentItem(intValue);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }
}
