package com.zhy.qianyan.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.diary.activity.DiaryDetailActivity;
import com.zhy.qianyan.diary.activity.GiftLogDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiState;

/** The React Native version's diary detail and its comments, opened from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DiaryDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /** UtilModule.routeDiaryDetailPage with the diary as JS hands it over: the detail, once it shows the diary. */
    private static Activity detailFromJs(ApiState.Diary diary, ApiState.User author) throws Throwable {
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
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains(diary.content), 15000));
        return detail;
    }

    /** The author's diary, published with the content. */
    private static ApiState.Diary diary(ApiState.User author, String content) {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.status = 1;
        return diary;
    }

    /** The comment written in the detail's comment input and sent. */
    private static void comment(Activity detail, String text) {
        detail.findViewById(R.id.cvComment).performClick();
        Dialog input = AppStart.showingDialog();
        ((EditText) input.findViewById(R.id.edtComment)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    /** UtilModule.routeDiaryDetailPage: the diary shows with its comments, and a comment written under it is posted and listed. */
    @Test
    public void diaryDetailFromJsTakesAComment() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User author = state.addUser("小溪");
        ApiState.Diary diary = diary(author, "今天下雨了");
        AppStart.signedInFromJs("路过");
        Activity detail = detailFromJs(diary, author);

        comment(detail, "一起听雨");
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("一起听雨"), 15000));
        assertEquals("一起听雨", state.comments.get(state.comments.size() - 1).content);
    }

    /** A second diary opened over the first, as JS opens one from its author's page, leaves the first its own header: a comment written there once the second is closed is counted in it. */
    @Test
    public void aDiaryOpenedOverAnotherLeavesTheFirstItsOwnHeader() throws Throwable {
        ApiState.User author = AppStart.server.state.addUser("两篇");
        ApiState.Diary first = diary(author, "第一篇日记");
        ApiState.Diary second = diary(author, "第二篇日记");
        AppStart.signedInFromJs("翻看者");
        Activity detail = detailFromJs(first, author);
        detailFromJs(second, author).finish();

        comment(detail, "先看第一篇");
        assertTrue(AppStart.settle(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tvTopComment)).getText()), 15000));
    }

    /** The diary's author taps a reader's comment and replies in the comment sheet, then deletes the comment with its reply. */
    @Test
    public void theAuthorRepliesToACommentThenDeletesIt() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User author = AppStart.signedInFromJs("晴天");
        ApiState.User reader = state.addUser("读者小北");
        ApiState.Diary diary = diary(author, "傍晚的晚霞");
        ApiState.Comment comment = state.addComment(3, diary.diaryId, author.userId, reader.userId, "好美的天空");
        Activity detail = detailFromJs(diary, author);
        assertTrue(AppStart.settle(() -> AppStart.findText(detail.getWindow().getDecorView(), "好美的天空") != null, 15000));

        View row = AppStart.findText(detail.getWindow().getDecorView(), "好美的天空");
        while (row.findViewById(R.id.rlComment) == null) row = (View) row.getParent();
        row.findViewById(R.id.rlComment).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && ((EditText) AppStart.showingDialog().findViewById(R.id.edtComment)).getHint().toString().contains("读者小北"), 15000));
        Dialog sheet = AppStart.showingDialog();
        ((EditText) sheet.findViewById(R.id.edtComment)).setText("谢谢喜欢");
        sheet.findViewById(R.id.tvSend).performClick();
        assertTrue(AppStart.settle(() -> state.comments.stream().anyMatch(c -> "谢谢喜欢".equals(c.content) && comment.commentId.equals(c.parentId))
                && ((EditText) sheet.findViewById(R.id.edtComment)).getText().length() == 0, 15000));
        sheet.dismiss();

        row.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> state.comments.stream().noneMatch(c -> c.targetId == diary.diaryId && c.type == 3)
                && String.valueOf(ShadowToast.getTextOfLatestToast()).equals(detail.getString(R.string.delete_success)), 15000));
    }

    /** UtilModule.setBlackList: a diary whose author JS has blacklisted takes no comment. */
    @Test
    public void blacklistedAuthorsDiaryTakesNoComment() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User author = state.addUser("拉黑的人");
        ApiState.Diary diary = diary(author, "不想被打扰");
        AppStart.signedInFromJs("拉黑者");
        com.facebook.react.bridge.WritableArray blacklist = Arguments.createArray();
        blacklist.pushInt(author.userId);
        AppStart.reactHost().callFromJs("UtilModule", "setBlackList", blacklist);
        int comments = state.comments.size();
        Activity detail = detailFromJs(diary, author);

        comment(detail, "打扰了");

        assertEquals("你已将对方拉黑", ShadowToast.getTextOfLatestToast());
        AppStart.settle(() -> false, 1000);
        assertEquals(comments, state.comments.size());
    }

    /** A diary that was given a gift shows the row of its givers, which opens the list of who gave what. */
    @Test
    public void aDiarysGiftRowOpensItsGivers() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User author = state.addUser("收礼者");
        ApiState.User giver = state.addUser("送礼者");
        ApiState.Diary diary = diary(author, "今天收到了礼物");
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("to_user_id", author.userId);
        sent.put("content", String.valueOf(diary.diaryId));
        sent.put("gift_num", 1);
        sent.put("create_time", "2026-12-01 10:00:00");
        sent.put("gift", Map.of("name", "星星"));
        state.bag(giver.userId).sent.add(sent);
        AppStart.signedInFromJs("看客");
        Activity detail = detailFromJs(diary, author);
        View gifts = detail.findViewById(R.id.clGiftList);
        // the row is laid out shown; its givers and its tap come with the diary's gift log
        assertTrue(AppStart.settle(() -> gifts.getVisibility() == View.VISIBLE && gifts.hasOnClickListeners(), 15000));

        gifts.performClick();

        Intent opened = AppStart.started();
        assertEquals(GiftLogDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity givers = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(givers).contains("送礼者送了1个星星"), 15000));
    }
}
