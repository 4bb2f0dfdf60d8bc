package app.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab (issue 8, B1): the diary feed as the stand-in server holds it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static ApiState.Diary diary(ApiState.User author, String content, int isPrivate) {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.isPrivate = isPrivate;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        return diary;
    }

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
        assertFalse(AppStart.visibleTexts(main).stream().anyMatch(t -> t.contains("只写给自己的话")));
        assertTrue("the bottom bar names its tabs", AppStart.visibleTexts(main).containsAll(java.util.List.of("首页", "发现", "消息", "我的")));
    }
}
