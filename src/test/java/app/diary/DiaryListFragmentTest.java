/*
 * Checks the diary lists the app shows (a user's personal home, the favourites page and the
 * recycle bin) against diaries seeded into the API server that AppStart serves. Each test seeds a
 * diary with its content, colour, time and blank optional fields. It then opens the screen through
 * RouteNavigator, DRouter or the settings screen and polls, idling the main looper, until the
 * diary's text shows. The public helper around, built on the recursive search in shown, finds a
 * control next to a visible text; ActionSheetFragmentTest uses it to tap a feed row's control.
 */
package app.diary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.navigation.RouteNavigator;

import com.didi.drouter.api.DRouter;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The diary lists: a user's diaries on their personal home, liked from there; my favourites; the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class DiaryListFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The personal home of the author of one diary, once the diary shows in its list. */
    private static Activity homeWith(ApiState.User author, String content) throws Exception {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        // The chained assignment blanks all four optional fields in one line.
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        // This only asks for the screen; AppStart.start launches the intent that started()
        // returns, and get() yields the activity.
        RouteNavigator.INSTANCE.openPersonalHome(author.userId, null);
        Activity home = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> {
            // Each poll advances the main looper by 16 ms so that pending frames and callbacks run
            // before the visible texts are read.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(home).stream().anyMatch(t -> t.contains(content));
        }, 15000));
        return home;
    }

    @Test
    public void publishedDiaryShowsOnMyPersonalHome() throws Exception {
        // The signed-in user is also the author, so this is their own home.
        homeWith(AppStart.signIn(AppStart.server.state.addUser("日记本")), "第一篇浅记");
    }

    @Test
    public void visitorLikesADiaryFromTheList() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("路人"));
        ApiState.User author = AppStart.server.state.addUser("作者");
        Activity home = homeWith(author, "海边的风");
        // homeWith returns only the activity, so the diary it added is found again as the first
        // diary whose userId is the author's.
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == author.userId).findFirst().get();

        // findViewById returns the first likeLayout in the screen, which belongs to this diary's
        // row.
        home.findViewById(R.id.likeLayout).performClick();
        assertTrue(AppStart.settle(() -> diary.likedBy.contains(me.userId), 10000));
        // The like count text must change to 1 as well as the server-side set.
        assertTrue(AppStart.settle(() -> "1".equals(((TextView) home.findViewById(R.id.likeCountText)).getText().toString()), 5000));
    }

    /** The clickable view of the given id around the shown text, or null. */
    public static View around(Activity activity, String text, int id) {
        // Climbs from the text to the nearest ancestor that contains a view of the id and returns
        // that view, so a row's control can be reached from any text in the row. It returns null
        // when the text isn't shown or when no ancestor holds the id.
        View view = shown(activity.getWindow().getDecorView(), text);
        while (view != null && view.findViewById(id) == null) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view == null ? null : view.findViewById(id);
    }

    /** The first shown text view under view whose text holds the given one, or null. */
    private static View shown(View view, String text) {
        // A view that is not shown, including one whose ancestor is hidden, is skipped along with
        // all its children.
        if (!view.isShown()) return null;
        // Matching is by substring, so a longer text that contains the given one also counts.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            // Children are searched depth first and in order, and the first match wins.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void diaryFavouredFromTheHomeFeedShowsInMyFavourites() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("收藏者");
        ApiState.User author = AppStart.server.state.addUser("写字的人");
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = "山里的星星";
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        Activity main = AppStart.signedInMain(me);
        assertTrue(AppStart.settle(() -> around(main, "山里的星星", 2131297395) != null, 15000));

        // the row's "more" opens the action sheet, whose favourite button keeps the diary
        around(main, "山里的星星", 2131297395).performClick();
        DialogFragment[] sheet = new DialogFragment[1];
        // The sheet is taken by its tag only once its view exists, so the favourite button can be
        // looked up at once.
        assertTrue(AppStart.settle(() -> (sheet[0] = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("CommonActionDialogFragment")) != null && sheet[0].getView() != null, 5000));
        sheet[0].getView().findViewById(R.id.favorite_button).performClick();
        assertTrue(AppStart.settle(() -> diary.favoredBy.contains(me.userId), 10000));

        // the Mine tab's favourites page lists it
        DRouter.build("qianyan://app/app/favorite").putExtra("user_id", me.userId).start(null, null);
        Activity favourites = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(favourites).stream().anyMatch(t -> t.contains("山里的星星"));
        }, 15000));
    }

    @Test
    public void diaryInTheRecycleBinIsRecovered() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("整理者");
        ApiState.Diary diary = AppStart.server.state.addDiary(me.userId);
        diary.content = "删掉的那一篇";
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        // The diary starts with status 0, and the test waits below for recovery to set it to 1.
        diary.status = 0;

        Activity settings = AppStart.settings(me).get();
        settings.findViewById(R.id.recycle_bin).performClick();
        Activity bin = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // In the bin, a row's leftImage is the control that the next line taps to recover the
            // diary.
            return around(bin, "删掉的那一篇", R.id.leftImage) != null;
        }, 15000));
        around(bin, "删掉的那一篇", R.id.leftImage).performClick();
        assertTrue(AppStart.settle(() -> diary.status == 1, 10000));
        // visibleTexts gives whole texts, so contains here looks for a text equal to the diary's
        // content rather than one that merely includes it.
        assertTrue(AppStart.settle(() -> !AppStart.visibleTexts(bin).contains("删掉的那一篇"), 5000));
    }
}
