package app.message;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity;
import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.message.MessageListFragment;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;
import com.zhy.qianyan.ui.setting.FavoriteActivity;

import W0.N0_2;
import W0.Q0_2;
import W0.p_2;
import W0.Q_2;
import databinding.FavoriteBinding;
import databinding.ScrapBrushBinding;
import app.event.Event;
import r3.h_2;
import event.Event;
import com.didi.drouter.api.DRouter;
import app.scrap.ScrapBrushPagerFragment;
import scrapbook.ScrapBookDetailUiModel;
import com.didi.drouter.router.Request;

/**
 * kind 0 expects a MessageListFragment, 1 a ScrapBrushPagerFragment, 2 a ScrapBookDetailActivity,
 * any other value a FavoriteActivity.
 */
public final class ObserverRouter implements Bb.l_2 {
    public final int kind;
    public final Object target;

    public ObserverRouter(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object m(Object obj) {
        switch (this.kind) {
            case 0: {
                N0_2 pagingData = (N0_2) obj;
                MessageListFragment fragment = (MessageListFragment) this.target;
                Q0_2 pagingAdapter = fragment.getPagingAdapter();
                // getViewLifecycleOwner throws while the fragment has no view, so paging data must
                // arrive only while the view exists.
                Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
                Cb.n_2.c(pagingData);
                pagingAdapter.g(lifecycle, pagingData);
                return nb.s_2.a;
            }
            case 1: {
                p_2 loadStates = (p_2) obj;
                Cb.n_2.f(loadStates, "it");
                ScrapBrushPagerFragment scrapBrushPagerFragment = (ScrapBrushPagerFragment) this.target;
                // scroll back to the top once a load that was running has finished
                if (scrapBrushPagerFragment.wasLoading && (loadStates.a instanceof Q_2.c_2)) {
                    ScrapBrushBinding binding = scrapBrushPagerFragment.binding;
                    Cb.n_2.c(binding);
                    binding.recyclerView.scrollToPosition(0);
                }
                // Assigned after the check, so the check sees the state left by the previous
                // emission.
                scrapBrushPagerFragment.wasLoading = loadStates.a instanceof Q_2.b_2;
                return nb.s_2.a;
            }
            case 2: {
                ScrapBookDetailUiModel uiModel = (ScrapBookDetailUiModel) obj;
                if (uiModel == null) {
                    return nb.s_2.a;
                }
                ScrapBookDetailActivity scrapBookDetailActivity = (ScrapBookDetailActivity) this.target;
                Event draftSuccess = uiModel.draftSuccess;
                if (!(draftSuccess == null || draftSuccess.handled)) {
                    ScrapDraftEntity scrapDraftEntity = (ScrapDraftEntity) draftSuccess.getContentIfNotHandled();
                    // A saved draft reopens the editor with scrap_load_draft true and the draft's
                    // scrap; its result goes to resultCallback.
                    if (scrapDraftEntity != null) {
                        ((Request) ((Request) DRouter.build("qianyan://app/app/edit_scrap").putExtra("scrap_load_draft", true))
                                .putExtra("scrap_draft", scrapDraftEntity.getScrap())).start(scrapBookDetailActivity, scrapBookDetailActivity.resultCallback);
                    }
                }
                Event draftFail = uiModel.draftFail;
                // Without a draft the template picker opens for mBook; the failure content is only
                // null-checked.
                if (!(draftFail == null || draftFail.handled || (nb.s_2) draftFail.getContentIfNotHandled() == null)) {
                    Request navigator = DRouter.build("qianyan://app/app/scrap_template");
                    ScrapBook scrapBook = scrapBookDetailActivity.mBook;
                    if (scrapBook != null) {
                        ((Request) navigator.putExtra("scrap_book", scrapBook)).start(scrapBookDetailActivity, scrapBookDetailActivity.resultCallback);
                    } else {
                        // mBook must be set before a draft lookup fails, otherwise this throws
                        // NullPointerException.
                        Cb.n_2.m("mBook");
                        throw null;
                    }
                }
                return nb.s_2.a;
            }
            default: {
                // The integer is the page index for the ViewPager2; a null mBinding throws
                // NullPointerException.
                int intValue = (Integer) obj;
                FavoriteBinding binding = ((FavoriteActivity) this.target).mBinding;
                if (binding != null) {
                    ((ViewPager2) binding.viewPager).setCurrentItem(intValue);
                    return nb.s_2.a;
                }
                Cb.n_2.m("mBinding");
                throw null;
            }
        }
    }
}
