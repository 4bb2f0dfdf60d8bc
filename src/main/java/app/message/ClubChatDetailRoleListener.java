package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import widget.PopupWindowHelper;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Popup item 2: reloads the member list, closes the popup and marks the choice.
 */
public final class ClubChatDetailRoleListener implements View.OnClickListener {

    public final ClubChatDetailActivity activity;

    public final PopupWindowHelper popup;

    public ClubChatDetailRoleListener(ClubChatDetailActivity clubChatDetailActivity, PopupWindowHelper popupWindowHelper) {
        this.activity = clubChatDetailActivity;
        this.popup = popupWindowHelper;
    }

    @Override
    public final void onClick(View it) {
        ClubChatDetailActivity activity = this.activity;
        activity.getClass();
        // Starts the reload for option 2 asynchronously. Closing the popup and moving the
        // highlight do not wait for it.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((scope, continuation) -> app.message.ClubChatLoadCoroutineKt.ClubChatLoadCoroutine(activity, 2, continuation));
        this.popup.onDismiss();
        // mode must equal the option given to ClubChatLoadCoroutine, so that the highlight
        // matches the list being loaded.
        activity.getSearchAdapter().chooseIndex = 2;
        activity.getSearchAdapter().notifyDataSetChanged();
    }
}
