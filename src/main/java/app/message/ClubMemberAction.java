package app.message;

import com.zhy.qianyan.core.data.model.ClubUsers;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import callbacks.TwoArgCallback;
import checks.NullChecks;
import members.ClubMemberRepository;
import kotlin.Unit;

/**
 * Member click callback that opens the tapped member's personal home.
 */
public final class ClubMemberAction implements TwoArgCallback {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).getClass();
        ClubUsers clubUsers = (ClubUsers) obj2;
        int defaultFlag = ClubChatDetailActivity.DEFAULT_FLAG;
        NullChecks.checkNotNullParameter(clubUsers, "clubUsers");
        ClubMemberRepository.openPersonalHomeOf(ClubMemberRepository.instance, clubUsers.getMember().getUserId());
        return Unit.INSTANCE;
    }
}
