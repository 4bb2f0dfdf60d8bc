package com.zhy.qianyan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import apiserver.ApiState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app from its launcher with the stand-in server,
 * follows the activities the app starts, and writes what the last one shows to the file named by
 * -Dstart.out (texts; the screenshot beside it as .png). -Dstart.link gives a deep link, handed to
 * the splash screen as the push entry does; -Dstart.account names an account that the stand-in
 * holds and the React Native version left signed in (-Dstart.teenager=true: in teenager mode). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void start() throws Exception {
        String link = System.getProperty("start.link", "");
        File out = new File(System.getProperty("start.out", "target/start/screen.txt"));
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            ApiState.User user = AppStart.server.state.addUser(account);
            user.teenagerMode = Boolean.getBoolean("start.teenager") ? 1 : 0;
            AppStart.legacyAccount(user);
        }
        Intent intent = AppStart.launcherIntent(link.isEmpty() ? null : Uri.parse(link));
        Activity activity = AppStart.start(intent).get();
        StringBuilder path = new StringBuilder("started: ").append(activity.getClass().getName());
        for (int hops = 0; hops < 5; hops++) {
            Intent[] next = new Intent[1];
            Activity current = activity;
            AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null || current.isFinishing() && AppStart.showingDialog() == null, 5000);
            if (next[0] == null) break;
            path.append(" -> ").append(next[0].getComponent() == null ? next[0].toUri(0) : next[0].getComponent().getClassName())
                    .append(next[0].getExtras() == null ? "" : " " + next[0].getExtras());
            try {
                activity = AppStart.start(next[0]).get();
            } catch (ClassNotFoundException e) {
                path.append(" (not in the build)");
                break;
            } catch (RuntimeException e) {
                path.append(" (fails to start: ").append(e).append(')');
                break;
            }
        }
        AppStart.write(activity, path.toString(), out);
        System.out.println(path + "\nwritten: " + out.getAbsolutePath());
    }
}
