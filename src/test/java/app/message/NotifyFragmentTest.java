package app.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.LinkedHashSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notices (/app/notify_list, issue 12, H2), opened from the message tab's notice entry, with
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
