/*
 * Drives a club's task dialog from three entry points, with the app running under Robolectric
 * against the API server that AppStart serves. The entry points are the task button on a club row
 * in my clubs, the joined button on a club row in the rank tab, and the task view on a club's home
 * screen. Each test seeds a user and a club into the server state and signs that club's owner in.
 * It then opens the dialog, presses one task row's button and checks the intent the app started
 * last.
 */
package app.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;
import app.found.FoundFragment;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.club.InviteActivity;
import com.zhy.qianyan.ui.diary.EditActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A club's tasks, from the task button of a club in my clubs, with the API
 * stand-in: the invite task opens the club's invitation screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTaskDialogFragmentTest {

    /**
     * Starts the API server once for the whole class; every test reads its state through
     * AppStart.server.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Runs before each test, after serve(), so each test begins from a new app process.
     */
    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void theInviteTaskOpensTheClubsInvitation() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("任务社长");
        // The club's owner is the account signed in below, which is why the club shows among my
        // clubs and as already joined on the rank.
        ApiState.Club club = state.addClub("跑步社", owner.userId);

        Activity main = AppStart.signedInMain(owner);
        main.findViewById(R.id.circle_tab).performClick();
        FoundFragment found = AppStart.fragment(main, FoundFragment.class);
        // Page 0 of the discover pager holds the my-clubs fragment; the rank tests in this class
        // use page 2.
        found.binding.pager.setCurrentItem(0, false);
        ClubMyFragment mine = AppStart.fragment(main, ClubMyFragment.class);
        // Waits, with a 10000 ms limit, until the club list has items, so the row lookup below
        // finds the club.
        assertTrue(AppStart.settle(() -> mine.getClubAdapter().getItemCount() > 0, 10000));
        RecyclerView clubs = mine.requireView().findViewById(R.id.recycler_view);
        // On a my-clubs row the view with id join_button opens the task dialog, which the fragment
        // lookup on the next line relies on.
        AppStart.row(clubs, "跑步社").findViewById(R.id.join_button).performClick();
        ClubTaskDialogFragment tasks = AppStart.fragment(main, ClubTaskDialogFragment.class);
        RecyclerView list = tasks.requireView().findViewById(R.id.recycler_view);
        // The task row is found by its title text, and its own btn_task button is pressed rather
        // than the row itself.
        AppStart.row(list, "邀请好友").findViewById(R.id.btn_task).performClick();
        Intent invite = AppStart.started();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        // A missing club_id extra would read as the default 0 and so fail against the seeded
        // club's id.
        assertEquals(club.id, invite.getIntExtra("club_id", 0));
    }

    /** The diary task of a club that the rank tab shows opens the diary editor, no draft being in review. */
    @Test
    public void theDiaryTaskFromTheRankOpensTheDiaryEditor() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("写作社长");
        // The club isn't kept in a variable because only its row text is used below.
        state.addClub("写作社", owner.userId);

        Activity main = AppStart.signedInMain(owner);
        main.findViewById(R.id.circle_tab).performClick();
        AppStart.fragment(main, FoundFragment.class).binding.pager.setCurrentItem(2, false);
        ClubRankFragment rank = AppStart.fragment(main, ClubRankFragment.class);
        // For the owner the club's rank row shows 已加入 instead of 加入, and tapping that text opens
        // the task dialog rather than joining.
        assertTrue(AppStart.clickText(AppStart.row(rank.getBinding().recyclerView, "写作社"), "已加入"));
        ClubTaskDialogFragment tasks = AppStart.fragment(main, ClubTaskDialogFragment.class);
        RecyclerView list = tasks.requireView().findViewById(R.id.recycler_view);
        AppStart.row(list, "发布日记").findViewById(R.id.btn_task).performClick();
        Intent edit = AppStart.started();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The default of -1 makes a missing index extra fail instead of passing as 0.
        assertEquals(0, edit.getIntExtra("index", -1));
    }

    /** The diary task from a club's home opens the diary editor, no draft being in review. */
    @Test
    public void theDiaryTaskFromTheClubHomeOpensTheDiaryEditor() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("日记社长");
        ApiState.Club club = state.addClub("日记社", owner.userId);

        AppStart.signedInMain(owner);
        // DRouter is given the club home's route and the club id; the screen is only created once
        // AppStart.start launches the intent that nextStarted returns.
        DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.id).start(null, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        TextView name = home.findViewById(R.id.club_name_text);
        // Waits for the club's name to show, so the home has loaded its club before the task view
        // is tapped.
        assertTrue(AppStart.settle(() -> "日记社".contentEquals(name.getText()), 10000));
        home.findViewById(R.id.taskView).performClick();
        ClubTaskDialogFragment tasks = AppStart.fragment(home, ClubTaskDialogFragment.class);
        RecyclerView list = tasks.requireView().findViewById(R.id.recycler_view);
        AppStart.row(list, "发布日记").findViewById(R.id.btn_task).performClick();
        Intent edit = AppStart.started();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("index", -1));
    }
}
