/*
 * Exercises the settings screen against the server state: logout, the notification setting, the
 * invite sheet, the recycle bin, the rate entry and the titles of all rows. Each test creates a
 * new user, opens settings through AppStart and clicks one entry. It then asserts on the intent
 * that follows, a sheet or dialog found in the window, or a field of the server state.
 * Asynchronous steps are awaited with AppStart.settle and a timeout in ms. The server is set up
 * once for the class, and a new process is made before and after every test.
 */
package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager2.widget.ViewPager2;
import app.scrap2.ScrapBookListFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.zhy.qianyan.wxapi.WXEntryActivity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.PrivacyItemView;
import com.zhy.qianyan.view.SettingItemView;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The settings screen from the Mine tab: log out, the recycle bin, the notification setting, the invite sheet, rating the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingActivityTest {

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void logoutEndsTheLoginAndTheNextStartOpensLogin() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        Activity main = AppStart.signedInMain(me);
        // The login sign is kept before logout so the comparison below can show the server
        // replaced it.
        String sign = me.loginSign;
        main.findViewById(R.id.mine_tab).performClick();
        // The Mine tab builds its view asynchronously; the settings icon is clicked only after it
        // appears, waited for up to 15000 ms.
        AppStart.settle(() -> main.findViewById(R.id.setting_icon) != null, 15000);
        main.findViewById(R.id.setting_icon).performClick();
        Activity settings = AppStart.start(AppStart.nextStarted()).get();

        settings.findViewById(R.id.logout).performClick();
        // A one-slot array lets the lambda keep the intent it saw, since a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        assertTrue(AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 10000));
        assertEquals("com.zhy.qianyan.ui.login.LoginActivity", next[0].getComponent().getClassName());
        assertNotEquals("the server ended the login sign", sign, me.loginSign);

        // the next start from the launcher opens the login again
        AppStart.start(AppStart.launcherIntent(null));
        assertEquals("com.zhy.qianyan.ui.login.LoginActivity", AppStart.started().getComponent().getClassName());
    }

    /** The notification setting shows whether the system lets the app notify, and opens the system's page for it. */
    @Test
    public void notificationSettingFollowsTheSystemSwitch() throws Exception {
        Activity settings = AppStart.settings(AppStart.server.state.addUser("通知")).get();
        settings.findViewById(R.id.notification).performClick();
        ActivityController<Activity> controller = AppStart.start(AppStart.started());
        Activity screen = controller.get();
        PrivacyItemView item = screen.findViewById(R.id.item);
        // The item starts on, in line with the shadow NotificationManager reporting notifications
        // as enabled by default.
        assertTrue(item.getState());

        Shadows.shadowOf(screen.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // After notifications are switched off in the shadow, pause and resume make the screen
        // show the new state, which the next assertion expects.
        controller.pause().resume();
        assertFalse(item.getState());
        item.performClick();
        // The click must open the system's per-app notification page, named by its action and the
        // package extra.
        Intent system = AppStart.started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(screen.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** The invite entry's sheet shows the account's card and shares it, saved as a picture, to WeChat. */
    @Test
    public void inviteSheetSharesTheCardToWeChat() throws Exception {
        FragmentActivity settings = (FragmentActivity) AppStart.settings(AppStart.server.state.addUser("邀请人")).get();
        settings.findViewById(R.id.invite).performClick();
        // The sheet is found by its fragment tag; findFragmentByTag returns null if it was never
        // added, and the lines below would then fail.
        DialogFragment sheet = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("InviteShareDialogFragment");
        // The nickname 邀请人 on screen shows that the sheet carries this account's card.
        assertTrue(AppStart.visibleTexts(settings).contains("邀请人"));
        // clickText is retried for up to 5000 ms until it finds and clicks 微信.
        assertTrue(AppStart.settle(() -> AppStart.clickText(sheet.requireView(), "微信"), 5000));
        Intent weChat = AppStart.started();
        assertEquals(WXEntryActivity.class.getName(), weChat.getComponent().getClassName());
        assertTrue(AppStart.settle(() -> !sheet.isAdded(), 5000));
        // Exactly one file must be in the app's qr_code external files directory: the card saved
        // as a picture.
        assertEquals(1, settings.getExternalFilesDir("qr_code").list().length);
    }

    /** The invite sheet, which back and outside touches leave open, closes with its cancel. */
    @Test
    public void inviteSheetClosesWithItsCancel() throws Exception {
        FragmentActivity settings = (FragmentActivity) AppStart.settings(AppStart.server.state.addUser("不邀请")).get();
        settings.findViewById(R.id.invite).performClick();
        DialogFragment sheet = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("InviteShareDialogFragment");
        assertTrue(AppStart.clickText(sheet.requireView(), "取消"));
        // isAdded turning false shows that the cancel dismissed the sheet.
        assertTrue(AppStart.settle(() -> !sheet.isAdded(), 5000));
    }

    /** The recycle bin's books page takes a deleted book back out of the bin. */
    @Test
    public void aBookInTheRecycleBinIsRecovered() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("收拾的人");
        ApiState.Book book = AppStart.server.state.addBook(me.userId);
        book.name = "丢掉的本子";
        book.coverId = 1;
        book.tagId = 1;
        // The book starts with status 0, and recovery is seen below as its status becoming 1.
        book.status = 0;
        Activity settings = AppStart.settings(me).get();
        settings.findViewById(R.id.recycle_bin).performClick();
        Activity bin = AppStart.start(AppStart.started()).get();
        ((ViewPager2) bin.findViewById(R.id.pager_view)).setCurrentItem(2);
        // The pager was set to index 2, the third page, just before the books fragment is looked
        // up.
        ScrapBookListFragment books = AppStart.fragment(bin, ScrapBookListFragment.class);
        // The failure message lists the visible texts, which helps tell a missing row from a slow
        // load.
        assertTrue(String.valueOf(AppStart.visibleTexts(bin)), AppStart.settle(() -> AppStart.clickText(books.requireView(), "丢掉的本子"), 15000));
        // A showing dialog and a click on its 恢复 text must both succeed within one settle, since
        // the dialog can appear after the row click returns.
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "恢复"), 5000));
        assertTrue(AppStart.settle(() -> book.status == 1, 10000));
    }

    /** The rate entry opens the app's page in the app store. */
    @Test
    public void rateOpensTheAppsStorePage() throws Exception {
        Activity settings = AppStart.settings(AppStart.server.state.addUser("评分的人")).get();
        settings.findViewById(R.id.rate).performClick();
        Intent market = AppStart.started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store page is addressed with the market scheme and this app's package name.
        assertEquals("market://details?id=" + settings.getPackageName(), market.getDataString());
    }

    /** Each row shows its own title, not the row view's default 设置, and the 关于 row opens About. */
    @Test
    public void eachRowShowsItsOwnTitleAndAboutOpensAbout() throws Exception {
        Activity settings = AppStart.settings(AppStart.server.state.addUser("看设置的人")).get();
        // The rows are the children of the about row's parent, so only that one container is
        // scanned.
        ViewGroup rows = (ViewGroup) settings.findViewById(R.id.about).getParent();
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (!(rows.getChildAt(i) instanceof SettingItemView)) continue;
            String title = String.valueOf(((TextView) rows.getChildAt(i).findViewById(R.id.item_title)).getText());
            assertNotEquals("设置", title);
            // Set.add returns false on a repeat, so a duplicated title fails the test with that
            // title as the message.
            assertTrue(title, titles.add(title));
        }
        // Exactly 14 distinct titles are required, so adding or removing a row also fails this
        // test.
        assertEquals(14, titles.size());
        assertTrue(AppStart.clickText(rows, "关于"));
        assertEquals(AboutActivity.class.getName(), AppStart.started().getComponent().getClassName());
    }
}
