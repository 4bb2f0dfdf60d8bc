/*
 * Exercises the more-action sheet on another user's diary in the home feed, and the same sheet on
 * a comment on a diary's detail screen, against the API server that AppStart serves. Each test
 * seeds users, diaries and server-side rules into the shared ApiState and signs a user into the
 * main screen. It opens the sheet through moreSheet or chatNotice, presses one button, then checks
 * the server state, the latest toast or the intent the app started last. The chat tests steer the
 * app through ApiState.chatRefusals, which maps an author's user id to the ApiError the server
 * answers with.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;
import apiserver.ApiState;

import app.diary.DiaryListFragmentTest;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.diary.DiaryDetailActivityTest;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import com.zhy.qianyan.ui.setting.account.MyAccountActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The home feed's more sheet on another user's diary: unfavourite, not interested, a guardian's close-defender, chat after the follow check. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The more sheet of the diary that the home feed shows with the text. */
    private static DialogFragment moreSheet(Activity main, String content) {
        // around only searches views that are shown, so this waits until the feed has laid out the
        // diary's row before its view of the given id is tapped.
        assertTrue(AppStart.settle(() -> DiaryListFragmentTest.around(main, content, 2131297395) != null, 15000));
        DiaryListFragmentTest.around(main, content, 2131297395).performClick();
        // The sheet is found by its fragment tag and returned only once its view exists, so
        // callers can look up buttons on getView() straight away.
        return ShareDialogFragmentTest.shown((FragmentActivity) main, "CommonActionDialogFragment");
    }

    @Test
    public void aFavouredDiaryIsTakenOutOfTheFavourites() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("收藏过的人");
        // The diary's author is another account, and the reader is marked as having favoured it
        // before the app starts, so the favourite button acts as a removal.
        ApiState.Diary diary = DiaryDetailActivityTest.diary(AppStart.server.state.addUser("被收藏的人"), "旧书里的花");
        diary.favoredBy.add(me.userId);
        DialogFragment sheet = moreSheet(AppStart.signedInMain(me), "旧书里的花");
        sheet.getView().findViewById(R.id.favorite_button).performClick();
        // The toast is waited for first; the server-side set is checked only after it appears.
        assertTrue(AppStart.settle(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(diary.favoredBy.contains(me.userId));
    }

    /** A diary marked not interesting is kept out of the feed from its next load on; the author's other diary stays. */
    @Test
    public void aDiaryMarkedNotInterestingLeavesTheFeed() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("挑食的人");
        ApiState.User author = AppStart.server.state.addUser("话多的人");
        DiaryDetailActivityTest.diary(author, "不想再看的一篇");
        DiaryDetailActivityTest.diary(author, "还想看的一篇");
        moreSheet(AppStart.signedInMain(me), "不想再看的一篇").getView().findViewById(R.id.not_interest_button).performClick();
        assertTrue(AppStart.settle(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Starting the main screen again loads the feed anew, this time with the server's
        // not-interested mark in place.
        Activity main = AppStart.signedInMain(me);
        assertTrue(AppStart.settle(() -> DiaryListFragmentTest.around(main, "还想看的一篇", 2131297395) != null, 15000));
        // This is checked once, after the kept diary has shown, so an absent row means the feed
        // left it out and not that it had yet to load.
        assertTrue(DiaryListFragmentTest.around(main, "不想再看的一篇", 2131297395) == null);
    }

    /** A guardian's more sheet offers to close the diary's guardian; the operation goes to the server with the reason picked. */
    @Test
    public void aGuardianClosesTheDiarysGuardianForTheReasonPicked() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("守护者");
        // A guard value of 1 is set on the reader before sign-in; the next assertions require the
        // close-defender button to be shown for this account.
        me.guard = 1;
        ApiState.Diary diary = DiaryDetailActivityTest.diary(state.addUser("被守护的人"), "有人守着的一篇");
        FragmentActivity main = (FragmentActivity) AppStart.signedInMain(me);
        View close = moreSheet(main, "有人守着的一篇").getView().findViewById(R.id.close_defender_button);
        assertTrue(close.isShown());
        close.performClick();
        // The report dialog is added under its tag before its view is made, so the two waits come
        // one after the other.
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("ReportDialogFragment") != null, 5000));
        DialogFragment report = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ReportDialogFragment");
        assertTrue(AppStart.settle(() -> report.getView() != null, 5000));
        assertTrue(AppStart.clickText(report.requireView(), "抄袭"));
        report.requireView().findViewById(R.id.submitView).performClick();
        assertTrue(AppStart.settle(() -> !state.guardOperations.isEmpty(), 15000));
        // The whole recorded operation must equal this map: obj_id is the diary id as a string,
        // user_id is the guardian, and the three ints are the values the server recorded for this
        // close and reason.
        assertEquals(Map.of("obj_id", String.valueOf(diary.diaryId), "kind", 1, "reason", 4, "operate", 2, "user_id", me.userId), state.guardOperations.get(0));
    }

    @Test
    public void chatWithTheAuthorOpensTheirConversationAfterTheFollowCheck() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("想聊天的人");
        ApiState.User author = AppStart.server.state.addUser("写日记的人");
        DiaryDetailActivityTest.diary(author, "今天的云很低");
        moreSheet(AppStart.signedInMain(me), "今天的云很低").getView().findViewById(R.id.chat_button).performClick();
        // No refusal is set for this author, so the conversation opens without any notice in
        // between.
        Intent chat = AppStart.started();
        assertEquals(PrivateConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(author.userId, chat.getIntExtra("user_id", 0));
        assertEquals("写日记的人", chat.getStringExtra("username"));
    }

    /** A chat that the back end's rules refuse short of a membership offers it, the membership page opening from its 开通会员. */
    @Test
    public void aChatRefusedShortOfAMembershipOffersIt() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("想私信的人");
        ApiState.User author = AppStart.server.state.addUser("只收会员私信的人");
        DiaryDetailActivityTest.diary(author, "今天的风很大");
        // The refusal message is JSON made of lines of coloured text; the dialog is expected to
        // show that line's text and a neutral 开通会员 button.
        AppStart.server.state.chatRefusals.put(author.userId, new ApiServer.ApiError(36,
                "{\"message\":[{\"line\":[{\"text\":\"开通会员后才能私信TA\",\"color\":\"#FF333333\"}]}]}"));
        AlertDialogBuilder refusal = chatNotice((FragmentActivity) AppStart.signedInMain(me), "今天的风很大");
        assertEquals("开通会员后才能私信TA", refusal.binding.messageView.getText().toString());
        assertEquals("开通会员", refusal.binding.neutralButton.getText().toString());
        refusal.binding.neutralButton.performClick();
        assertEquals(MyAccountActivity.class.getName(), AppStart.started().getComponent().getClassName());
    }

    /** The notice that a chat with the author of the diary asks for, from the diary's more sheet. */
    private static AlertDialogBuilder chatNotice(FragmentActivity main, String content) {
        moreSheet(main, content).getView().findViewById(R.id.chat_button).performClick();
        // Waits until the dialog AppStart reports as showing is an AlertDialogBuilder, since the
        // notice only appears once the server's chat answer has come back.
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof AlertDialogBuilder, 15000));
        return (AlertDialogBuilder) AppStart.showingDialog();
    }

    /** A chat that the back end opens to followers only asks for the follow: its 确定 leaves the chat unopened, its 关注 follows and opens it. */
    @Test
    public void aChatOpenToFollowersOnlyAsksForTheFollowFirst() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("先关注的人");
        ApiState.User author = state.addUser("只和粉丝聊的人");
        DiaryDetailActivityTest.diary(author, "雨后的街");
        // For this refusal the dialog shows its own wording instead of the server's message, as
        // the assertion below checks.
        state.chatRefusals.put(author.userId, new ApiServer.ApiError(15, "请先关注"));
        FragmentActivity main = (FragmentActivity) AppStart.signedInMain(me);
        AlertDialogBuilder notice = chatNotice(main, "雨后的街");
        assertEquals("先关注对方才能私聊哦", notice.binding.messageView.getText().toString());
        // The positive 确定 button only closes the notice; the wait checks that no
        // FocusThenChatDialogFragment stays added.
        notice.binding.positiveButton.performClick();
        assertTrue(AppStart.settle(() -> main.getSupportFragmentManager().findFragmentByTag("FocusThenChatDialogFragment") == null, 5000));

        // A new notice comes from a fresh sheet; its negative button is the 关注 one, which follows
        // the author and then opens the conversation.
        chatNotice(main, "雨后的街").binding.negativeButton.performClick();
        Intent chat = AppStart.started();
        assertEquals(PrivateConversationActivity.class.getName(), chat.getComponent().getClassName());
        // follows(me) holds the ids that the reader follows, so the author's id there shows that
        // the follow reached the server.
        assertTrue(state.follows(me.userId).contains(author.userId));
    }

    /** A reader's own comment under a diary's body is deleted from its more sheet, on the server too. */
    @Test
    public void aReaderDeletesTheirOwnCommentFromItsMoreSheet() throws Exception {
        ApiState state = AppStart.server.state;
        // signIn signs the reader in without opening the main screen; the detail screen is opened
        // directly by its route instead.
        ApiState.User me = AppStart.signIn(state.addUser("留言的人"));
        ApiState.Diary diary = DiaryDetailActivityTest.diary(state.addUser("写雪的人"), "窗外下雪了");
        // The comment is seeded on the server before the detail screen loads it.
        state.addComment(3, diary.diaryId, diary.userId, me.userId, "好大的雪");
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        DiaryDetailActivity detail = (DiaryDetailActivity) AppStart.start(AppStart.started()).get();
        // mCommentAdapter is null until the detail screen builds it, so the null check must come
        // before the emptiness check.
        assertTrue(AppStart.settle(() -> detail.mCommentAdapter != null && !detail.mCommentAdapter.comments.isEmpty(), 15000));
        // the reader scrolls past the diary's body and the comments' header to the first comment
        RecyclerView list = detail.mBinding.recyclerView;
        list.scrollToPosition(2);
        View[] found = new View[1];
        assertTrue(AppStart.settle(() -> {
            // Each poll measures and lays out the list at a fixed 1080 by 1920 size, so that the
            // rows scrolled to are bound and their texts can be found.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The found view goes through a one-element array because the lambda cannot assign a
            // local variable.
            return (found[0] = AppStart.findText(list, "好大的雪")) != null;
        }, 5000));
        View row = found[0];
        while (row.findViewById(R.id.like_icon) == null) row = (View) row.getParent();
        // On a comment row the like_icon opens the more sheet, which the sheet lookup on the next
        // line relies on.
        row.findViewById(R.id.like_icon).performClick();
        View delete = ShareDialogFragmentTest.shown(detail, "CommonActionDialogFragment").requireView().findViewById(R.id.delete_button);
        assertTrue(delete.isShown());
        delete.performClick();
        // The comment must be gone from both the server's list and the screen's adapter.
        assertTrue(AppStart.settle(() -> state.comments.stream().noneMatch(c -> "好大的雪".equals(c.content)), 10000));
        assertTrue(AppStart.settle(() -> detail.mCommentAdapter.comments.isEmpty(), 5000));
    }
}
