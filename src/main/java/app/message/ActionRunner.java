/*
 * Two activity callbacks share one Function0: kind 0 marks a group chat detail screen's data as
 * changed, and every other kind asks a help and feedback screen's presenter to retry. The activity
 * must be of the class the chosen kind casts to, or invoke throws ClassCastException.
 */
package app.message;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import com.zhy.qianyan.ui.setting.HelpAndFeedbackActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final BaseActivity activity;
    public final int kind;

    public ActionRunner(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        BaseActivity context = activity;
        switch (kind) {
            case 0:
                ((GroupChatDetailActivity) context).setDataChanged(true);
                return Unit.INSTANCE;

            default:
                int result = HelpAndFeedbackActivity.UNSET;
                HelpAndFeedbackActivity feedbackActivity = (HelpAndFeedbackActivity) context;
                // The retry is delegated entirely to the presenter; invoke itself returns Unit
                // with no outcome.
                feedbackActivity.getPresenter().retry();
                return Unit.INSTANCE;
        }
    }
}
