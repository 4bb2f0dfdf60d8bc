/*
 * Starts the app from its launcher intent, with or without a deep link, and checks which screen
 * the splash starts next and with which extras. The cases are the privacy dialog on a first start,
 * then an account carried over from the React Native version, an account in teenager mode, and one
 * behind a gesture lock. Each test runs between two calls to AppStart.newProcess, while the server
 * from AppStart.serve lasts for the whole class and each test adds its own user to it.
 */
package com.zhy.qianyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import apiserver.ApiState;

import app.di.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The start: from the launcher, with the stand-in server, to the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** Before each start, and after it, so that the singletons of these starts reach no later test. */
    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    private static Activity launch(Uri deepLink) throws Exception {
        return AppStart.start(AppStart.launcherIntent(deepLink)).get();
    }

    @Test
    public void firstStartShowsPrivacyDialogAndAgreeOpensLogin() throws Exception {
        // The dialog may come after the activity starts, so it is awaited for up to 10 s before
        // its text is read.
        Activity splash = launch(null);
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 10000));
        assertTrue(AppStart.visibleTexts(splash).stream().anyMatch(t -> t.contains("《隐私政策》")));

        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        Intent login = AppStart.started();
        assertEquals("com.zhy.qianyan.ui.login.LoginActivity", login.getComponent().getClassName());
        // getIntExtra falls back to 0, so an intent without login_type fails here rather than
        // passing.
        assertEquals(1, login.getIntExtra("login_type", 0));
    }

    @Test
    public void firstStartDeclineFinishes() throws Exception {
        Activity splash = launch(null);
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null, 10000));
        Dialog dialog = AppStart.showingDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        assertTrue(splash.isFinishing());
        // A null next intent means declining starts no screen at all; the splash only finishes.
        assertEquals(null, AppStart.nextStarted());
    }

    @Test
    public void savedAccountUpdatesTokenAndOpensMain() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小言");
        // The sign is kept before the start so that the refreshed one can be told apart from it.
        String oldSign = user.loginSign;
        AppStart.legacyAccount(user);
        Uri link = Uri.parse("qianyan://app/app/diary?diary_id=7");

        launch(link);
        Intent main = AppStart.started();
        assertEquals("com.zhy.qianyan.ui.main.MainActivity", main.getComponent().getClassName());
        // The deep link reaches the main screen unchanged, as its uri extra.
        assertEquals(link, main.getParcelableExtra("uri"));
        assertNotEquals("the server issued a new login sign", oldSign, user.loginSign);
        assertTrue(AppStart.server.state.requests.contains("POST v2/qianyan/login/uptoken"));
        // the React Native version's store is emptied once its accounts moved
        android.database.sqlite.SQLiteDatabase store = androidx.test.core.app.ApplicationProvider.<android.content.Context>getApplicationContext()
                .openOrCreateDatabase("RKStorage", android.content.Context.MODE_PRIVATE, null);
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(store, "catalystLocalStorage"));
        store.close();
    }

    @Test
    public void teenagerAccountOpensTeenagerMain() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小青");
        user.teenagerMode = 1;
        AppStart.legacyAccount(user);

        launch(null);
        assertEquals("com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity", AppStart.started().getComponent().getClassName());
    }

    @Test
    public void gestureLockOpensUnlockFirst() throws Exception {
        // A gesture lock is set by a signed-in user: sign in, then start again.
        AppStart.legacyAccount(AppStart.server.state.addUser("小锁"));
        launch(null);
        // started() takes the main screen's intent off the record, so the next started() sees only
        // what the second launch asks for.
        AppStart.started();
        // With the gesture store marked initialized and a key set, the second start must go
        // through the unlock screen.
        AppContext.INSTANCE.setInitialized(true);
        AppContext.INSTANCE.setCurrentKey("0124");
        Uri link = Uri.parse("qianyan://app/app/diary?diary_id=7");

        Activity splash = launch(link);
        Intent unlock = AppStart.started();
        assertEquals("com.zhy.qianyan.ui.setting.GestureUnlockActivity", unlock.getComponent().getClassName());
        // The unlock intent carries to_main and the deep link, and the splash finishes behind it.
        assertTrue(unlock.getBooleanExtra("to_main", false));
        assertEquals(link, unlock.getParcelableExtra("uri"));
        assertTrue(splash.isFinishing());
    }
}
