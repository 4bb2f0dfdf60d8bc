package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message tab (issue 12, H1) with the API and IM stand-ins: a text another account sent shows
 * as a recent conversation with its unread count, and a tap opens the 1:1 chat with that account.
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

    @Test
    public void anUnreadTextShowsInTheRecentConversationsAndOpensItsChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ImServer.get().sendAs(String.valueOf(friend.userId),
                MessageBuilder.createTextMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, "在吗"));

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.chat_tab).performClick();
        MessageFragment tab = messageTab(main);
        assertTrue(AppStart.settle(() -> tab.getFooterAdapter().getItemCount() > 0, 10000));
        RecyclerView list = tab.getBinding().recyclerView;
        // the conversations come after the message tab's top rows and its chat rooms
        list.scrollToPosition(tab.getSessionListAdapter().getItemCount() + tab.getHeaderAdapter().getItemCount());
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(main).contains("阿树"), 5000));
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

    /** Issue 12, H3: the message tab's comments entry lists another account's comment on my diary. */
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
