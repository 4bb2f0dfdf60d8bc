/*
 * Applies ClubRecommendUiModel events to a ClubRecommendFragment. A success event reveals the
 * content group, replaces the adapter's items with the response's result list and reattaches the
 * adapter. An error event is only consumed. A null model or an already handled event changes
 * nothing.
 */
package app.club;

import android.view.View;
import com.zhy.qianyan.core.data.model.ClubRecommendListResponse;
import com.zhy.qianyan.core.data.model.RecommendClubItem;

import java.util.ArrayList;
import java.util.List;

import app.club.ui.RecommendAdapter;
import app.event.Event;
import app.ui.binding.ImageTextGroupBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClubRecommendObserver implements Function1 {

    public final ClubRecommendFragment fragment;

    public ClubRecommendObserver(ClubRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ClubRecommendUiModel clubRecommendUiModel = (ClubRecommendUiModel) obj;
        if (clubRecommendUiModel == null) return Unit.INSTANCE;

        Event<ClubRecommendListResponse> clubRecommendListSuccess = clubRecommendUiModel.getGetClubRecommendListSuccess();
        if (clubRecommendListSuccess != null && !clubRecommendListSuccess.hasBeenHandled) {
            ClubRecommendListResponse value = clubRecommendListSuccess.getContentIfNotHandled();
            if (value != null) {
                ClubRecommendFragment fragment = this.fragment;
                ImageTextGroupBinding imageTextGroupBinding = fragment.getBinding();
                // checkNotNull throws when the fragment returns no binding, before any view is
                // changed.
                Intrinsics.checkNotNull(imageTextGroupBinding);
                imageTextGroupBinding.group.setVisibility(View.VISIBLE);
                RecommendAdapter adapter = fragment.getAdapter();
                List<RecommendClubItem> result = value.getResult();
                // getClass() and checkNotNullParameter throw on a null adapter or a null result
                // list before any item is removed.
                adapter.getClass();
                Intrinsics.checkNotNullParameter(result, "list");
                // The adapter's own item list is cleared and refilled in place, then
                // notifyDataSetChanged redraws every row. An empty result leaves the list empty.
                ArrayList arrayList = adapter.getItems();
                arrayList.clear();
                arrayList.addAll(result);
                adapter.notifyDataSetChanged();
                ImageTextGroupBinding listBinding = fragment.getBinding();
                Intrinsics.checkNotNull(listBinding);
                // The adapter is set on the list again on every success, even if it was already
                // attached.
                listBinding.list.setAdapter(fragment.getAdapter());
            }
        }

        Event<Unit> clubRecommendListError = clubRecommendUiModel.getGetClubRecommendListError();
        if (clubRecommendListError != null && !clubRecommendListError.hasBeenHandled) {
            // Only consumes the error event; nothing is shown
            Unit errorValue = clubRecommendListError.getContentIfNotHandled();
        }
        return Unit.INSTANCE;
    }
}
