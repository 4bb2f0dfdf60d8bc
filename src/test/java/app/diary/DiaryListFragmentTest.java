package app.diary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import apiserver.ApiState;

import app.navigation.RouteNavigator;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The diary list (issue 9, H6/H7): a user's diaries on their personal home, liked from there. */
@RunWith(RobolectricTestRunner.class)
public class DiaryListFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The personal home of the author of one diary, once the diary shows in its list. */
    private static Activity homeWith(ApiState.User author, String content) throws Exception {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        RouteNavigator.INSTANCE.openPersonalHome(author.userId, null);
        Activity home = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(home).stream().anyMatch(t -> t.contains(content));
        }, 15000));
        return home;
    }

    @Test
    public void publishedDiaryShowsOnMyPersonalHome() throws Exception {
        homeWith(AppStart.signIn(AppStart.server.state.addUser("日记本")), "第一篇浅记");
    }

    @Test
    public void visitorLikesADiaryFromTheList() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("路人"));
        ApiState.User author = AppStart.server.state.addUser("作者");
        Activity home = homeWith(author, "海边的风");
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == author.userId).findFirst().get();

        home.findViewById(R.id.likeLayout).performClick();
        assertTrue(AppStart.settle(() -> diary.likedBy.contains(me.userId), 10000));
        assertTrue(AppStart.settle(() -> "1".equals(((TextView) home.findViewById(R.id.likeCountText)).getText().toString()), 5000));
    }
}
