package app.diary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;

import app.navigation.RouteNavigator;

import com.zhy.qianyan.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The diary list (issue 9, H6): a user's diaries on their personal home. */
@RunWith(RobolectricTestRunner.class)
public class DiaryListFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void publishedDiaryShowsOnMyPersonalHome() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("日记本"));
        ApiState.Diary diary = AppStart.server.state.addDiary(me.userId);
        diary.content = "第一篇浅记";
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";

        RouteNavigator.INSTANCE.openPersonalHome(me.userId, null);
        Activity home = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(home).stream().anyMatch(t -> t.contains("第一篇浅记"));
        }, 15000));
    }
}
