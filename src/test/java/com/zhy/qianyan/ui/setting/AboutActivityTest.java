/*
 * A Robolectric test that opens About from the settings of a new user on AppStart's API server and
 * checks the version line against the package's versionName. It then runs the update check twice:
 * first with the server's default latest version, when only a toast may appear and no update
 * dialog, and again after the server's latest version code and name are raised, when
 * UpdateDialogFragment must show.
 */
package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About from the settings: it shows the installed version, and the update check says there is none, then offers the newer version. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void showsTheInstalledVersionAndOffersOnlyANewerOne() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小查");
        Activity settings = AppStart.settings(me).get();
        settings.findViewById(R.id.about).performClick();
        FragmentActivity about = (FragmentActivity) AppStart.start(AppStart.started()).get();
        // The expected text is built from the installed package's versionName, so the check holds
        // for whatever version the build carries.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals("当前版本 " + version, ((TextView) about.findViewById(R.id.version_text)).getText().toString());

        about.findViewById(R.id.debug_item).performClick();
        // The expected toast is a string resource looked up by its numeric id and compared with
        // the text of the latest toast.
        String latest = about.getString(2131952822);
        assertTrue(AppStart.settle(() -> latest.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(about.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));

        // Changing only the server's latest version code and name makes the same click show the
        // update dialog, after which DebugSettings.updateDialogState is expected to be 1.
        AppStart.server.state.latestVersionCode = 100000;
        AppStart.server.state.latestVersionName = "9.9.9";
        about.findViewById(R.id.debug_item).performClick();
        assertTrue(AppStart.settle(() -> about.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null, 10000));
        assertEquals(1, app.database.util.DebugSettings.updateDialogState);
    }
}
