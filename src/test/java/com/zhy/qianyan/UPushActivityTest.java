/*
 * Signs a user in, takes the device token the app registered, and hands push messages to
 * PushAgent.deliver, reading back the notifications it posts through Robolectric's
 * NotificationManager shadow. The first push's tap is replayed from its PendingIntent's saved
 * intent and followed through the splash screen to TalkMyListActivity. The second push, with
 * after_open set to go_custom, is sent, and its intent is checked to carry the link and to resolve
 * to SplashActivity. AppStart.newProcess runs before the test only.
 */
package com.zhy.qianyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.test.core.app.ApplicationProvider;
import app.push.PushState;
import com.umeng.message.PushAgent;
import com.zhy.qianyan.ui.found.talk.TalkMyListActivity;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import apiserver.ApiState;

/**
 * A push sent to the token the app registered shows a notification; a vendor channel's tap opens the pushed link
 * from the start (UPushActivity), a tap on U-Push's own channel's custom action opens the app by its link (PushClickHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class UPushActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void aPushedLinkTappedOpensItsScreenFromTheStart() throws Exception {
        ApiState.User reader = AppStart.server.state.addUser("推送读者");
        AppStart.signedInMain(reader);
        Context context = ApplicationProvider.getApplicationContext();
        String token = PushState.INSTANCE.getDeviceToken();
        assertNotNull(token);
        String message = "{\"body\":{\"title\":\"浅言\",\"text\":\"你关注的话题有了新帖\",\"custom\":\"qianyan://app/app/my_talk\"}}";
        // A token that differs from the registered one by a single character is refused, and no
        // notification comes of it; the later count of 1 relies on that.
        assertFalse(PushAgent.getInstance(context).deliver(token + "0", message));
        assertTrue(PushAgent.getInstance(context).deliver(token, message));

        assertEquals(1, shown(context).size());
        Notification talks = shown(context).get(0);
        assertEquals("你关注的话题有了新帖", talks.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Drains the intents already recorded, so that the started() after the tap returns the
        // splash intent rather than an earlier one.
        while (AppStart.nextStarted() != null) {
            // what the main screen started before the push
        }
        // getSavedIntent gives the intent that the notification's PendingIntent wraps; starting it
        // is what a tap on the notification would do.
        AppStart.start(shadowOf(talks.contentIntent).getSavedIntent());
        Intent splash = AppStart.started();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        AppStart.start(splash);
        AppStart.start(AppStart.started());
        Intent[] opened = new Intent[1];
        // Other intents started along the way are dropped until the talk list's intent appears,
        // within 15 s.
        assertTrue(AppStart.settle(() -> {
            Intent next = AppStart.nextStarted();
            if (next != null && next.getComponent() != null && TalkMyListActivity.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            return opened[0] != null;
        }, 15000));

        assertTrue(PushAgent.getInstance(context).deliver(token, "{\"body\":{\"title\":\"浅言\",\"text\":\"回来看看\",\"after_open\":\"go_custom\",\"custom\":\"exampleapp://app.example\"}}"));
        assertEquals(2, shown(context).size());
        // The notification is found by its text rather than by its position in the list.
        Notification back = shown(context).stream().filter(n -> "回来看看".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))).findFirst().get();
        while (AppStart.nextStarted() != null) {
            // what the pushed link's screens started
        }
        back.contentIntent.send();
        Intent link = AppStart.started();
        assertEquals("exampleapp://app.example", link.getDataString());
        assertEquals(SplashActivity.class.getName(), context.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    private static List<Notification> shown(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
