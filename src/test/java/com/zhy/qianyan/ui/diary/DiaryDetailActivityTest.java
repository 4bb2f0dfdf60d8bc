package com.zhy.qianyan.ui.diary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Reading a diary (issue 9, H7), from the route that feeds and chats open. */
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static ApiState.Diary diary(ApiState.User author, String content) {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        return diary;
    }

    /** Lets the screen's frames run (layout included) until the text shows. */
    static boolean shows(Activity activity, String text) {
        return AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text));
        }, 10000);
    }

    @Test
    public void diaryShowsFromItsRoute() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("作者");
        ApiState.Diary diary = diary(author, "秋天的第一片落叶");
        AppStart.signIn(AppStart.server.state.addUser("读者"));
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        Activity detail = AppStart.start(AppStart.started()).get();
        assertTrue(shows(detail, "秋天的第一片落叶"));
    }
}
