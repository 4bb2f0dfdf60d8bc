/*
 * Three value suppliers are chosen by kind: the club info parcelable from a club guest screen's
 * intent, a 300 ms animator that brings a scrap background panel's content from panelWidth back to
 * 0, and a lottery_bg string from a dialog's arguments. The result is returned as Object, so
 * callers must cast it to the type their kind produces.
 */
package app.message;

import android.animation.ObjectAnimator;
import android.os.BaseBundle;

import app.dialog2.LotteryChanceDialog;
import com.zhy.qianyan.core.data.model.SimpleClubInfoData;
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;
import com.zhy.qianyan.view.scrap.panel.background.ScrapBackgroundPanelView;
import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
    public final Object target;
    public final int kind;

    public ValueProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                int value = ClubGuestConversationActivity.DEFAULT_FLAG;
                // Yields null if the intent has no club_simple_info_data extra; a parcelable of
                // another class fails the cast.
                return (SimpleClubInfoData) ((ClubGuestConversationActivity) target).getIntent().getParcelableExtra("club_simple_info_data");
            case 1:
                ScrapBackgroundPanelView view = (ScrapBackgroundPanelView) target;
                // A width of 600 moves content from 600 px to 0, its laid-out position; the
                // animator is returned unstarted.
                return ObjectAnimator.ofFloat(view.binding.content, "translationY", view.panelWidth, 0f).setDuration(300L);
            default:
                LotteryChanceDialog dialog = (LotteryChanceDialog) target;
                BaseBundle arguments = dialog.getArguments();
                // Gives null when there are no arguments or no lottery_bg key.
                return arguments != null ? arguments.getString("lottery_bg") : null;
        }
    }
}
