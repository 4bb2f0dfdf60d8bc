/*
 * Robolectric tests check the main screen's behaviour that comes from the start path, the server
 * and the IM server. These cover the first-run guide and novice pack, update offers and their
 * install, IM-pushed popups, notifications while the app is in the background, the live message
 * list, sessions the IM server ends, and tab-opening results. Each test fills
 * AppStart.server.state, reaches the main screen through AppStart's helpers, then pushes messages
 * through ImServer.get().sendAs and waits for the UI or the system services to show them.
 * configuredMain waits for the base configuration before building the screen, because the update
 * check depends on it; closeScreens finishes open activities after each test.
 */
package com.zhy.qianyan.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.cache.UserCache;

import app.chat.attachment.ActTicketMessage;
import app.chat.attachment.QYGuardMessage;
import app.chat.attachment.QYLvlMessage;
import app.chat.attachment.TopicPkOverMessage;
import app.di.AppComponent3;
import app.di.BaseApplication;

import apiserver.ApiState;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.SplashActivity;
import com.zhy.qianyan.ui.login.LoginActivity;

import app.chat.MessageHelper;
import app.message.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The main screen: at its start a newer version is offered in the update dialog, downloaded and handed to the installer; a popup pushed over IM shows over it; a message that comes while the app is away is notified, one that comes while the message tab shows is listed there; the IM server ending the session opens the login; the bar opens the editor, and a result that names a tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Served once for the class.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * Runs before and after each test, so IM state, caches and dialogs do not carry over.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Also runs after each test, finishing the activities it opened.
     */
    @After
    public void closeScreens() {
        AppStart.closeActivities();
    }

    /** The main screen that the start opens, once the app holds the base configuration that its update check waits for. */
    private static FragmentActivity configuredMain(ApiState.User user) throws Exception {
        AppStart.legacyAccount(user);
        app.legacy.LocalStorageDb.instance = null;
        // The launcher's start is what loads the base configuration; only after it is the recorded
        // main Intent turned into an activity.
        AppStart.start(AppStart.launcherIntent(null));
        Intent main = AppStart.started();
        // The app's generated component gives the test the same message manager instance that the
        // screens read.
        AppComponent3 component = (AppComponent3) androidx.test.core.app.ApplicationProvider.<BaseApplication>getApplicationContext().generatedComponent();
        assertTrue(AppStart.settle(() -> component.messageManagerProvider.get().getBaseConfig().getValue() != null, 15000));
        // skipGuide gets past the first-run guide, so the returned screen is the main content.
        return (FragmentActivity) AppStart.skipGuide(AppStart.start(main).get());
    }

    /** The first run shows the guide counting down, then the main screen with the novice pack, once. */
    @Test
    public void firstRunShowsTheGuideThenTheNovicePackOnce() throws Exception {
        ApiState state = AppStart.server.state;
        // Two reward entries: the pack shows one count per entry, "+10" in the upper view and "+5"
        // in the lower.
        state.novicePacks.add(java.util.Map.of("reward_type", 1, "number", 10));
        state.novicePacks.add(java.util.Map.of("reward_type", 3, "number", 5));
        ApiState.User me = state.addUser("小新");
        AppStart.legacyAccount(me);
        app.legacy.LocalStorageDb.instance = null;
        AppStart.start(AppStart.launcherIntent(null));
        Intent next = AppStart.started();
        FragmentActivity first = (FragmentActivity) AppStart.start(next).get();
        android.widget.TextView skip = first.findViewById(R.id.skip_text);
        // The skip button reads "我知道了（" followed by a countdown while the guide shows.
        assertTrue(AppStart.settle(() -> skip.isShown() && skip.getText().toString().startsWith("我知道了（"), 15000));
        // its five seconds pass
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // The pack dialog only comes after the guide has gone, and the splash layout is no longer
        // shown.
        assertTrue(AppStart.settle(() -> first.getSupportFragmentManager().findFragmentByTag("NovicePackDialogFragment") != null, 15000));
        assertFalse(first.findViewById(R.id.splash_layout).isShown());
        android.view.View pack = first.getSupportFragmentManager().findFragmentByTag("NovicePackDialogFragment").requireView();
        assertEquals("+10", ((android.widget.TextView) pack.findViewById(R.id.upper_count_view)).getText().toString());
        assertEquals("+5", ((android.widget.TextView) pack.findViewById(R.id.lower_count_view)).getText().toString());
        // its button goes to write a diary
        pack.findViewById(R.id.confirm_button).performClick();
        assertTrue(AppStart.settle(() -> first.getSupportFragmentManager().findFragmentByTag("NovicePackDialogFragment") == null, 15000));
        Intent write = AppStart.started();
        assertEquals(com.zhy.qianyan.ui.diary.EditActivity.class.getName(), write.getComponent().getClassName());
        // "index" 0 is the same extra the bar's write button sends, checked in the last test.
        assertEquals(0, write.getIntExtra("index", -1));
        first.finish();

        // The same Intent started again plays the second run: after two seconds of pending work
        // neither the guide nor the pack has shown.
        FragmentActivity second = (FragmentActivity) AppStart.start(next).get();
        // The result is ignored; the call only lets two seconds of pending work run before the
        // checks.
        AppStart.settle(() -> false, 2000);
        assertFalse(second.findViewById(R.id.splash_layout).isShown());
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("NovicePackDialogFragment") == null);
    }

    @Test
    public void mainScreenOffersTheNewerVersionAndInstallsIt() throws Exception {
        ApiState state = AppStart.server.state;
        // A version code of 100000 is taken as higher than the app's own, so the update check
        // finds an update to offer.
        state.latestVersionCode = 100000;
        state.latestVersionName = "9.9.9";
        FragmentActivity main = configuredMain(state.addUser("小言"));
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null, 15000));
        // the check names the app's install channel, which the server answers back
        AppComponent3 component = (AppComponent3) androidx.test.core.app.ApplicationProvider.<BaseApplication>getApplicationContext().generatedComponent();
        // The channel the app reports from DeviceIdProvider must come back in the server's answer,
        // showing the request carried it.
        assertEquals(app.device.DeviceIdProvider.getChannel(main), component.messageManagerProvider.get().getSelfUpdate().getValue().getChannel());

        // updating downloads the release and hands it to the installer
        Dialog offer = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment")).requireDialog();
        offer.findViewById(R.id.confirm_button).performClick();
        // A one-slot array lets the lambda keep the Intent it takes from nextStarted().
        Intent[] install = new Intent[1];
        assertTrue(AppStart.settle(() -> (install[0] = AppStart.nextStarted()) != null, 15000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is shared through the app's FileProvider authority, not as a raw file path.
        assertEquals("com.zhy.qianyan.fileprovider", install[0].getData().getAuthority());
        // The file is read from the app's external Downloads directory under the last path segment
        // of the shared URI.
        java.io.File apk = new java.io.File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), install[0].getData().getLastPathSegment());
        // The downloaded body is compared byte for byte, decoded as UTF-8, with the text "release
        // 9.9.9".
        assertEquals("release 9.9.9", new String(java.nio.file.Files.readAllBytes(apk.toPath()), java.nio.charset.StandardCharsets.UTF_8));
    }

    @Test
    public void aVersionIgnoredIsNotOfferedAgain() throws Exception {
        ApiState state = AppStart.server.state;
        state.latestVersionCode = 100000;
        state.latestVersionName = "9.9.8";
        FragmentActivity main = configuredMain(state.addUser("小雨"));
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null, 15000));
        Dialog offer = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment")).requireDialog();
        ((android.widget.CheckBox) offer.findViewById(R.id.check_box)).setChecked(true);
        offer.findViewById(R.id.cancel_button).performClick();
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") == null, 15000));
        main.finish();

        // the next start asks again, and offers nothing
        long asked = state.requests.stream().filter(r -> r.contains("updateselfNew")).count();
        AppStart.start(AppStart.launcherIntent(null));
        FragmentActivity again = (FragmentActivity) AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> state.requests.stream().filter(r -> r.contains("updateselfNew")).count() > asked, 15000));
        // After the check answers, two seconds pass with no offer, because 9.9.8 was ignored.
        AppStart.settle(() -> false, 2000);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") == null);
    }

    /** The main screen that a sign-in after a sign-out opens loads the base configuration that the sign-out cleared, and offers the newer version. */
    @Test
    public void theMainScreenAfterASignOutAndInOffersTheNewerVersion() throws Exception {
        ApiState state = AppStart.server.state;
        // LoginTest.user gives the account a phone and password, which the password login below
        // needs.
        ApiState.User me = com.zhy.qianyan.ui.login.LoginTest.user("小归", "13800000095", "pass95");
        AppStart.settings(me).get().findViewById(R.id.logout).performClick();
        Activity login = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> login.findViewById(R.id.phone_input) != null, 5000));
        // The newer version is set only after the sign-out, so only the main screen that follows
        // the sign-in can offer it.
        state.latestVersionCode = 100000;
        state.latestVersionName = "9.9.7";
        login.findViewById(R.id.switch_mode_button).performClick();
        ((android.widget.EditText) login.findViewById(R.id.phone_input)).setText(me.phone);
        ((android.widget.EditText) login.findViewById(R.id.password_input)).setText(me.password);
        ((android.widget.CheckBox) login.findViewById(R.id.agree_check_box)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        // The update dialog needs the base configuration that the sign-out cleared, so its showing
        // proves the new sign-in loaded it again.
        FragmentActivity main = (FragmentActivity) AppStart.skipGuide(AppStart.start(AppStart.started()).get());
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null, 15000));
    }

    @Test
    public void aGuardInvitationPushedOverImIsShown() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小雨");
        ApiState.User friend = state.addUser("阿木");
        AppStart.signedInMain(me);

        QYGuardMessage invitation = new QYGuardMessage();
        invitation.setMsgType(1);
        invitation.setMsgId(7);
        // The invitation is sent to me.userId as a one-to-one custom message from the friend's
        // account.
        ImServer.get().sendAs(String.valueOf(friend.userId), MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, invitation));
        // The check scans every dialog shown and looks for a showing one with the invitation's
        // text, since the popup is a plain Dialog and has no fragment tag to find.
        assertTrue(AppStart.settle(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(
                dialog -> dialog.isShowing() && AppStart.findText(dialog.getWindow().getDecorView(), "检测到好友的邀请码，是否前往？") != null), 15000));
    }

    @Test
    public void aMessageThatComesWhileTheAppIsAwayIsNotifiedAndItsTapOpensTheApp() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        // The first message is sent before the app starts, so the chat is already there when the
        // message tab loads.
        ImServer.get().sendAs(String.valueOf(friend.userId), MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "在吗"));
        Activity main = AppStart.signedInMain(me);
        // the message tab lists the chat, and with it its sender
        main.findViewById(R.id.chat_tab).performClick();
        // The sender's profile reaches UserCache while the tab lists the chat; the notification
        // below is titled with that sender's nickname.
        assertTrue(AppStart.settle(() -> UserCache.get(friend.userId) != null, 10000));

        // ProcessLifecycleOwner is driven by hand: moving to RESUMED first means the move down to
        // CREATED dispatches ON_PAUSE and ON_STOP, which marks the app as away.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.RESUMED);
        process.setCurrentState(Lifecycle.State.CREATED);
        ImServer.get().sendAs(String.valueOf(friend.userId), MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "睡了吗"));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the sender's userId as its id, so one can be found per
        // chat.
        assertTrue(AppStart.settle(() -> Shadows.shadowOf(manager).getNotification(friend.userId) != null, 10000));
        Notification notification = Shadows.shadowOf(manager).getNotification(friend.userId);
        assertEquals("阿树", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text ends with the message, which allows a prefix such as a sender or count before
        // it.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("睡了吗"));

        while (AppStart.nextStarted() != null) ;
        notification.contentIntent.send();
        Intent tapped = AppStart.started();
        // The tap's Intent resolves to SplashActivity, so the app is opened from its start screen,
        // not straight into a chat.
        assertEquals(SplashActivity.class.getName(), main.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
    }

    /** A lottery ticket that the IM delivers before it expires shows its draws in the lottery popup. */
    @Test
    public void aLotteryTicketDeliveredOverImShowsItsDraws() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小券");
        FragmentActivity main = (FragmentActivity) AppStart.signedInMain(me);
        // Waits until the IM account is me.userId, since a message sent before the IM login has no
        // session to reach.
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()), 15000));

        ActTicketMessage ticket = new ActTicketMessage();
        ticket.totalNum = 2;
        // Expiry is one minute after now, so the ticket is still valid when it arrives and the
        // popup is shown.
        ticket.expireTime = System.currentTimeMillis() + 60000;
        ImServer.get().sendAs(String.valueOf(state.addUser("系统").userId), MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, ticket));
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("LotteryDialogFragment") != null, 15000));
        androidx.fragment.app.DialogFragment popup = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LotteryDialogFragment");
        // totalNum 2 appears in the popup as "恭喜获得2次抽奖机会".
        assertTrue(AppStart.settle(() -> popup.getView() != null && AppStart.findText(popup.requireView(), "恭喜获得2次抽奖机会") != null, 5000));
    }

    /** A level-up notice that the IM delivers while the main screen shows opens the growth popup. */
    @Test
    public void aLevelUpDeliveredOverImShowsTheGrowthPopup() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小升");
        FragmentActivity main = (FragmentActivity) AppStart.signedInMain(me);
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()), 15000));

        QYLvlMessage levelUp = new QYLvlMessage();
        levelUp.newlvl = 3;
        levelUp.growup = 120;
        levelUp.newlvlName = "小有名气";
        // The sender is a new account, so the notice does not come from anyone the test user
        // knows.
        ImServer.get().sendAs(String.valueOf(state.addUser("系统").userId), MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, levelUp));
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("LevelUpDialogFragment") != null, 15000));
        androidx.fragment.app.DialogFragment popup = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LevelUpDialogFragment");
        assertTrue(AppStart.settle(() -> popup.getView() != null && AppStart.findText(popup.requireView(), "小有名气") != null, 5000));
        // growup 120 is shown as "当前成长值120 >" under the new level's name.
        assertTrue(AppStart.findText(popup.requireView(), "当前成长值120 >") != null);
    }

    /** A chat that starts while the message tab shows is listed there at once, and leaves it once deleted. */
    @Test
    public void aChatThatStartsWhileTheMessageTabShowsIsListedAtOnceAndLeavesOnceDeleted() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        MessageFragment tab = AppStart.fragment(main, MessageFragment.class);
        // the tab has loaded its (empty) list after the IM's login
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()) && !tab.getBinding().refreshLayout.isRefreshing(), 15000));
        // Half a second more for any late rows, so the zero below is not just a list that has not
        // loaded yet.
        AppStart.settle(() -> false, 500);
        // The chats this test checks are counted in the footer adapter, not the session list
        // adapter.
        assertEquals(0, tab.getFooterAdapter().getItemCount());

        ImServer.get().sendAs(String.valueOf(friend.userId), MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "在吗"));
        // One message from a new friend puts exactly one row into the footer list.
        assertTrue(AppStart.settle(() -> tab.getFooterAdapter().getItemCount() == 1, 10000));
        // Scrolls to the position equal to the session and header adapters' row counts added
        // together, where the footer's first row comes after them in the combined list.
        tab.getBinding().recyclerView.scrollToPosition(tab.getSessionListAdapter().getItemCount() + tab.getHeaderAdapter().getItemCount());
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(main).contains("阿树") && AppStart.visibleTexts(main).contains("在吗"), 5000));

        // deleted elsewhere, as leaving a group's chat deletes its conversation, it leaves the list
        MessageHelper.deleteRecentContact(String.valueOf(friend.userId), SessionTypeEnum.P2P);
        assertTrue(AppStart.settle(() -> tab.getFooterAdapter().getItemCount() == 0, 10000));
    }

    /** The IM server ending the session, as when the account signs in on another phone, opens the login. */
    @Test
    public void aSessionEndedByTheImServerOpensTheLogin() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小别");
        AppStart.signedInMain(me);
        // The kick-out must reach an IM session already logged in as this account.
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()), 15000));
        while (AppStart.nextStarted() != null) ;

        // StatusCode.KICKOUT stands for a sign-in elsewhere and gives the login "login_type" 0.
        ImServer.get().kickOut(String.valueOf(me.userId), StatusCode.KICKOUT);
        Intent login = AppStart.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("login_type", -1));
    }

    /** A banned account's session ended by the IM server opens the login, which tells that the sign-in is no longer valid. */
    @Test
    public void aBannedAccountIsToldItsSignInIsNoLongerValid() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小禁");
        AppStart.signedInMain(me);
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()), 15000));
        while (AppStart.nextStarted() != null) ;

        // StatusCode.FORBIDDEN gives "login_type" 5, the case in which the login screen warns that
        // the sign-in is no longer valid.
        ImServer.get().kickOut(String.valueOf(me.userId), StatusCode.FORBIDDEN);
        Intent login = AppStart.started();
        assertEquals(5, login.getIntExtra("login_type", -1));
        // The login Intent is started as well, so its dialog can be checked.
        AppStart.start(login);
        assertTrue(AppStart.settle(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(
                dialog -> dialog.isShowing() && AppStart.findText(dialog.getWindow().getDecorView(), "登录已失效，请重新登录") != null), 10000));
    }

    /** The bar's write button opens the diary editor; a club task's result that names a tab and its page opens them on the main screen already running. */
    @Test
    public void theWriteButtonOpensTheEditorAndAClubTaskOpensTheDiscoverTabsArticles() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小文");
        // The club is added with the user's id, so it is listed in the user's own clubs on the
        // discover tab.
        state.addClub("文集社", me.userId);
        MainActivity main = (MainActivity) AppStart.signedInMain(me);
        while (AppStart.nextStarted() != null) ;
        main.findViewById(R.id.record_tab).performClick();
        Intent write = AppStart.started();
        assertEquals(com.zhy.qianyan.ui.diary.EditActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(0, write.getIntExtra("index", -1));

        main.findViewById(R.id.circle_tab).performClick();
        app.found.FoundFragment found = AppStart.fragment(main, app.found.FoundFragment.class);
        // The discover pager is put on page 0, where the user's clubs are, without an animation;
        // it also gives the page check below a known starting page.
        found.binding.pager.setCurrentItem(0, false);
        app.club.ClubMyFragment mine = AppStart.fragment(main, app.club.ClubMyFragment.class);
        assertTrue(AppStart.settle(() -> mine.getClubAdapter().getItemCount() > 0, 10000));
        // AppStart.row finds the list row holding the given text, so the button clicked is the one
        // on that club's row.
        AppStart.row(mine.requireView().findViewById(R.id.recycler_view), "文集社").findViewById(R.id.join_button).performClick();
        app.club.ClubTaskDialogFragment tasks = AppStart.fragment(main, app.club.ClubTaskDialogFragment.class);
        AppStart.row(tasks.requireView().findViewById(R.id.recycler_view), "创建文集").findViewById(R.id.btn_task).performClick();
        Intent tab = AppStart.started();
        // The task's Intent is resolved through the package manager to check which activity it
        // targets and how it is launched.
        android.content.pm.ActivityInfo target = main.getPackageManager().resolveActivity(tab, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), target.name);
        // the running main screen takes it
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);
        // Moves the main pager off the discover tab first, so the check on page 1 shows that the
        // Intent moved it.
        main.findViewById(R.id.qianji_tab).performClick();
        // Delivers the Intent straight to the running activity, as the system would do for a
        // singleTask activity.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tab);
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        // The Intent names both levels: page 1 of the main pager and page 4 of the discover pager.
        assertEquals(4, found.binding.pager.getCurrentItem());
    }

    /** The end of a talk PK that the IM delivers shows its result in the server's lines, with the coins' offer to a winner. */
    @Test
    public void aTalkPksEndDeliveredOverImShowsItsResult() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小辩");
        AppStart.signedInMain(me);
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()), 15000));

        TopicPkOverMessage over = new TopicPkOverMessage();
        over.setStatus(1);
        over.setContent("PK结束");
        // The message holds two lines of styled spans; the dialog joins the spans of a line and
        // puts a newline between lines, so "正方" and "获胜" become "正方获胜\n奖励10浅币".
        over.setMessage("{\"message\":[{\"line\":[{\"text\":\"正方\",\"color\":\"#E53935\",\"bold\":true},{\"text\":\"获胜\",\"color\":\"#212121\"}]},{\"line\":[{\"text\":\"奖励10浅币\",\"color\":\"#212121\"}]}]}");
        ImServer.get().sendAs(String.valueOf(state.addUser("话题").userId), MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, over));
        Dialog[] shown = new Dialog[1];
        assertTrue(AppStart.settle(() -> (shown[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(
                dialog -> dialog.isShowing() && AppStart.findText(dialog.getWindow().getDecorView(), "正方获胜\n奖励10浅币") != null).findFirst().orElse(null)) != null, 15000));
        // With status 1 the dialog also offers "领取更多浅币", which the doc comment ties to a winner.
        assertTrue(AppStart.findText(shown[0].getWindow().getDecorView(), "领取更多浅币") != null);
    }
}
