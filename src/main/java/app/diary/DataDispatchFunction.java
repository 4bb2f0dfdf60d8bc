package app.diary;

import androidx.lifecycle.v_2;

import app.diary.adapter.FocusUserAdapter;
import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import app.event.Event;
import app.ui.binding.HintLikePagerBinding;
import com.zhy.qianyan.core.data.model.FocusUserListResponse;
import com.zhy.qianyan.ui.found.article.ArticleAllTagActivity;

/**
 * Kind 0 feeds focus-user data to the scrap list, kind 1 switches the tag pager page, and any
 * other kind submits paging data to the friend picker dialog.
 */
public final class DataDispatchFunction implements Bb.l_2 {
    public final int kind;
    public final Object target;

    public DataDispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        switch (this.kind) {
            case 0:
                DiaryScrapListUiModel diaryScrapListUiModel = (DiaryScrapListUiModel) obj;
                // A null model and an already-handled event are both ignored.
                if (diaryScrapListUiModel != null) {
                    DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.target;
                    Event focusUserListResponse = diaryScrapListUiModel.focusUserListResponse;
                    if (focusUserListResponse != null && !focusUserListResponse.hasBeenHandled) {
                        FocusUserListResponse focusUserListResponse2 = (FocusUserListResponse) focusUserListResponse.getContentIfNotHandled();
                        if (focusUserListResponse2 != null) {
                            FocusUserAdapter focusUserAdapter = (FocusUserAdapter) diaryScrapListFragment.loadingAdapter.getValue();
                            focusUserAdapter.getClass();
                            // The new response replaces the previous one. The whole list is
                            // redrawn because no per-item change is computed.
                            focusUserAdapter.response = focusUserListResponse2;
                            focusUserAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return nb.s_2.a;
            case 1:
                // The value must be a non-null Integer; null would throw on unboxing.
                int intValue = ((Integer) obj).intValue();
                HintLikePagerBinding hintLikePagerBinding = ((ArticleAllTagActivity) this.target).binding;
                // With no binding, no page change happens and the method ends in a throw.
                if (hintLikePagerBinding != null) {
                    hintLikePagerBinding.pager.setCurrentItem(intValue);
                    return nb.s_2.a;
                }
                Cb.n_2.m("mBinding");
                throw null;
            default:
                W0.N0_2 pagingData = (W0.N0_2) obj;
                AddTalkToDiaryDialogFragment addTalkToDiaryDialogFragment = (AddTalkToDiaryDialogFragment) this.target;
                W0.Q0_2 adapter = addTalkToDiaryDialogFragment.getAdapter();
                // The dialog's own lifecycle, not a view lifecycle, is passed along with the data.
                v_2 lifecycle = addTalkToDiaryDialogFragment.getLifecycle();
                Cb.n_2.e(lifecycle, "<get-lifecycle>(...)");
                Cb.n_2.c(pagingData);
                adapter.g(lifecycle, pagingData);
                return nb.s_2.a;
        }
    }
}
