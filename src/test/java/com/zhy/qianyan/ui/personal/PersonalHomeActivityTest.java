package com.zhy.qianyan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import apiserver.ApiState;

import app.navigation.RouteNavigator;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's personal home (issue 14, G2/G3): the profile, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomeActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void visitorFollowsAndUnfollowsTheUser() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User other = state.addUser("阿树");
        other.sign = "今天也要开心";
        AppStart.signedInMain(me);

        RouteNavigator.INSTANCE.openPersonalHome(other.userId, null);
        Activity home = AppStart.start(AppStart.nextStarted()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(home).contains("个性签名：今天也要开心"), 10000));
        assertTrue(AppStart.visibleTexts(home).contains("阿树"));
        TextView focus = home.findViewById(R.id.tv_focus);
        assertEquals("关注", focus.getText().toString());

        focus.performClick();
        assertTrue(AppStart.settle(() -> focus.getText().toString().equals("已关注"), 10000));
        assertTrue(me.focus.contains(other.userId));

        focus.performClick();
        assertTrue(AppStart.settle(() -> focus.getText().toString().equals("关注"), 10000));
        assertTrue(me.focus.isEmpty());
    }
}
