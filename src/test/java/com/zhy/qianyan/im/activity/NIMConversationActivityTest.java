package com.zhy.qianyan.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The React Native version's 1:1 chat, opened as JS opens it (RongIM.startChat), with
 * the API and IM stand-ins: one account's text reaches the other account's chat, and the reply
 * shows there; a picture picked with the chat's 图片 action, and a voice message recorded, reach the other account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NIMConversationActivityTest {

    /**
     * This runs once before any test, so every test shares one server and its accumulated users,
     * comments and messages.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * This is the instance manager from the app's ReactNativeHost, and every callFromJs below goes
     * through it as a JS call would.
     */
    private static ReactInstanceManager host() {
        return ((ReactApplication) ApplicationProvider.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
    }

    /** JS hands over the signed-in user and logs it into IM, as it does after a sign-in. */
    private static void signIn(ApiState.User user) throws Throwable {
        // Logging out first lets a second signIn in the same test switch accounts; otherwise the
        // status would still read LOGINED for the previous user and the wait below would pass at
        // once.
        NIMClient.getService(AuthService.class).logout();
        // The JSON is built by concatenation, e.g. {"user_id":5,"nickname":"阿甲"} for a user with
        // id 5.
        host().callFromJs("UtilModule", "setUserInfo", "{\"user_id\":" + user.userId + ",\"nickname\":\"" + user.nickname + "\"}");
        // The callback ignores whatever initRongIM reports, so success is judged only by the IM
        // status check that follows.
        host().callFromJs("RongIM", "initRongIM", (Callback) args -> { });
        assertTrue(AppStart.settle(() -> NIMClient.getStatus() == StatusCode.LOGINED, 15000));
    }

    private static Activity openChat(ApiState.User with) throws Throwable {
        WritableMap params = Arguments.createMap();
        // The id goes over as a string, for example "5", not as a number.
        params.putString("userId", String.valueOf(with.userId));
        params.putString("nickname", with.nickname);
        host().callFromJs("RongIM", "startChat", params);
        // started() returns the intent that startChat launched; the assertion makes sure the test
        // drives the chat and not some other screen.
        Intent opened = AppStart.started();
        assertEquals(NIMConversationActivity.class.getName(), opened.getComponent().getClassName());
        Activity chat = AppStart.start(opened).get();
        // etMsg is looked up until the chat's layout is in place, so send() never works on a
        // screen without its input.
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.etMsg) != null, 10000));
        return chat;
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.etMsg)).setText(text);
        // Clicking flSendMsg sends whatever text was set in etMsg just before.
        chat.findViewById(R.id.flSendMsg).performClick();
    }

    @Test
    public void aTextReachesTheOtherAccountWhoReplies() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User a = state.addUser("阿甲");
        ApiState.User b = state.addUser("阿乙");
        Robolectric.buildActivity(MainActivity.class).setup();

        signIn(a);
        Activity chatOfA = openChat(b);
        send(chatOfA, "你好呀");
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chatOfA).contains("你好呀"), 5000));
        // The first chat is closed before the account switch, so the other user's view is a new
        // activity.
        chatOfA.finish();

        signIn(b);
        Activity chatOfB = openChat(a);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chatOfB).contains("你好呀"), 5000));
        send(chatOfB, "你也好");
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chatOfB).contains("你也好"), 5000));
    }

    @Test
    public void aPicturePickedInTheChatReachesTheOtherAccount() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User a = state.addUser("阿丙");
        ApiState.User b = state.addUser("阿丁");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Storage permissions are granted up front, so the 图片 action goes straight to the picker
        // instead of asking for them.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        signIn(a);
        Activity chatOfA = openChat(b);
        chatOfA.findViewById(R.id.tvMoreMsg).performClick();
        // clickText reports whether a view showing 图片 was found and clicked in the action panel.
        assertTrue(AppStart.clickText(chatOfA.getWindow().getDecorView(), "图片"));
        Intent album = AppStart.started();
        assertEquals(PictureSelectorActivity.class.getName(), album.getComponent().getClassName());
        // A 60×40 blue PNG is written to the cache directory so that the picked media's path
        // points at a real file.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File picture = new File(chatOfA.getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        // receiveResult answers the album intent as if the picker had returned RESULT_OK with this
        // one item, which hands the picture to the chat.
        Shadows.shadowOf(chatOfA).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // The thumbnail view exists only once an image message row is shown.
        assertTrue(AppStart.settle(() -> chatOfA.findViewById(R.id.message_item_thumb_thumbnail) != null, 5000));
        chatOfA.finish();

        signIn(b);
        Activity chatOfB = openChat(a);
        assertTrue(AppStart.settle(() -> chatOfB.findViewById(R.id.message_item_thumb_thumbnail) != null, 5000));
    }

    /** A voice message held for two seconds on the chat's 按住 说话 reaches the other account as a 2" voice. */
    @Test
    public void aVoiceMessageRecordedInTheChatReachesTheOtherAccount() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User a = state.addUser("阿戊");
        ApiState.User b = state.addUser("阿己");
        Robolectric.buildActivity(MainActivity.class).setup();
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("android.permission.RECORD_AUDIO");

        signIn(a);
        Activity chatOfA = openChat(b);
        chatOfA.findViewById(R.id.ivSwitchAudioMsg).performClick();
        // Advancing the main looper 100 ms lets the switch to voice mode be applied before the
        // record button is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View button = chatOfA.findViewById(R.id.btnAudioRecord);
        assertTrue(button.isShown());
        // the touch lands inside the laid-out button: a release outside it cancels the recording
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        at[0] += button.getWidth() / 2;
        at[1] += button.getHeight() / 2;
        // The down event is stamped at time 0 and the up event at 2000, and the looper is advanced
        // two seconds between them, so the recording lasts 2 s and its row reads 2".
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, at[0], at[1], 0));
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chatOfA).contains("2\""), 5000));
        chatOfA.finish();

        signIn(b);
        Activity chatOfB = openChat(a);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(chatOfB).contains("2\""), 5000));
    }

    /** A voice message tapped plays with its own row's animation, though another voice message comes in before it starts. */
    @Test
    public void aTappedVoiceAnimatesItsOwnRowThoughAnotherComesInFirst() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User a = state.addUser("阿庚");
        ApiState.User b = state.addUser("阿辛");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The clip is an empty temporary file. ShadowMediaPlayer is told that this source lasts 60
        // 000 ms, so playback is still running while the rows are checked.
        File clip = File.createTempFile("clip", ".aac");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // This 3000 ms audio message is delivered from b to a before a signs in, so it is already
        // in a's chat and shows as 3".
        ImServer.get().sendAs(String.valueOf(b.userId), MessageBuilder.createAudioMessage(String.valueOf(a.userId), SessionTypeEnum.P2P, clip, 3_000));
        signIn(a);
        Activity chat = openChat(b);
        RecyclerView list = chat.findViewById(R.id.messageListView);

        // row() finds the list row showing 3", and tapping its content starts playback of that
        // message.
        AppStart.row(list, "3\"").findViewById(R.id.message_item_content).performClick();
        // The 2000 ms message arrives after the tap, so a new row is added to the list before
        // playback begins.
        ImServer.get().sendAs(String.valueOf(b.userId), MessageBuilder.createAudioMessage(String.valueOf(a.userId), SessionTypeEnum.P2P, clip, 2_000));

        // Only the tapped 3" row may hold the running AnimationDrawable, and the newly added 2"
        // row must not pick it up.
        assertTrue(AppStart.settle(() -> ((ImageView) AppStart.row(list, "3\"").findViewById(R.id.rc_img)).getDrawable() instanceof AnimationDrawable, 5000));
        assertFalse(((ImageView) AppStart.row(list, "2\"").findViewById(R.id.rc_img)).getDrawable() instanceof AnimationDrawable);
    }
}
