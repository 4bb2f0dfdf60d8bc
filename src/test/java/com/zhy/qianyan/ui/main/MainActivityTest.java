package com.zhy.qianyan.ui.main;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's start (issue 8, L2): a newer version that the update check offers is shown in the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void mainScreenOffersTheNewerVersion() throws Exception {
        ApiState state = AppStart.server.state;
        state.latestVersionCode = 100000;
        state.latestVersionName = "9.9.9";
        FragmentActivity main = (FragmentActivity) AppStart.signedInMain(state.addUser("小言"));
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null, 15000));
    }
}
