/*
 * Click handler that retries loading a talk's details. It shows the loading view, hides the hint
 * view, then launches the detail request in the view model's scope.
 */
package app.talk;

import android.view.View;

import com.zhy.qianyan.core.data.model.TalkInfo;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;

import androidx.lifecycle.ViewModelKt;

import app.ui.binding.TalkDetailBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FollowClickListener implements View.OnClickListener {
    public final TalkDetailActivity activity;

    public FollowClickListener(TalkDetailActivity talkDetailActivity) {
        this.activity = talkDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TalkDetailBinding binding;
        TalkDetailBinding binding2;
        TalkDetailActivity talkDetailActivity = this.activity;
        binding = talkDetailActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Both views change before the request starts, so progress shows at once; a missing
        // binding throws and no request is made.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding2 = talkDetailActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding2.hintView.setVisibility(View.GONE);
        TalkDetailViewModel viewModel = talkDetailActivity.getViewModel();
        TalkInfo value = talkDetailActivity.talkLiveData.getValue();
        // The talk id comes from the loaded talk when one is present, and falls back to the
        // activity's talkId field when the live data holds null.
        int talkId = value != null ? value.getTalkId() : talkDetailActivity.talkId;
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared
        // rather than being tied to the clicked view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TalkDetailLoadJobKt.getTalkDetail(viewModel, talkId, continuation));
    }
}
