package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import widget.PopupWindowHelper;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Popup item 1: reloads the member list, closes the popup and marks the choice.
 */
public final class ClubChatDetailDismissListener implements View.OnClickListener {

    public final ClubChatDetailActivity activity;

    public final PopupWindowHelper popup;

    public ClubChatDetailDismissListener(ClubChatDetailActivity clubChatDetailActivity, PopupWindowHelper popupWindowHelper) {
        this.activity = clubChatDetailActivity;
        this.popup = popupWindowHelper;
    }

    @Override
    public final void onClick(View it) {
        ClubChatDetailActivity activity = this.activity;
        activity.getClass();
        // Starts the reload for option 1 asynchronously. Closing the popup and moving the
        // highlight do not wait for it.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((scope, continuation) -> app.message.ClubChatLoadCoroutineKt.ClubChatLoadCoroutine(activity, 1, continuation));
        this.popup.onDismiss();
        // mode must equal the option given to ClubChatLoadCoroutine, so that the highlight
        // matches the list being loaded.
        activity.getSearchAdapter().chooseIndex = 1;
        activity.getSearchAdapter().notifyDataSetChanged();
    }
}
