package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apiserver.ApiState;

import app.dialog2.AlertDialogBuilder;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The message tab with the API and IM stand-ins: a text another account sent shows
 * as a recent conversation with its unread count, and a tap opens the 1:1 chat with that account;
 * a long press deletes a conversation, and a pull connects to the IM again and lists what came meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    private static MessageFragment messageTab(Activity main) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) return (MessageFragment) fragment;
        }
        throw new AssertionError("no message tab");
    }

    /** The message tab of me, signed in, shown down to the conversation with the friend, whose text came before. */
    private static MessageFragment conversationWith(ApiState.User me, ApiState.User friend, String text) throws Exception {
        return conversationWith(me, friend, MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, text));
    }

    private static MessageFragment conversationWith(ApiState.User me, ApiState.User friend, IMMessage last) throws Exception {
        ImServer.get().sendAs(String.valueOf(friend.userId), last);
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        MessageFragment tab = messageTab(main);
        assertTrue(AppStart.settle(() -> tab.getFooterAdapter().getItemCount() > 0, 10000));
        RecyclerView list = tab.getBinding().recyclerView;
        // the conversations come after the message tab's top rows and its chat rooms
        list.scrollToPosition(tab.getSessionListAdapter().getItemCount() + tab.getHeaderAdapter().getItemCount());
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(main).contains(friend.nickname), 5000));
        return tab;
    }

    @Test
    public void anUnreadTextShowsInTheRecentConversationsAndOpensItsChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        Activity main = conversationWith(me, friend, "在吗").requireActivity();
        assertTrue(AppStart.visibleTexts(main).contains("在吗"));
        assertTrue(AppStart.visibleTexts(main).contains("1"));

        View row = (View) main.findViewById(R.id.unread_text).getParent();
        row.performClick();
        Intent[] chat = new Intent[1];
        assertTrue(AppStart.settle(() -> (chat[0] = AppStart.nextStarted()) != null, 5000));
        assertEquals(PrivateConversationActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(friend.userId, chat[0].getIntExtra("user_id", 0));
        assertFalse(chat[0].getBooleanExtra("is_focus_me", true));
    }

    /** A 1:1 conversation with an account that is no user id is left out, and the others are still listed. */
    @Test
    public void aConversationWithANonNumericAccountLeavesTheOthersListed() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小收");
        ApiState.User friend = state.addUser("阿发");
        ImServer.get().sendAs("assistant", MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "欢迎"));
        Activity main = conversationWith(me, friend, "你好").requireActivity();
        assertTrue(AppStart.visibleTexts(main).contains("你好"));
        assertFalse(AppStart.visibleTexts(main).contains("欢迎"));
    }

    /** A conversation whose last message is a picture is listed with the IM's description of it. */
    @Test
    public void aConversationEndingInAPictureIsListedWithItsDescription() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小图");
        ApiState.User friend = state.addUser("阿画");
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity main = conversationWith(me, friend,
                MessageBuilder.createImageMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, file)).requireActivity();
        assertTrue(AppStart.visibleTexts(main).contains("[图片]"));
    }

    /** A conversation long-pressed and deleted leaves the list and the IM's recent contacts. */
    @Test
    public void aConversationIsDeletedFromItsLongPressMenu() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小删");
        ApiState.User friend = state.addUser("阿去");
        MessageFragment tab = conversationWith(me, friend, "再见");
        Activity main = tab.requireActivity();
        ((View) main.findViewById(R.id.unread_text).getParent()).performLongClick();
        AlertDialog menu = (AlertDialog) AppStart.showingDialog();
        menu.getListView().performItemClick(null, 0, 0);
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof AlertDialogBuilder, 5000));
        ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick();
        assertTrue(AppStart.settle(() -> tab.getFooterAdapter().getItemCount() == 0 && !AppStart.visibleTexts(main).contains("阿去"), 5000));
        assertNull(NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(friend.userId), SessionTypeEnum.P2P));
    }

    /** A pull on the list, as its spinner hands it on once it has come down: the spinner shows and the list's own refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A text that came while the IM session was lost shows once the list is pulled, which connects again. */
    @Test
    public void aPullConnectsAgainAndListsWhatCameMeanwhile() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小拉");
        ApiState.User friend = state.addUser("阿晚");
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        MessageFragment tab = AppStart.fragment(main, MessageFragment.class);
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()) && !tab.getBinding().refreshLayout.isRefreshing(), 15000));

        NIMClient.getService(AuthService.class).logout();
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "刚才找你"));
        AppStart.settle(() -> false, 500);
        assertEquals(0, tab.getFooterAdapter().getItemCount());

        pull(tab.getBinding().refreshLayout);
        assertTrue(AppStart.settle(() -> tab.getFooterAdapter().getItemCount() == 1, 10000));
        assertEquals(String.valueOf(me.userId), ImServer.get().account());
        RecyclerView list = tab.getBinding().recyclerView;
        list.scrollToPosition(tab.getSessionListAdapter().getItemCount() + tab.getHeaderAdapter().getItemCount());
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(main).contains("阿晚") && AppStart.visibleTexts(main).contains("刚才找你"), 5000));
        assertTrue(AppStart.settle(() -> !tab.getBinding().refreshLayout.isRefreshing(), 5000));
    }

    /** The message tab's comments entry lists another account's comment on my diary. */
    @Test
    public void anotherAccountsCommentOnMyDiaryIsListed() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("写日记的人");
        ApiState.User reader = state.addUser("读日记的人");
        ApiState.Diary diary = state.addDiary(me.userId);
        diary.content = "今天下雨了";
        state.addComment(3, diary.diaryId, me.userId, reader.userId, "写得真好");

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        assertTrue(AppStart.settle(() -> main.findViewById(R.id.comment_entry) != null, 10000));
        main.findViewById(R.id.comment_entry).performClick();
        Activity comments = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(comments).contains("写得真好"), 10000));
        assertTrue(AppStart.visibleTexts(comments).contains("读日记的人"));
    }
}
