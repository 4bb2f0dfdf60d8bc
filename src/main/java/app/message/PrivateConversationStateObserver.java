/*
 * Reacts to the private conversation screen's connection state. It shows progress when requested.
 * A connect-success event hides the progress and sets up the view, while a connect-error event
 * hides it and finishes the activity.
 */
package app.message;

import app.chat.sticker.ShareUiModel;
import app.event.Event;

import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 * Observes the connection state of PrivateConversationActivity: shows the
 * progress, sets the view up on success and closes the screen on error.
 */
public final class PrivateConversationStateObserver implements Function1 {

    public final PrivateConversationActivity activity;

    public PrivateConversationStateObserver(PrivateConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object stateObj) {
        ShareUiModel uiState = (ShareUiModel) stateObj;
        int defaultState = PrivateConversationActivity.DEFAULT_STATE;
        Unit result;
        if (uiState == null) {
            result = Unit.INSTANCE;
        } else {
            PrivateConversationActivity host = this.activity;
            if (uiState.showProgress) {
                host.showProgress();
            }
            Event connectSuccess = uiState.getImTokenAndConnectSuccess;
            // Each event must have a clear hasBeenHandled flag and return non-null content from
            // getContentIfNotHandled, or its branch is skipped.
            if (connectSuccess != null && !connectSuccess.hasBeenHandled && ((Unit) connectSuccess.getContentIfNotHandled()) != null) {
                host.hideProgress();
                host.setupView();
            }
            Event connectError = uiState.getImTokenAndConnectError;
            // Success is handled before error, so a state carrying both sets up the view and then
            // finishes the activity.
            if (connectError != null && !connectError.hasBeenHandled && (String) connectError.getContentIfNotHandled() != null) {
                host.hideProgress();
                host.finish();
            }
            result = Unit.INSTANCE;
        }
        return result;
    }
}
