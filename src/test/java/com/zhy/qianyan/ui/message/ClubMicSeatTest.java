package com.zhy.qianyan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import apiserver.ApiState;

import app.chat.RtcManager;
import app.chat.attachment.RemoveMicrophoneMessage;
import app.dialog2.AlertDialogBuilder;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtc.AudioPolicy;

/**
 * The mic seats of a club's chat, with the API, IM and RTC stand-ins: once the RTC
 * engine reports the channel joined, the seats show; the owner takes the owner's seat and, asked
 * to confirm, leaves it again; the
 * sound switch mutes the room; a member left alone on the seats pays for the seat to keep it; a
 * member leaves the seat only when the owner takes that member off the mic.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubMicSeatTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void theOwnerTakesTheSeatOnceConnectedAndLeavesItAfterConfirming() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("麦主");
        ApiState.Club club = state.addClub("合唱社", owner.userId);

        Activity chat = ClubConversationActivityTest.openClubChat(owner, club);

        View seats = chat.findViewById(R.id.seat_view);
        assertTrue(AppStart.settle(() -> seats.getVisibility() == View.VISIBLE, 15000));
        View seatAvatar = seats.findViewById(R.id.avatar_view);
        assertEquals(View.GONE, seatAvatar.getVisibility());

        chat.findViewById(R.id.switch_view).performClick();
        assertTrue(AppStart.settle(() -> seatAvatar.getVisibility() == View.VISIBLE, 5000));

        // the only one on the seats leaving ends the mic mode: asked first
        chat.findViewById(R.id.switch_view).performClick();
        Dialog confirm = AppStart.showingDialog();
        assertNotNull(confirm);
        assertTrue(AppStart.clickText(confirm.getWindow().getDecorView(), "确定"));
        assertTrue(AppStart.settle(() -> seatAvatar.getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, seats.findViewById(R.id.right_image).getVisibility());

        // the sound switch mutes what the room plays
        ImageView sound = chat.findViewById(R.id.sound_view);
        sound.performClick();
        assertTrue(AppStart.settle(() -> sound.getDrawable() != null && shadowOf(sound.getDrawable()).getCreatedFromResId() == R.drawable.ic_mc_sound, 5000));
    }

    /** A member left alone on the seats, once the owner leaves the room, is asked to pay for the seat and keeps it. */
    @Test
    public void aMemberLeftAloneOnTheSeatsPaysToKeepIt() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("歌社长");
        ApiState.User member = state.addUser("歌社员");
        member.balance = 200;
        ApiState.Club club = state.addClub("歌唱社", owner.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(member.userId)));

        Activity chat = ClubConversationActivityTest.openClubChat(member, club);
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.seat_view).getVisibility() == View.VISIBLE, 15000));
        chat.findViewById(R.id.switch_view).performClick();
        assertTrue(AudioPolicy.INSTANCE.seatUsers(club.tid).contains(member.userId));

        RtcManager.INSTANCE.getCallback().onUserLeave(owner.userId, 0);
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof AlertDialogBuilder, 5000));
        ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick();
        assertTrue(AppStart.settle(() -> member.balance == 101 && AudioPolicy.INSTANCE.vipUsers(club.tid).contains(member.userId), 10000));
        assertTrue(AudioPolicy.INSTANCE.seatUsers(club.tid).contains(member.userId));
    }

    /** The owner takes another member off the mic: this member keeps the seat; taken off, they leave it. */
    @Test
    public void onlyTheMemberTheOwnerTakesOffTheMicLeavesTheSeat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User owner = state.addUser("麦社长");
        ApiState.User member = state.addUser("麦社员");
        ApiState.Club club = state.addClub("麦克社", owner.userId);
        club.members.add(member.userId);
        ImServer.get().addTeamMembers(club.tid, Collections.singletonList(String.valueOf(member.userId)));

        Activity chat = ClubConversationActivityTest.openClubChat(member, club);
        assertTrue(AppStart.settle(() -> chat.findViewById(R.id.seat_view).getVisibility() == View.VISIBLE, 15000));
        chat.findViewById(R.id.switch_view).performClick();
        assertTrue(AudioPolicy.INSTANCE.seatUsers(club.tid).contains(member.userId));

        RemoveMicrophoneMessage other = new RemoveMicrophoneMessage();
        other.setUserId(state.addUser("麦友").userId);
        ImServer.get().sendAs(String.valueOf(owner.userId), MessageBuilder.createCustomMessage(club.tid, SessionTypeEnum.Team, other));
        assertTrue(AudioPolicy.INSTANCE.seatUsers(club.tid).contains(member.userId));

        RemoveMicrophoneMessage mine = new RemoveMicrophoneMessage();
        mine.setUserId(member.userId);
        ImServer.get().sendAs(String.valueOf(owner.userId), MessageBuilder.createCustomMessage(club.tid, SessionTypeEnum.Team, mine));
        assertTrue(AppStart.settle(() -> !AudioPolicy.INSTANCE.seatUsers(club.tid).contains(member.userId), 5000));
    }
}
