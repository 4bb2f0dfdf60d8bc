/*
 * A click handler that opens the club settings dialog for the chat shown by a
 * ClubChatDetailActivity. It takes the activity's session id and gives it to a new
 * ClubSettingsFragment as the session_id argument. The fragment's settings store is an
 * ArgumentProvider of kind 1 bound to the activity, and the dialog is shown under a fixed tag.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import app.chat.sticker.ClubSettingsFragment;
import app.found.ArgumentProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClubChatSetupMenuHandler implements Function1 {
    public final ClubChatDetailActivity activity;

    public ClubChatSetupMenuHandler(ClubChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        View it = (View) p0;
        int defaultFlag = ClubChatDetailActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(it, "it");
        ClubChatDetailActivity clubChatDetailActivity = this.activity;
        String sessionId = clubChatDetailActivity.sessionId;
        // A null session id throws here, so no fragment is created or shown.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        ClubSettingsFragment clubSettingsFragment = new ClubSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId);
        clubSettingsFragment.setArguments(bundle);
        // The settings store is assigned directly on the field before show, so it is in place when
        // the dialog starts.
        clubSettingsFragment.settingsStore = new ArgumentProvider(1, clubChatDetailActivity);
        // With this tag the dialog can be looked up again in the activity's support fragment
        // manager.
        clubSettingsFragment.show(clubChatDetailActivity.getSupportFragmentManager(), "ClubChatDetailSetupDialogFragment");
        return Unit.INSTANCE;
    }
}
