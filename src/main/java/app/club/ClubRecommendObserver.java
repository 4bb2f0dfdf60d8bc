package app.club;

import com.zhy.qianyan.core.data.model.ClubRecommendListResponse;
import com.zhy.qianyan.core.data.model.RecommendClubItem;

import java.util.ArrayList;
import java.util.List;

import app.club.ui.RecommendAdapter;
import app.event.Event;
import app.ui.binding.ImageTextGroupBinding;

public final class ClubRecommendObserver implements Bb.l_2 {

    public final ClubRecommendFragment fragment;

    public ClubRecommendObserver(ClubRecommendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Binds the recommended club list. Error events are consumed without showing anything.
     */
    @Override
    public final Object m(Object obj) {
        ClubRecommendUiModel clubRecommendUiModel = (ClubRecommendUiModel) obj;
        if (clubRecommendUiModel == null) return nb.s_2.a;

        Event<ClubRecommendListResponse> clubRecommendListSuccess = clubRecommendUiModel.clubRecommendListSuccess;
        if (clubRecommendListSuccess != null && !clubRecommendListSuccess.consumed) {
            ClubRecommendListResponse value = clubRecommendListSuccess.value();
            if (value != null) {
                ClubRecommendFragment fragment = this.fragment;
                ImageTextGroupBinding imageTextGroupBinding = fragment.binding;
                Cb.n_2.c(imageTextGroupBinding);
                // The group is made visible only once a successful list arrives.
                imageTextGroupBinding.group.setVisibility(0);
                RecommendAdapter adapter = fragment.getAdapter();
                List<RecommendClubItem> result = value.getResult();
                adapter.getClass();
                Cb.n_2.f(result, "list");
                ArrayList arrayList = adapter.items;
                // The adapter's existing list is cleared and refilled in place, so an empty result
                // leaves the list empty rather than keeping stale items.
                arrayList.clear();
                arrayList.addAll(result);
                adapter.notifyDataSetChanged();
                ImageTextGroupBinding listBinding = fragment.binding;
                Cb.n_2.c(listBinding);
                // The adapter is attached again after every successful load.
                listBinding.list.setAdapter(fragment.getAdapter());
            }
        }

        Event<nb.s_2> clubRecommendListError = clubRecommendUiModel.clubRecommendListError;
        if (clubRecommendListError != null && !clubRecommendListError.consumed) {
            // Only consumes the error event; nothing is shown
            nb.s_2 errorValue = clubRecommendListError.value();
        }
        return nb.s_2.a;
    }
}
