/*
 * Handles the join button on the club guest conversation screen: records a club_guest_mode
 * analytics event through MobclickAgent, then asks the club home view model to join the club whose
 * id comes from the loaded club info.
 */
package app.message;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.SimpleClubInfo;
import com.zhy.qianyan.core.data.model.SimpleClubInfoData;
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;

import app.club.ClubHomeViewModel;
import app.push.PushState;
import kotlin.jvm.internal.Intrinsics;

public final class JoinClubClickListener implements View.OnClickListener {
    public final ClubGuestConversationActivity activity;

    public JoinClubClickListener(ClubGuestConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int result = ClubGuestConversationActivity.DEFAULT_FLAG;
        // The event is recorded before the null checks below, so it is logged even when the join
        // then throws.
        MobclickAgent.onEvent(PushState.appContext, "club_guest_mode", "加入");
        ClubGuestConversationActivity context = activity;
        ClubHomeViewModel viewModel = context.getViewModel();
        SimpleClubInfoData info = context.getClubInfo();
        // Both checkNotNull calls throw NullPointerException if the club info or its data has not
        // loaded yet.
        Intrinsics.checkNotNull(info);
        SimpleClubInfo data = info.getData();
        Intrinsics.checkNotNull(data);
        viewModel.joinClub(data.getClubId());
    }
}
