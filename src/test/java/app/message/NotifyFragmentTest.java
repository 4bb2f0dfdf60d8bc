package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;
import app.flags.AvatarList;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.setting.AuthenticationActivity;
import com.zhy.qianyan.ui.web.WebViewActivity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notices (/app/notify_list), opened from the message tab's notice entry, with
 * the API and IM stand-ins: a club invitation's notice joins the club, and a new fan's follows them
 * back, from its button, which then tells what was done.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** Signs the user in and opens the notices from the message tab's entry; their list. */
    private static RecyclerView openNotices(ApiState.User me) throws Exception {
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.notify_entry) != null, 10000));
        main.findViewById(R.id.notify_entry).performClick();
        return AppStart.start(AppStart.started()).get().findViewById(R.id.recycler_view);
    }

    /** A club invitation's notice joins the club, and then tells so. */
    @Test
    public void aClubInvitationsNoticeJoinsTheClub() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("书社社长");
        ApiState.User me = state.addUser("被邀请的人");
        ApiState.Club club = state.addClub("书社", owner.userId);
        // the invitation as the club's creator sent it (ClubHomeActivityTest sends one)
        state.clubInvitations.computeIfAbsent(club.id, id -> new LinkedHashSet<>()).add(me.userId);

        RecyclerView list = openNotices(me);
        assertTrue(AppStart.clickText(AppStart.row(list, "书社社长"), "加入"));
        assertTrue(AppStart.settle(() -> club.members.contains(me.userId), 10000));
        assertTrue(AppStart.settle(() -> AppStart.findText(AppStart.row(list, "书社社长"), "已加入") != null, 10000));
    }

    /** Taps the button of a notice of that type and text that the back end sent a new user; the intent it starts. */
    private static Intent tapSentNotice(String nickname, int type, String text) throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser(nickname);
        state.sentNotices.computeIfAbsent(me.userId, id -> new LinkedHashMap<>()).put(type, text);
        RecyclerView list = openNotices(me);
        assertTrue(AppStart.clickText(AppStart.row(list, text), text));
        return AppStart.started();
    }

    /** A go-verify notice opens the real-name check while the account is not verified. */
    @Test
    public void aGoVerifyNoticeOpensTheRealNameCheck() throws Exception {
        Intent check = tapSentNotice("未认证的人", 30, "去认证");
        assertEquals(AuthenticationActivity.class.getName(), check.getComponent().getClassName());
    }

    /** The lucky draw's notice opens its web page. */
    @Test
    public void theLuckyDrawsNoticeOpensItsPage() throws Exception {
        Intent page = tapSentNotice("抽奖的人", 22, "去看看");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AvatarList.luckyMonopolyUrl, page.getStringExtra("url"));
    }

    /**
     * A club's ask to manage its chat, agreed from its notice, first opens the real-name check of a
     * member not verified, and once verified makes them the manager, and then tells so.
     */
    @Test
    public void aClubsAskToManageItsChatIsAgreedOnceVerified() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("画社社长");
        ApiState.User me = state.addUser("被请的管理员");
        ApiState.Club club = state.addClub("画社", owner.userId);
        club.members.add(me.userId);
        state.managerInvitations.computeIfAbsent(club.id, id -> new LinkedHashSet<>()).add(me.userId);

        RecyclerView list = openNotices(me);
        assertTrue(AppStart.clickText(AppStart.row(list, "画社社长"), "同意"));
        assertEquals(AuthenticationActivity.class.getName(), AppStart.started().getComponent().getClassName());
        assertEquals(0, club.manager);

        state.verified.add(me.userId);
        assertTrue(AppStart.clickText(AppStart.row(list, "画社社长"), "同意"));
        assertTrue(AppStart.settle(() -> club.manager == me.userId, 10000));
        String agreed = list.getContext().getString(R.string.time_is_up);
        assertTrue(AppStart.settle(() -> AppStart.findText(AppStart.row(list, "画社社长"), agreed) != null, 10000));
    }

    /** An ask to become a guardian, accepted from its notice, makes the user one, and then tells so. */
    @Test
    public void anAskToBecomeAGuardianIsAccepted() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("新守护者");
        state.guardInvitations.add(me.userId);

        RecyclerView list = openNotices(me);
        assertTrue(AppStart.clickText(AppStart.row(list, "接受"), "接受"));
        assertTrue(AppStart.settle(() -> state.user(me.userId).guard == 1, 10000));
        String accepted = list.getContext().getString(R.string.club_notify_button_passed);
        assertTrue(AppStart.settle(() -> AppStart.findText(AppStart.row(list, "新守护者"), accepted) != null, 10000));
    }

    /** A new fan's notice follows them back, and then tells so. */
    @Test
    public void aNewFansNoticeFollowsThemBack() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User fan = state.addUser("新粉丝");
        ApiState.User me = state.addUser("被关注的人");
        state.follows(fan.userId).add(me.userId);

        RecyclerView list = openNotices(me);
        assertTrue(AppStart.clickText(AppStart.row(list, "新粉丝"), "回关"));
        assertTrue(AppStart.settle(() -> state.follows(me.userId).contains(fan.userId), 10000));
        assertTrue(AppStart.settle(() -> AppStart.findText(AppStart.row(list, "新粉丝"), "已关注") != null, 10000));
    }
}
