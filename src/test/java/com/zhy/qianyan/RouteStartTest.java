/*
 * Signs a user in to the main screen, then opens each route by its path through DRouter and starts
 * the activity it asks for. Each screen must still be running once started, and some must also
 * host fragments, show a view or turn a typed amount into text. Each open waits on the intents
 * AppStart records, so the routes are opened one at a time, in the order written.
 */
package com.zhy.qianyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens that the app's routes open, each of which failed to start on a shared piece (a layout
 * without the container its fragment goes in, a binding inflating the wrong layout, a view model
 * asked of the default factory, a nav host set too late, CameraX without its configuration).
 */
@RunWith(RobolectricTestRunner.class)
public class RouteStartTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static Activity open(String path, Bundle extras) throws ClassNotFoundException {
        DRouter.build("qianyan://app/app/" + path).putExtras(extras).start(null, null);
        Intent[] next = new Intent[1];
        assertTrue(path, AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 10000));
        Activity screen = AppStart.start(next[0]).get();
        AppStart.settle(() -> false, 300);
        assertFalse(path, screen.isFinishing());
        return screen;
    }

    /**
     * The cast fails for a screen that is not a FragmentActivity; the assertion's message names
     * the screen's class.
     */
    private static void assertHostsFragments(Activity screen) {
        assertFalse(screen.getClass().getSimpleName(),
                ((FragmentActivity) screen).getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void routedScreensStart() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        // The user is signed in before any route is opened, and every route below opens in that
        // session.
        AppStart.signedInMain(me);
        Bundle tag = new Bundle();
        tag.putInt("tag_id", 1);
        tag.putString("tag_name", "日常");
        assertHostsFragments(open("article_single_tag", tag));
        assertHostsFragments(open("bag_record", new Bundle()));
        assertHostsFragments(open("notify_list", new Bundle()));
        assertHostsFragments(open("club_search", new Bundle()));
        assertHostsFragments(open("found_search", new Bundle()));
        assertHostsFragments(open("teenager_mode_password", new Bundle()));
        Bundle club = new Bundle();
        club.putInt("club_id", 1);
        Activity invite = open("invite", club);
        assertNotNull(invite.findViewById(R.id.magic_indicator));
        open("edit_article", new Bundle());
        open("bag", new Bundle());
        open("group_chat_list", new Bundle());
        Bundle group = new Bundle();
        group.putString("session_id", "1");
        open("group_chat_detail", group);
        Bundle packet = new Bundle();
        packet.putInt("im_id", 1);
        packet.putInt("im_type", 1);
        Activity sendPacket = open("send_cash_red_packet", packet);
        // an amount begun with its point has a whole part of 0
        ((EditText) sendPacket.findViewById(R.id.amount_input)).setText(".5");
        assertEquals("0.50", ((TextView) sendPacket.findViewById(R.id.amount_text)).getText().toString());
        View preview = open("bar_code_scanning", new Bundle()).getWindow().getDecorView();
        assertTrue(preview.isShown());
    }
}
