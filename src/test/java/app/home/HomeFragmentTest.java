/*
 * Robolectric tests of the home tab. They cover the diary feed, the guard icon on a guardian's
 * diary, the favourite page that lists only followed users' diaries, the header's configured icon,
 * and the lucky-draw popup earned by time spent in the app. Each test sets up users, diaries,
 * follows or icons in AppStart.server.state before signing in, then reads the screen through
 * AppStart helpers. The helpers diary, shows and holds build the data and search the views, and
 * newProcess runs around every test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.di.AppComponent3;
import app.flags.TimestampFlagSaver;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import app.di.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab: the diary feed as the stand-in server holds it, and the favourite page's of the users followed; the lucky-draw popup that time in the app earns. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Runs once for the class, so all tests share the server it sets up.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Bound to both annotations, so newProcess runs before and after every test.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Adds a diary for the author to the server's state and fills the fields the feed reads; the
     * tests pass 1 as isPrivate for diaries expected on the feed and 0 for the one expected
     * absent.
     */
    private static ApiState.Diary diary(ApiState.User author, String content, int isPrivate) {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.isPrivate = isPrivate;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        return diary;
    }

    /**
     * Returns settle's result instead of asserting, so callers decide; a substring match lets the
     * text sit inside a longer label.
     */
    private static boolean shows(Activity activity, String text) {
        return AppStart.settle(() -> AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text)), 10000);
    }

    @Test
    public void homeFeedShowsOthersPublicDiariesButNotTheirPrivateOnes() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        diary(author, "今天的晚霞很好看", 1);
        diary(author, "只写给自己的话", 0);

        Activity main = AppStart.signedInMain(me);
        assertTrue(shows(main, "今天的晚霞很好看"));
        // Checked only after the public diary has shown, so the feed has loaded when the private
        // one's absence is judged.
        assertFalse(AppStart.visibleTexts(main).stream().anyMatch(t -> t.contains("只写给自己的话")));
        // containsAll needs an exact visible text for each of the four tab labels.
        assertTrue("the bottom bar names its tabs", AppStart.visibleTexts(main).containsAll(java.util.List.of("首页", "发现", "消息", "我的")));
    }

    /** A guardian's diary on the home feed carries the guard icon, which opens the guardians' page. */
    @Test
    public void aGuardiansDiaryCarriesTheGuardIconWhichOpensItsPage() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User guardian = state.addUser("守护者");
        // Setting guard to 1 is what makes this author a guardian for the feed.
        guardian.guard = 1;
        diary(guardian, "守护者的日记", 1);
        Activity main = AppStart.signedInMain(state.addUser("小言"));
        assertTrue(shows(main, "守护者的日记"));
        // Starts from the view showing the nickname and climbs its parents to the enclosing list,
        // so the row can be looked up in it.
        View list = AppStart.findText(main.getWindow().getDecorView(), "守护者");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        View icon = AppStart.row((RecyclerView) list, "守护者").findViewById(R.id.defender_icon);
        assertTrue(icon.isShown());
        icon.performClick();
        // The tap's started intent must carry the guard page's address as its url extra.
        assertEquals(app.flags.AvatarList.GUARD_URL, AppStart.started().getStringExtra("url"));
    }

    /** Whether a text view under view holds the text. */
    private static boolean holds(View view, String text) {
        // Depth-first search that stops at the first text view whose text contains the given text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void favouritePageListsOnlyTheDiariesOfTheUsersFollowed() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.User stranger = state.addUser("路人");
        // The follow is written straight into the server's state before sign-in, so the favourite
        // page loads it on its first fetch.
        state.follows(me.userId).add(friend.userId);
        diary(friend, "关注的人写的晚霞", 1);
        diary(stranger, "路人写的早餐", 1);

        Activity main = AppStart.signedInMain(me);
        HomeFragment home = AppStart.fragment(main, HomeFragment.class);
        ViewPager pager = home.requireView().findViewById(R.id.pager);
        pager.setCurrentItem(1);
        HomePagerAdapter pages = (HomePagerAdapter) pager.getAdapter();
        // The page's view can be null until the pager creates it, so that is checked before
        // searching it.
        assertTrue(AppStart.settle(() -> pages.getFragmentAt(1).getView() != null && holds(pages.getFragmentAt(1).getView(), "关注的人写的晚霞"), 15000));
        assertFalse(holds(pages.getFragmentAt(1).getView(), "路人写的早餐"));
        // Page 0 is read without waiting, after page 1 has settled.
        assertTrue(holds(pages.getFragmentAt(0).getView(), "路人写的早餐"));
    }

    /** The header's configured icon (the config's first) shows, and its tap opens its link's page. */
    @Test
    public void theConfiguredIconShowsAndOpensItsLink() throws Exception {
        ApiState state = AppStart.server.state;
        String link = AppStart.server.baseUrl() + "activity.html";
        // The icon entry points its linkParam at a page on the same server, and the test expects
        // that link back as the started intent's url.
        state.icons.add(java.util.Map.of("id", 1, "iconName", "活动", "imgUrl", state.avatarUrl, "linkParam", link, "regionCode", "", "accessCode", ""));
        try {
            Activity main = AppStart.signedInMain(state.addUser("小言"));
            HomeFragment home = AppStart.fragment(main, HomeFragment.class);
            View icon = home.requireView().findViewById(R.id.icon_view);
            assertTrue(AppStart.settle(icon::isShown, 15000));
            icon.performClick();
            assertEquals(link, AppStart.started().getStringExtra("url"));
        } finally {
            // Cleared in finally, so the icon added here goes even when an assertion fails.
            state.icons.clear();
        }
    }

    @Test
    public void aLuckyDrawShowsOnceTheStayInTheAppAddsUpToHalfAnHour() throws Exception {
        // Five tickets are held by the server; the popup text later names the same 5, and the
        // count reaching 0 shows the fetch used them.
        ApiState.User me = AppStart.server.state.addUser("小雨");
        me.popupTickets = 5;
        AppStart.legacyAccount(me);
        app.legacy.LocalStorageDb.instance = null;
        ActivityController<Activity> splash = AppStart.start(AppStart.launcherIntent(null));
        Intent[] next = new Intent[1];
        // Captures the intent the splash starts, so main can be started from it.
        assertTrue(AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 20000));
        ActivityController<Activity> main = AppStart.start(next[0]);
        AppStart.skipGuide(main.get());
        // the splash finished itself, and the system ends it
        splash.pause().stop().destroy();
        // the process came to the front with its activities
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        // a second short of half an hour already spent in the app, and more than a second now
        AppComponent3 component = (AppComponent3) androidx.test.core.app.ApplicationProvider.<BaseApplication>getApplicationContext().generatedComponent();
        // runBlocking drives the suspend saver to completion on this thread, storing 1799 seconds
        // before the app goes to the background.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new TimestampFlagSaver(component.settingsProvider.get(), 1799L).invoke(cont));
        // 1799 s plus this 1.5 s of real sleep comes to 1800.5 s, past the half-hour mark.
        Thread.sleep(1500);

        // the app goes to the background: the stay is counted and the popup fetched; back in front, it shows
        main.pause().stop();
        // Waiting for the tickets to reach 0 shows the popup was fetched while in the background.
        assertTrue(AppStart.settle(() -> me.popupTickets == 0, 15000));
        main.start().resume();
        FragmentActivity activity = (FragmentActivity) main.get();
        // The popup only needs to exist once main is resumed again.
        assertTrue(AppStart.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("LotteryDialogFragment") != null, 15000));
        androidx.fragment.app.Fragment popup = activity.getSupportFragmentManager().findFragmentByTag("LotteryDialogFragment");
        // Its view is checked for the text naming the five draws.
        assertTrue(AppStart.settle(() -> popup.getView() != null && AppStart.findText(popup.requireView(), "恭喜获得5次抽奖机会") != null, 5000));
    }
}
