/*
 * Click listener for a popup option in ClubChatDetailActivity. It starts a load coroutine with
 * argument 3 on the activity's lifecycle scope, then dismisses the popup. Last, it marks index 3
 * as chosen in the search adapter and redraws it.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import widget.PopupWindowHelper;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ClubChatDismissClickListener implements View.OnClickListener {
    public final ClubChatDetailActivity activity;
    public final PopupWindowHelper dismissHandler;

    public ClubChatDismissClickListener(ClubChatDetailActivity clubChatDetailActivity, PopupWindowHelper popupWindowHelper) {
        this.activity = clubChatDetailActivity;
        this.dismissHandler = popupWindowHelper;
    }

    @Override
    public final void onClick(View view) {
        int i = ClubChatDetailActivity.DEFAULT_FLAG;
        ClubChatDetailActivity clubChatDetailActivity = this.activity;
        clubChatDetailActivity.getClass();
        // launchWhenStarted runs the load only while the activity is at least STARTED and suspends
        // it otherwise.
        LifecycleOwnerKt.getLifecycleScope(clubChatDetailActivity).launchWhenStarted((scope, continuation) -> app.message.ClubChatLoadCoroutineKt.ClubChatLoadCoroutine(clubChatDetailActivity, 3, continuation));
        this.dismissHandler.onDismiss();
        // The chosen index equals the value passed to the load coroutine; notifyDataSetChanged
        // redraws every row, so the earlier choice is cleared.
        clubChatDetailActivity.getSearchAdapter().chooseIndex = 3;
        clubChatDetailActivity.getSearchAdapter().notifyDataSetChanged();
    }
}
