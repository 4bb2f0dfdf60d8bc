package com.zhy.qianyan.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.diary.activity.DiaryDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiState;

/** Issue 19: the React Native version's diary detail and its comments, opened from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DiaryDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** UtilModule.routeDiaryDetailPage: the diary shows with its comments, and a comment written under it is posted and listed. */
    @Test
    public void diaryDetailFromJsTakesAComment() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User author = state.addUser("小溪");
        ApiState.Diary diary = state.addDiary(author.userId);
        diary.content = "今天下雨了";
        diary.status = 1;
        AppStart.signedInFromJs("路过");
        WritableMap user = Arguments.createMap();
        user.putInt("user_id", author.userId);
        user.putString("nickname", author.nickname);
        WritableMap info = Arguments.createMap();
        info.putString("diary_id", String.valueOf(diary.diaryId));
        info.putInt("user_id", author.userId);
        info.putString("content", diary.content);
        info.putInt("ifprivate", 1);
        info.putString("feelcolor", "#FF9A9A");
        info.putString("create_time", "2026-12-16 10:00:00");
        info.putMap("user", user);
        WritableMap params = Arguments.createMap();
        params.putInt("index", 0);
        params.putMap("diaryInfo", info);

        AppStart.reactHost().callFromJs("UtilModule", "routeDiaryDetailPage", params);

        Intent opened = AppStart.started();
        assertEquals(DiaryDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("今天下雨了"), 15000));
        detail.findViewById(R.id.cvComment).performClick();
        Dialog input = AppStart.showingDialog();
        ((EditText) input.findViewById(R.id.edtComment)).setText("一起听雨");
        input.findViewById(R.id.tv_send).performClick();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("一起听雨"), 15000));
        assertEquals("一起听雨", state.comments.get(state.comments.size() - 1).content);
    }
}
