package com.zhy.qianyan.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.diary.DiaryInfoFragment;
import app.diary.EditDiaryFragment;
import app.diary.VoiceFragment;
import app.diary.selectfriend.AddTalkToDiaryDialogFragment;
import app.diary.selectfriend.SelectFriendDialogFragment;
import app.util.IconResolver;


import com.didi.drouter.api.DRouter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;


/** Writing a diary: the editor that the main screen's route opens. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * Runs once for the class; only one test here calls AppStart.newProcess itself.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** A new account, signed in by the token update that the app runs for a kept account. */
    private static Activity editor() throws Exception {
        // Returns just the activity, for tests that need no control over its lifecycle.
        return editorScreen().get();
    }

    private static ActivityController<Activity> editorScreen() throws Exception {
        // Index 0 is the extra this route is given for a new diary.
        DRouter.build("qianyan://app/app/edit").putExtra("index", 0).start(ApplicationProvider.getApplicationContext());
        ActivityController<Activity> screen = AppStart.start(AppStart.started());
        // The content input may appear some time after creation, so the helper waits for it before
        // returning.
        assertTrue(AppStart.settle(() -> screen.get().findViewById(R.id.content_input) != null, 10000));
        // Returns the controller so callers can pause, stop, destroy or recreate the editor.
        return screen;
    }

    /**
     * Reads the editor's current text as a plain string.
     */
    private static String text(Activity edit) {
        return ((EditText) edit.findViewById(R.id.content_input)).getText().toString();
    }

    @Test
    public void writtenDiaryIsPublishedWithItsMood() throws Exception {
        // signIn returns the account it signed in, whose id then finds the published diary.
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("小记"));
        Activity edit = editor();
        ((EditText) edit.findViewById(R.id.content_input)).setText("今天下雨了");
        edit.findViewById(R.id.mood_button).performClick();
        // The mood panel and its seek bar are added only after the click, hence the wait.
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.seek_bar) != null, 5000));
        ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(100);

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue("the editor closes", AppStart.settle(edit::isFinishing, 10000));
        // The account is new, so its first diary is the one just published.
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == user.userId).findFirst().get();
        assertEquals("今天下雨了", diary.content);
        // Only checks that the colour differs from "#FFA3C9", the colour
        // DiaryDetailActivityTest.diary seeds.
        assertNotEquals("#FFA3C9", diary.feelColor);
        // The latest toast must be the post-success string.
        assertEquals(edit.getString(R.string.post_diary_success), ShadowToast.getTextOfLatestToast());
    }

    /** Writes and publishes a diary from the main screen's write button, switched to private first when asked. */
    private static ApiState.Diary publishFromTheWriteButton(Activity main, String content, boolean hidden) throws Exception {
        // The main screen's record tab opens the editor as a new activity.
        main.findViewById(R.id.record_tab).performClick();
        Activity edit = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.content_input) != null, 10000));
        // Tapping the mode background before writing switches the diary to private.
        if (hidden) edit.findViewById(R.id.mode_background).performClick();
        ((EditText) edit.findViewById(R.id.content_input)).setText(content);
        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        // Both diaries share an author, so each is found by its content.
        return AppStart.server.state.diaries.values().stream().filter(d -> content.equals(d.content)).findFirst().get();
    }

    @Test
    public void aPublicDiaryShowsOnAnotherAccountsHomeFeedAndAPrivateOneDoesNot() throws Exception {
        // Resets through AppStart.newProcess before a second account starts the app later in this
        // test.
        AppStart.newProcess();
        ApiState.User author = AppStart.server.state.addUser("分享的人");
        author.vip = 1;
        Activity main = AppStart.signedInMain(author);
        // The stored flag is 1 for the public diary and 0 for the private one, as these two checks
        // expect.
        assertEquals(1, publishFromTheWriteButton(main, "给大家看的晚霞", false).isPrivate);
        assertEquals(0, publishFromTheWriteButton(main, "只给自己的心事", true).isPrivate);

        // another account, signed in, starts the app: its home feed holds the public diary only
        AppStart.signIn(AppStart.server.state.addUser("看日记的人"));
        // The launcher intent starts the app the way a user would; skipGuide gets past the guide
        // screen to the main one.
        AppStart.start(AppStart.launcherIntent(null));
        Activity other = AppStart.skipGuide(AppStart.start(AppStart.started()).get());
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(other).stream().anyMatch(t -> t.contains("给大家看的晚霞")), 15000));
        // Checked only after the public diary has appeared, so the feed has loaded when the
        // private one is found missing.
        assertFalse(AppStart.visibleTexts(other).stream().anyMatch(t -> t.contains("只给自己的心事")));
    }

    /** A private diary edited from its page opens private (its switch dark, the hide mode off, which its button turns on) with its mood, weather and place, and keeps all but its text. */
    @Test
    public void aPrivateDiaryEditedFromItsPageKeepsItsMoodWeatherPlaceAndPrivacy() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("藏心事的人"));
        ApiState.Diary diary = DiaryDetailActivityTest.diary(me, "只给自己看");
        // 0 is the value the previous test saw stored for a private diary.
        diary.isPrivate = 0;
        diary.feel = 80;
        diary.feelColor = "#5B3A8E";
        diary.weather = 3;
        diary.address = "杭州-西湖";
        diary.tag = "旅行";
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        Activity detail = AppStart.start(AppStart.started()).get();
        assertTrue(DiaryDetailActivityTest.shows(detail, "只给自己看"));
        detail.findViewById(R.id.edit_icon).performClick();
        Activity edit = AppStart.start(AppStart.started()).get();
        TextView hideModeText = edit.findViewById(R.id.hide_mode_text);
        // Waits for the text to load and for the hide-mode label to equal the string with that
        // resource id.
        assertTrue(AppStart.settle(() -> text(edit).equals("只给自己看") && edit.getString(0x7f1301c4).equals(hideModeText.getText().toString()), 10000));
        View header = edit.findViewById(R.id.edit_view);
        // The header shows only the part of the address before "-", so "杭州-西湖" shows as "杭州".
        assertEquals("杭州", ((TextView) header.findViewById(R.id.address)).getText().toString());
        // The day label takes the diary's feel colour.
        assertEquals(Color.parseColor("#5B3A8E"), ((TextView) header.findViewById(R.id.day)).getCurrentTextColor());
        // The weather icon must be the drawable IconResolver gives for weather 3.
        assertEquals((int) IconResolver.resolve(3), shadowOf(((ImageView) header.findViewById(R.id.weather)).getDrawable()).getCreatedFromResId());
        // A private diary opens with the dark-mode background on its switch.
        assertEquals(R.drawable.ic_darkmode, shadowOf(edit.findViewById(R.id.mode_background).getBackground()).getCreatedFromResId());
        edit.findViewById(R.id.hide_mode_icon).performClick();
        // The icon toggles the label to the other string; the final check shows this does not
        // change the stored privacy.
        assertEquals(edit.getString(0x7f1301c5), hideModeText.getText().toString());

        ((EditText) edit.findViewById(R.id.content_input)).setText("只给自己看，改过");
        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        // Everything but the text is compared with what was seeded, creation time included.
        assertEquals(Arrays.asList("只给自己看，改过", 0, 80, "#5B3A8E", 3, "杭州-西湖", "旅行", "2026-12-01 08:00:00"),
                Arrays.asList(diary.content, diary.isPrivate, diary.feel, diary.feelColor, diary.weather, diary.address, diary.tag, diary.createTime));

        // its page, opened again, shows the diary in its mood
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        Activity page = AppStart.start(AppStart.started()).get();
        assertTrue(DiaryDetailActivityTest.shows(page, "只给自己看，改过"));
        // The page opened again also colours the day label with the kept feel colour.
        assertEquals(Color.parseColor("#5B3A8E"), ((TextView) page.findViewById(R.id.day)).getCurrentTextColor());
    }

    @Test
    public void emptyDiaryIsRefusedAndTheEditorStays() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("空白"));
        Activity edit = editor();
        edit.findViewById(R.id.publish_button).performClick();
        // An empty editor must be refused with this toast.
        assertTrue(AppStart.settle(() -> "浅记内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(edit.isFinishing());
        // Nothing may reach the server for this account.
        assertTrue(AppStart.server.state.diaries.values().stream().noneMatch(d -> d.userId == user.userId));
    }

    @Test
    public void unpublishedDiaryComesBackAsADraftUntilPublished() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("半篇"));
        ActivityController<Activity> first = editorScreen();
        ((EditText) first.get().findViewById(R.id.content_input)).setText("写了一半的话");
        // The editor is finished and driven through pause, stop and destroy, so whatever it does
        // on teardown to keep the draft has run.
        first.get().finish();
        first.pause().stop().destroy();
        // The check always returns false, so this only lets 500 ms pass; the result is ignored.
        AppStart.settle(() -> false, 500);

        // the next new diary opens with it, and once published it is no draft any more
        Activity again = editor();
        // The next editor opened by route must come back with the unfinished text.
        assertTrue(AppStart.settle(() -> "写了一半的话".equals(text(again)), 10000));
        again.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(again::isFinishing, 10000));
        assertTrue(AppStart.server.state.diaries.values().stream().anyMatch(d -> d.userId == user.userId && "写了一半的话".equals(d.content)));
        // Another pause so the publish has settled before a third editor opens.
        AppStart.settle(() -> false, 500);
        Activity third = editor();
        AppStart.settle(() -> false, 1000);
        // The editor is given a further 1000 ms first, so a draft shown late would still be
        // caught.
        assertEquals("", text(third));
    }

    /** The editor's voice panel, once a recording has run to the end of its minute's countdown and is offered to play. */
    private static VoiceFragment recorded(Activity edit) {
        // The voice button opens the voice panel, found next as a fragment of the editor.
        edit.findViewById(R.id.voice_button).performClick();
        VoiceFragment voice = AppStart.fragment(edit, VoiceFragment.class);
        voice.requireView().findViewById(R.id.record_button).performClick();
        // Recording has begun once the countdown runs and the view model reports publishing.
        assertTrue(AppStart.settle(() -> voice.getBinding().countDownView.getRunning() && voice.getViewModel().isPublishing(), 10000));
        // Advances the main looper a full 60 s, which runs the countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // At the end the panel swaps to its play layout.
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
        // The audio link must start with http and end in .pcm followed by a numeric query. The
        // message argument is the link itself, so a failure shows it.
        assertTrue(diary.audio, diary.audio.matches("http.*\\.pcm\\?[0-9]+"));
    }

    @Test
    public void recordedVoiceNoteIsOfferedToPlayWhenItsPanelOpensAgain() throws Exception {
        AppStart.signIn(AppStart.server.state.addUser("再听一遍"));
        Activity edit = editor();
        // The confirm button closes the panel while keeping the recording.
        recorded(edit).getBinding().confirmButton.performClick();
        // The three-argument lookup must find no voice panel before the button is tapped again.
        assertTrue(AppStart.settle(() -> AppStart.fragment(edit, VoiceFragment.class, 0) == null, 5000));
        edit.findViewById(R.id.voice_button).performClick();
        VoiceFragment again = AppStart.fragment(edit, VoiceFragment.class);
        // The reopened panel offers to play, with the record layout gone.
        assertEquals(View.VISIBLE, again.getBinding().playLayout.getVisibility());
        assertEquals(View.GONE, again.getBinding().recordLayout.getVisibility());
    }

    /** A turned screen keeps the open mood panel: the voice panel's earlier close is not acted on again. */
    @Test
    public void theMoodPanelStaysOpenWhenTheScreenTurnsAfterTheVoicePanelClosed() throws Exception {
        AppStart.signIn(AppStart.server.state.addUser("转屏的人"));
        ActivityController<Activity> screen = editorScreen();
        // A recording is kept and its panel closed before the mood panel opens.
        recorded(screen.get()).getBinding().confirmButton.performClick();
        assertTrue(AppStart.settle(() -> AppStart.fragment(screen.get(), VoiceFragment.class, 0) == null, 5000));
        screen.get().findViewById(R.id.mood_button).performClick();
        assertTrue(AppStart.settle(() -> screen.get().findViewById(R.id.seek_bar) != null, 5000));
        // recreate rebuilds the activity as a turned screen does, returning the new instance.
        Activity turned = screen.recreate().get();
        AppStart.settle(() -> false, 500);
        // The mood panel must come back on the rebuilt editor; the earlier close must not remove
        // it.
        assertTrue(AppStart.settle(() -> turned.findViewById(R.id.seek_bar) != null, 5000));
    }

    @Test
    public void voiceNoteIsStoppedByATapOnItsCountdownBeforeItsMinuteEnds() throws Exception {
        AppStart.signIn(AppStart.server.state.addUser("说两句"));
        Activity edit = editor();
        edit.findViewById(R.id.voice_button).performClick();
        VoiceFragment voice = AppStart.fragment(edit, VoiceFragment.class);
        voice.requireView().findViewById(R.id.record_button).performClick();
        assertTrue(AppStart.settle(() -> voice.getBinding().countDownView.getRunning() && voice.getViewModel().isPublishing(), 10000));
        // Only 5 of the countdown's 60 s pass before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Tapping the countdown ends the recording early.
        voice.getBinding().countDownView.performClick();
        assertTrue(AppStart.settle(() -> voice.getBinding().playLayout.getVisibility() == View.VISIBLE, 10000));
        // Both the countdown and publishing must stop once the early tap is handled.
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
        // The delete button first asks this question in a dialog; the wait covers the dialog
        // appearing.
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "确定删除这段语音吗？") != null, 5000));
        // Confirming removes the recording and brings the record layout back.
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(AppStart.settle(() -> voice.getBinding().recordLayout.getVisibility() == View.VISIBLE, 5000));

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == user.userId).findFirst().get();
        assertEquals("算了不说了", diary.content);
        // With the recording deleted the diary is stored with an empty audio string.
        assertEquals("", diary.audio);
    }

    @Test
    public void friendPickedAfterAnAtIsPublishedAsAMention() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("点名的人"));
        ApiState.User friend = AppStart.server.state.addUser("好朋友");
        // Each follows the other, which makes them mutual friends for the picker.
        AppStart.server.state.follows(me.userId).add(friend.userId);
        AppStart.server.state.follows(friend.userId).add(me.userId);
        Activity edit = editor();
        EditText input = edit.findViewById(R.id.content_input);
        input.setText("今天和");
        // The "@" is appended to the text rather than set with it, so the editor sees it added
        // after the existing words.
        input.getText().append("@");
        // The cursor goes to the end, after the "@".
        input.setSelection(input.length());

        // "@" opens the mutual friends to choose from
        SelectFriendDialogFragment friends = AppStart.fragment(edit, SelectFriendDialogFragment.class);
        // clickText is retried until the friend list has loaded and the name can be tapped.
        assertTrue(AppStart.settle(() -> AppStart.clickText(friends.requireView(), "好朋友"), 10000));
        friends.requireView().findViewById(R.id.confirm_text).performClick();
        // The editor shows the mention as "@" plus the name and a space.
        assertEquals("今天和@好朋友 ", text(edit));

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        // The stored text replaces the mention with an at tag holding the id and name and drops
        // the trailing space. A friend with id 5 would give "今天和{at id=5,name=好朋友}".
        assertTrue(AppStart.server.state.diaries.values().stream().anyMatch(d -> d.userId == me.userId
                && ("今天和{at id=" + friend.userId + ",name=好朋友}").equals(d.content)));
    }

    @Test
    public void talkPickedAfterAHashIsPublishedAsAHashtag() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("有话题的人"));
        // The talk is created by another account; the test only needs its id and name.
        ApiState.Talk talk = AppStart.server.state.addTalk(AppStart.server.state.addUser("阿树").userId, 2, "失眠互助");
        Activity edit = editor();
        EditText input = edit.findViewById(R.id.content_input);
        input.setText("今晚又");
        input.getText().append("#");
        input.setSelection(input.length());

        // "#" opens the talks to choose from
        AddTalkToDiaryDialogFragment talks = AppStart.fragment(edit, AddTalkToDiaryDialogFragment.class);
        // each talk shows its views and comments
        assertTrue(AppStart.settle(() -> AppStart.findText(talks.requireView(), "0浏览 | 0讨论") != null, 10000));
        // Retried until the talk row is loaded; the talk shows wrapped in "#" on both sides.
        assertTrue(AppStart.settle(() -> AppStart.clickText(talks.requireView(), "#失眠互助#"), 10000));
        // Picking a talk completes the typed "#" into "#失眠互助#".
        assertTrue(AppStart.settle(() -> "今晚又#失眠互助#".equals(text(edit)), 5000));

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        // Stored as a hashtag tag with the talk's id and name instead of the "#" form.
        assertTrue(AppStart.server.state.diaries.values().stream().anyMatch(d -> d.userId == me.userId
                && ("今晚又{hashtag talkid=" + talk.talkId + ",talkname=失眠互助}").equals(d.content)));
    }

    @Test
    public void writingClosesTheOpenToolPanel() throws Exception {
        AppStart.signIn(AppStart.server.state.addUser("换工具的人"));
        Activity edit = editor();
        edit.findViewById(R.id.mood_button).performClick();
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.seek_bar) != null, 5000));
        EditText input = edit.findViewById(R.id.content_input);
        // Focus is cleared first so that requestFocus is a real gain of focus, which is what
        // closes the panel.
        input.clearFocus();
        input.requestFocus();
        // Gaining focus in the text must remove the mood panel's seek bar.
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.seek_bar) == null, 5000));
    }

    @Test
    public void friendAndTalkButtonsOpenTheirPickersUntilTheTextReachesItsLimit() throws Exception {
        AppStart.signIn(AppStart.server.state.addUser("按按钮的人"));
        Activity edit = editor();
        // Both buttons open their pickers while the text is short.
        edit.findViewById(R.id.friend_button).performClick();
        assertNotNull(AppStart.fragment(edit, SelectFriendDialogFragment.class));
        edit.findViewById(R.id.talk_button).performClick();
        assertNotNull(AppStart.fragment(edit, AddTalkToDiaryDialogFragment.class));

        // from 1486 characters on, neither adds anything
        View friendButton = edit.findViewById(R.id.friend_button), talkButton = edit.findViewById(R.id.talk_button);
        ((EditText) edit.findViewById(R.id.content_input)).setText("字".repeat(1486));
        assertTrue(AppStart.settle(() -> !friendButton.isEnabled() && !talkButton.isEnabled(), 5000));
        ((EditText) edit.findViewById(R.id.content_input)).setText("字".repeat(1485));
        assertTrue(AppStart.settle(() -> friendButton.isEnabled() && talkButton.isEnabled(), 5000));
    }

    @Test
    public void picturesOfAnEditedDiaryAreReorderedByDragAndTheAddSlotOpensThePicturePanel() throws Exception {
        ApiState.User me = AppStart.signIn(AppStart.server.state.addUser("拍照的人"));
        ApiState.Diary diary = DiaryDetailActivityTest.diary(me, "两张照片");
        // The picture links sit under the test server's base address.
        String first = AppStart.server.baseUrl() + "first.png", second = AppStart.server.baseUrl() + "second.png";
        // Each picture is a map with its link and suffix, in the order the page and editor will
        // show them.
        diary.images.add(Map.of("img_url", first, "img_suffix", "png"));
        diary.images.add(Map.of("img_url", second, "img_suffix", "png"));
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        Activity detail = AppStart.start(AppStart.started()).get();
        assertTrue(DiaryDetailActivityTest.shows(detail, "两张照片"));
        detail.findViewById(R.id.edit_icon).performClick();
        Activity edit = AppStart.start(AppStart.started()).get();
        EditDiaryFragment editor = AppStart.fragment(edit, EditDiaryFragment.class);
        RecyclerView list = editor.getBinding().pictureList;
        // Three children are two pictures plus the add slot; the wait also needs layout to be
        // finished so positions are real.
        assertTrue(AppStart.settle(() -> list.getChildCount() == 3 && !list.isLayoutRequested(), 10000));

        // the first picture, held and dragged past the second, takes its place; the add slot stays last
        View from = list.getChildAt(0), to = list.getChildAt(1);
        // The touch point is the centre of the first picture.
        float y = from.getTop() + from.getHeight() / 2f, x = from.getLeft() + from.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        // The down event gives ItemTouchHelper a pointer to track before the drag starts.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ((ItemTouchHelper) list.getItemDecorationAt(0)).startDrag(list.getChildViewHolder(from));
        // Moves the touch by the gap between the two pictures' right edges plus 2 px. With x at
        // 150, from's right at 300 and to's right at 600, over is 452.
        float over = x + to.getRight() - from.getRight() + 2;
        // Move events are sent until the adapter's first item becomes the second picture.
        assertTrue(AppStart.settle(() -> {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, over, y, 0));
            return second.equals(editor.getAdapter().items.get(0));
        }, 5000));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, over, y, 0));
        // After release the order is second, first, then the empty string that stands for the add
        // slot, still last.
        assertEquals(Arrays.asList(second, first, ""), editor.getAdapter().items);
        assertTrue(AppStart.settle(() -> list.findViewHolderForAdapterPosition(2) != null && !list.isLayoutRequested(), 5000));
        // Tapping the add slot opens the info panel with the picture tools.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotNull(AppStart.fragment(edit, DiaryInfoFragment.class));
        // a picture's tap opens the preview, an activity that the manifest lists
        shadowOf((Application) ApplicationProvider.getApplicationContext()).checkActivities(true);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The last started intent must name the picture preview activity.
        assertEquals(PictureExternalPreviewActivity.class.getName(), AppStart.started().getComponent().getClassName());

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 10000));
        // Publishing stores the pictures in the dragged order.
        assertEquals(second, diary.images.get(0).get("img_url"));
        assertEquals(first, diary.images.get(1).get("img_url"));
    }
}
