package com.zhy.qianyan.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.diary.VoiceFragment;
import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import app.diary.selectfriend.SelectFriendDialogFragment;


import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** Writing a diary (issue 9, H1): the editor that the main screen's route opens. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** A new account, signed in by the token update that the app runs for a kept account. */
    private static Activity editor() throws Exception {
        return editorScreen().get();
    }

    private static ActivityController<Activity> editorScreen() throws Exception {
        DRouter.build("qianyan://app/app/edit").putExtra("index", 0).start(ApplicationProvider.getApplicationContext());
        ActivityController<Activity> screen = AppStart.start(AppStart.started());
        assertTrue(AppStart.settle(() -> screen.get().findViewById(R.id.content_input) != null, 10000));
        return screen;
    }

    private static String text(Activity edit) {
        return ((EditText) edit.findViewById(R.id.content_input)).getText().toString();
    }

    @Test
    public void writtenDiaryIsPublishedWithItsMood() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("小记"));
        Activity edit = editor();
        ((EditText) edit.findViewById(R.id.content_input)).setText("今天下雨了");
        edit.findViewById(R.id.mood_button).performClick();
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.seek_bar) != null, 5000));
        ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(100);

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue("the editor closes", AppStart.settle(edit::isFinishing, 10000));
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == user.userId).findFirst().get();
        assertEquals("今天下雨了", diary.content);
        assertNotEquals("#FFA3C9", diary.feelColor);
        assertEquals(edit.getString(R.string.post_diary_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyDiaryIsRefusedAndTheEditorStays() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("空白"));
        Activity edit = editor();
        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(() -> "浅记内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(edit.isFinishing());
        assertTrue(AppStart.server.state.diaries.values().stream().noneMatch(d -> d.userId == user.userId));
    }

    @Test
    public void unpublishedDiaryComesBackAsADraftUntilPublished() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("半篇"));
        ActivityController<Activity> first = editorScreen();
        ((EditText) first.get().findViewById(R.id.content_input)).setText("写了一半的话");
        first.get().finish();
        first.pause().stop().destroy();
        AppStart.settle(() -> false, 500);

        // the next new diary opens with it, and once published it is no draft any more
        Activity again = editor();
        assertTrue(AppStart.settle(() -> "写了一半的话".equals(text(again)), 10000));
        again.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(again::isFinishing, 10000));
        assertTrue(AppStart.server.state.diaries.values().stream().anyMatch(d -> d.userId == user.userId && "写了一半的话".equals(d.content)));
        AppStart.settle(() -> false, 500);
        Activity third = editor();
        AppStart.settle(() -> false, 1000);
        assertEquals("", text(third));
    }

    /** The editor's voice panel, once a recording has run to the end of its minute's countdown and is offered to play. */
    private static VoiceFragment recorded(Activity edit) {
        edit.findViewById(R.id.voice_button).performClick();
        VoiceFragment voice = AppStart.fragment(edit, VoiceFragment.class);
        voice.requireView().findViewById(R.id.record_button).performClick();
        assertTrue(AppStart.settle(() -> voice.getBinding().countDownView.getRunning() && voice.getViewModel().isPublishing(), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AppStart.settle(() -> voice.getBinding().playLayout.getVisibility() == View.VISIBLE, 10000));
        return voice;
    }

    @Test
    public void voiceNoteRecordedInTheEditorIsPublishedWithTheDiary() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("说话的人"));
        Activity edit = editor();
        ((EditText) edit.findViewById(R.id.content_input)).setText("听我说");
        recorded(edit);
        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == user.userId).findFirst().get();
        assertEquals("听我说", diary.content);
        assertTrue(diary.audio, diary.audio.matches("http.*\\.pcm\\?[0-9]+"));
    }

    @Test
    public void recordedVoiceNoteIsOfferedToPlayWhenItsPanelOpensAgain() throws Exception {
        AppStart.signIn(AppStart.server.state.addUser("再听一遍"));
        Activity edit = editor();
        recorded(edit).getBinding().confirmButton.performClick();
        assertTrue(AppStart.settle(() -> AppStart.fragment(edit, VoiceFragment.class) == null, 5000));
        edit.findViewById(R.id.voice_button).performClick();
        VoiceFragment again = AppStart.fragment(edit, VoiceFragment.class);
        assertEquals(View.VISIBLE, again.getBinding().playLayout.getVisibility());
        assertEquals(View.GONE, again.getBinding().recordLayout.getVisibility());
    }

    @Test
    public void voiceNoteIsStoppedByATapOnItsCountdownBeforeItsMinuteEnds() throws Exception {
        AppStart.signIn(AppStart.server.state.addUser("说两句"));
        Activity edit = editor();
        edit.findViewById(R.id.voice_button).performClick();
        VoiceFragment voice = AppStart.fragment(edit, VoiceFragment.class);
        voice.requireView().findViewById(R.id.record_button).performClick();
        assertTrue(AppStart.settle(() -> voice.getBinding().countDownView.getRunning() && voice.getViewModel().isPublishing(), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        voice.getBinding().countDownView.performClick();
        assertTrue(AppStart.settle(() -> voice.getBinding().playLayout.getVisibility() == View.VISIBLE, 10000));
        assertFalse(voice.getBinding().countDownView.getRunning());
        assertFalse(voice.getViewModel().isPublishing());
    }

    @Test
    public void voiceNoteDeletedAfterItsQuestionIsNotPublished() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("改主意的人"));
        Activity edit = editor();
        ((EditText) edit.findViewById(R.id.content_input)).setText("算了不说了");
        VoiceFragment voice = recorded(edit);
        voice.getBinding().deleteButton.performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "确定删除这段语音吗？") != null, 5000));
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(AppStart.settle(() -> voice.getBinding().recordLayout.getVisibility() == View.VISIBLE, 5000));

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == user.userId).findFirst().get();
        assertEquals("算了不说了", diary.content);
        assertEquals("", diary.audio);
    }

    @Test
    public void friendPickedAfterAnAtIsPublishedAsAMention() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("点名的人"));
        ApiState.User friend = AppStart.server.state.addUser("好朋友");
        AppStart.server.state.follows(me.userId).add(friend.userId);
        AppStart.server.state.follows(friend.userId).add(me.userId);
        Activity edit = editor();
        EditText input = edit.findViewById(R.id.content_input);
        input.setText("今天和");
        input.getText().append("@");
        input.setSelection(input.length());

        // "@" opens the mutual friends to choose from
        SelectFriendDialogFragment friends = AppStart.fragment(edit, SelectFriendDialogFragment.class);
        assertTrue(AppStart.settle(() -> AppStart.clickText(friends.requireView(), "好朋友"), 10000));
        friends.requireView().findViewById(R.id.confirm_text).performClick();
        assertEquals("今天和@好朋友 ", text(edit));

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        assertTrue(AppStart.server.state.diaries.values().stream().anyMatch(d -> d.userId == me.userId
                && ("今天和{at id=" + friend.userId + ",name=好朋友}").equals(d.content)));
    }

    @Test
    public void talkPickedAfterAHashIsPublishedAsAHashtag() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("有话题的人"));
        ApiState.Talk talk = AppStart.server.state.addTalk(AppStart.server.state.addUser("阿树").userId, 2, "失眠互助");
        Activity edit = editor();
        EditText input = edit.findViewById(R.id.content_input);
        input.setText("今晚又");
        input.getText().append("#");
        input.setSelection(input.length());

        // "#" opens the talks to choose from
        AddTalkToDiaryDialogFragment talks = AppStart.fragment(edit, AddTalkToDiaryDialogFragment.class);
        assertTrue(AppStart.settle(() -> AppStart.clickText(talks.requireView(), "#失眠互助#"), 10000));
        assertTrue(AppStart.settle(() -> "今晚又#失眠互助#".equals(text(edit)), 5000));

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        assertTrue(AppStart.server.state.diaries.values().stream().anyMatch(d -> d.userId == me.userId
                && ("今晚又{hashtag talkid=" + talk.talkId + ",talkname=失眠互助}").equals(d.content)));
    }
}
