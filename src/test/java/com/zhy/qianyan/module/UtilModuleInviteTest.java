package com.zhy.qianyan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.chatroom.activity.InviteFansMemberActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import apiserver.ApiState;

/** UtilModule's invitations from JS, to a star's fans group and to a CP, on the invite screen they open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UtilModuleInviteTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /** The host started, and the user JS signs in, friends with the given users (each follows the other). */
    private static ApiState.User signedIn(String nickname, ApiState.User... friends) throws Throwable {
        ApiState.User me = AppStart.server.state.addUser(nickname);
        for (ApiState.User user : friends) {
            AppStart.server.state.follows(me.userId).add(user.userId);
            AppStart.server.state.follows(user.userId).add(me.userId);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.reactHost().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + me.userId + ",\"nickname\":\"" + nickname + "\"}");
        return me;
    }

    /** The invite screen JS opened, with the users listed to pick from. */
    private static Activity inviteScreen() throws ClassNotFoundException {
        Intent opened = AppStart.started();
        assertEquals(InviteFansMemberActivity.class.getName(), opened.getComponent().getClassName());
        return AppStart.start(opened).get();
    }

    /** Taps the invite button, which counts one pick; the version drops a tap that comes soon after the last one, which may be the last test's: a test's tap comes first. */
    private static boolean invite(Activity screen) throws ReflectiveOperationException {
        AppStart.forgetFastClicks();
        return AppStart.clickText(screen.getWindow().getDecorView(), "邀请(1)");
    }

    private static void pick(Activity screen, String nickname) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        AppStart.row(list, nickname).findViewById(R.id.rlItem).performClick();
    }

    /** UtilModule.enterInviteFans: the friends picked are invited to the star's fans group and the screen closes. */
    @Test
    public void friendsPickedAreInvitedToTheStarsFans() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User deer = state.addUser("小鹿"), fox = state.addUser("小狐");
        signedIn("星主", deer, fox);

        AppStart.reactHost().callFromJs("UtilModule", "enterInviteFans", 7);
        Activity screen = inviteScreen();
        pick(screen, "小鹿");
        pick(screen, "小狐");
        pick(screen, "小狐");
        assertTrue(invite(screen));

        assertTrue(AppStart.settle(screen::isFinishing, 15000));
        assertEquals(Set.of(deer.userId), state.fansInvitations.get(7));
    }

    /** Without friends, the rank's users are offered with their counts, and the one picked is invited. */
    @Test
    public void withoutFriendsTheRanksUsersAreOffered() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User writer = state.addUser("写手");
        writer.diaryNum = 999;
        signedIn("新星");

        AppStart.reactHost().callFromJs("UtilModule", "enterInviteFans", 8);
        Activity screen = inviteScreen();
        assertNotNull(AppStart.findText(AppStart.row(screen.findViewById(R.id.mRecyclerView), "写手"), "日记 999"));
        pick(screen, "写手");
        assertTrue(invite(screen));

        assertTrue(AppStart.settle(screen::isFinishing, 15000));
        assertEquals(Set.of(writer.userId), state.fansInvitations.get(8));
    }

    /** UtilModule.cpInviteUser: friends are offered, not users the caller only follows; one already in a CP with the caller can't be picked; the one picked is invited to the CP. */
    @Test
    public void usersPickedAreInvitedToTheCpButNotItsMembers() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User partner = state.addUser("阿伴"), friend = state.addUser("阿友"), idol = state.addUser("阿星");
        ApiState.User me = signedIn("阿主", partner, friend);
        state.follows(me.userId).add(idol.userId);
        state.cps.put(3, new LinkedHashSet<>(List.of(me.userId, partner.userId)));

        AppStart.reactHost().callFromJs("UtilModule", "cpInviteUser", 3, "801", "我的CP");
        Activity screen = inviteScreen();
        pick(screen, "阿伴");
        pick(screen, "阿友");
        assertNull(AppStart.findText(screen.findViewById(R.id.mRecyclerView), "阿星"));
        assertTrue(invite(screen));

        assertTrue(AppStart.settle(screen::isFinishing, 15000));
        assertEquals(Set.of(friend.userId), state.cpInvitations.get(3));
    }

    /** A CP that doesn't hold the caller refuses the invitation: the screen stays open with the pick. */
    @Test
    public void cpOfOthersRefusesTheInvitation() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User friend = state.addUser("阿邻"), other = state.addUser("阿外");
        signedIn("阿客", friend);
        state.cps.put(4, new LinkedHashSet<>(List.of(other.userId)));

        AppStart.reactHost().callFromJs("UtilModule", "cpInviteUser", 4, "802", "我的CP");
        Activity screen = inviteScreen();
        pick(screen, "阿邻");
        assertTrue(invite(screen));

        assertFalse(AppStart.settle(screen::isFinishing, 3000));
        assertNull(state.cpInvitations.get(4));
        assertTrue(AppStart.visibleTexts(screen).contains("邀请(1)"));
    }
}
