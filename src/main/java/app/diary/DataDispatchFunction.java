/*
 * Receives a value from an observer and routes it by kind. Kind 0 takes a DiaryScrapListUiModel
 * and loads a pending focus user list response into the fragment's adapter. Kind 1 takes a page
 * index and moves an ArticleAllTagActivity's pager. Any other kind submits PagingData to an
 * AddTalkToDiaryDialogFragment's adapter. The target is cast to the type its kind expects, so a
 * kind paired with the wrong target fails with a ClassCastException.
 */
package app.diary;


import app.diary.adapter.FocusUserAdapter;
import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import app.event.Event;
import app.ui.binding.HintLikePagerBinding;
import com.zhy.qianyan.core.data.model.FocusUserListResponse;
import com.zhy.qianyan.ui.found.article.ArticleAllTagActivity;
import androidx.lifecycle.Lifecycle;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DataDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public DataDispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DiaryScrapListUiModel diaryScrapListUiModel = (DiaryScrapListUiModel) obj;
                if (diaryScrapListUiModel != null) {
                    DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.target;
                    Event focusUserListResponse = diaryScrapListUiModel.focusUserListResponse;
                    // An event already marked handled is skipped, so a model that is delivered
                    // again does not reload the adapter with the same response.
                    if (focusUserListResponse != null && !focusUserListResponse.hasBeenHandled) {
                        FocusUserListResponse focusUserListResponse2 = (FocusUserListResponse) focusUserListResponse.getContentIfNotHandled();
                        if (focusUserListResponse2 != null) {
                            // loadingAdapter is a Kotlin Lazy, so getValue builds the adapter on
                            // first use and returns that same instance on later calls.
                            FocusUserAdapter focusUserAdapter = diaryScrapListFragment.loadingAdapter.getValue();
                            focusUserAdapter.getClass();
                            focusUserAdapter.setResponse(focusUserListResponse2);
                            // The response replaces the adapter's data as a whole, so every row is
                            // redrawn rather than just the changed ones.
                            focusUserAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // A null index would fail here when it is unboxed.
                int intValue = ((Integer) obj).intValue();
                HintLikePagerBinding hintLikePagerBinding = ((ArticleAllTagActivity) this.target).mBinding;
                if (hintLikePagerBinding != null) {
                    hintLikePagerBinding.pager.setCurrentItem(intValue);
                    return Unit.INSTANCE;
                }
                // Thrown when the binding was never set; the throw on the next line is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            default:
                PagingData pagingData = (PagingData) obj;
                AddTalkToDiaryDialogFragment addTalkToDiaryDialogFragment = (AddTalkToDiaryDialogFragment) this.target;
                PagingDataAdapter adapter = addTalkToDiaryDialogFragment.getAdapter();
                Lifecycle lifecycle = addTalkToDiaryDialogFragment.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                // A null PagingData fails here before submitData, which ties the adapter's
                // collection to the fragment's lifecycle.
                Intrinsics.checkNotNull(pagingData);
                adapter.submitData(lifecycle, pagingData);
                return Unit.INSTANCE;
        }
    }
}
