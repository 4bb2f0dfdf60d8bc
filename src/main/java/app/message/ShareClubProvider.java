/*
 * Supplier that returns a new ClubListAdapter on each call, so no adapter instance is shared.
 */
package app.message;

import com.zhy.qianyan.ui.message.ShareToClubChatActivity;

import adapter.ClubListAdapter;
import kotlin.jvm.functions.Function0;

public final class ShareClubProvider implements Function0 {
    @Override
    public final Object invoke() {
        int initMarker = ShareToClubChatActivity.INIT_MARKER;
        return new ClubListAdapter();
    }
}
