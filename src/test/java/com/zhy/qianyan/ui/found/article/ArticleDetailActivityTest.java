/*
 * Tests the article reader for collections against the test server. Priced collections must be
 * paid in candies through a confirm dialog before the reader opens, whether they are reached from
 * the article tab's list or from its rank card. A collection the user has already paid for opens
 * without the dialog, and a user short of candy is sent to a charge dialog instead. Other tests
 * open the reader directly by its DRouter route with a coll_id and exercise likes, favourites,
 * comments, reports, sharing with a friend, and every page template. The checks read both the
 * screen and the server's ApiState, such as balances, paidBy, likes, favoredBy, comments and
 * reports.
 */
package com.zhy.qianyan.ui.found.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import app.article.collection.ArticleStatsFragment;
import app.article.collection.ArticleTabFragmentTest;
import app.comment.CommentInputDialogFragment;
import app.comment.CommentInputFragment;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.ShareToFriendActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A priced collection is paid for in candies before it is read; the reader likes it, keeps it among the favourites and lets it go again, and comments on it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /**
     * One server serves every test in the class, and each test adds its own users and collections.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        // A new app process per test drops the sign-in and any dialog left over from the test
        // before.
        AppStart.newProcess();
    }

    /**
     * Signs in, opens the article page from the main screen and returns its collection list, which
     * the payment tests tap.
     */
    private static RecyclerView articleTab(ApiState.User me) throws Exception {
        Activity main = AppStart.signedInMain(me);
        ArticleTabFragmentTest.articlePage(main);
        return ArticleTabFragmentTest.articleList(main);
    }

    /** The pay sheet's question after a tap on the collection, once it shows. */
    private static Dialog payQuestion(RecyclerView tab, String name) {
        // a tap that no listener takes does nothing, so it is given again until one takes it
        assertTrue(AppStart.settle(() -> AppStart.clickText(AppStart.row(tab, name), name), 15000));
        // The dialog must both be showing and carry the price text for 5 candies, which matches
        // the payNum that the callers set.
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "该文集需要付费，5糖豆即可浏览") != null, 15000));
        return AppStart.showingDialog();
    }

    @Test
    public void pricedCollectionIsPaidBeforeItIsRead() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, author.userId, 11, "秘密", "付费的字");
        // A payNum above zero makes the collection priced, and that is what brings up the pay
        // dialog on a tap.
        collection.payNum = 5;

        // Eight candies cover the price of 5, so the confirm goes through and the reader opens.
        me.balance = 8;
        RecyclerView tab = articleTab(me);
        assertTrue(AppStart.clickText(payQuestion(tab, "秘密").getWindow().getDecorView(), "确定"));
        Activity reader = AppStart.start(AppStart.started()).get();
        assertTrue(collection.paidBy.contains(me.userId));
        // The balance is compared with a delta of 0, so it must be exactly 8 − 5 = 3 after the
        // payment.
        assertEquals(3, me.balance, 0);
        // The price paid is counted on the collection as candy, so one purchase of 5 gives 5.
        assertEquals(5, collection.candy);
        RecyclerView pages = reader.findViewById(2131297749);
        // The paid page is at position 1, after the first row, so the list is scrolled there
        // before the row is looked up.
        pages.scrollToPosition(1);
        assertNotNull(AppStart.row(pages, "付费的字"));
    }

    @Test
    public void rankCardsPricedCollectionIsPaidBeforeItIsRead() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "榜首", "付费的字");
        collection.payNum = 5;

        me.balance = 8;
        Activity main = AppStart.signedInMain(me);
        ArticleTabFragmentTest.articlePage(main);
        assertNotNull(AppStart.row(ArticleTabFragmentTest.articleList(main), "榜首"));
        // the article page's rank card names the collection first; a tap on its picture asks for its price
        ArticleStatsFragment rank = AppStart.fragment(main, ArticleStatsFragment.class);
        // The rank card binds asynchronously, so its first name slot is polled until it reads 榜首
        // before its picture is tapped.
        assertTrue(AppStart.settle(() -> "榜首".contentEquals(((TextView) rank.requireView().findViewById(R.id.name0)).getText()), 15000));
        rank.requireView().findViewById(R.id.icon0).performClick();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), "该文集需要付费，5糖豆即可浏览") != null, 15000));
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "确定"));
        Activity reader = AppStart.start(AppStart.started()).get();
        assertTrue(collection.paidBy.contains(me.userId));
        // The reader must be opened on this collection; a missing extra reads as 0 and would not
        // match.
        assertEquals(collection.collId, reader.getIntent().getIntExtra("coll_id", 0));
    }

    @Test
    public void collectionPaidBeforeOpensWithoutAsking() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "旧账", "付费的字");
        collection.payNum = 5;
        // Marking the user as already paid is what the test relies on to skip the pay dialog.
        collection.paidBy.add(me.userId);

        me.balance = 8;
        RecyclerView tab = articleTab(me);
        // a tap that no listener takes does nothing, so it is given again until one takes it
        assertTrue(AppStart.settle(() -> AppStart.clickText(AppStart.row(tab, "旧账"), "旧账"), 15000));
        Activity reader = AppStart.start(AppStart.started()).get();
        // No dialog may be showing once the reader has started, and the unchanged balance of 8
        // shows that nothing was charged again.
        assertNull(AppStart.showingDialog());
        assertEquals(8, me.balance, 0);
        RecyclerView pages = reader.findViewById(2131297749);
        pages.scrollToPosition(1);
        assertNotNull(AppStart.row(pages, "付费的字"));
    }

    @Test
    public void readerShortOfCandyIsOfferedACharge() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "秘密", "付费的字");
        collection.payNum = 5;

        // Two candies are less than the price of 5, so confirming must not pay.
        me.balance = 2;
        Activity main = AppStart.signedInMain(me);
        ArticleTabFragmentTest.articlePage(main);
        RecyclerView tab = ArticleTabFragmentTest.articleList(main);
        assertTrue(AppStart.clickText(payQuestion(tab, "秘密").getWindow().getDecorView(), "确定"));
        // The charge offer is a fragment on the main activity, found by its tag once it appears.
        assertTrue(AppStart.settle(() -> ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("CoinChargeDialogFragment") != null, 15000));
        assertTrue(ShadowToast.showedToast("账户余额不足，请充值~"));
        // Neither side of the payment may happen: the user stays out of paidBy and keeps all 2
        // candies.
        assertFalse(collection.paidBy.contains(me.userId));
        assertEquals(2, me.balance, 0);
    }

    /** Each page template that the reader binds through its common views shows the page's words. */
    @Test
    public void everyPageTemplateShowsItsWords() throws Exception {
        ApiState state = AppStart.server.state;
        AppStart.signIn(state.addUser("小言"));
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "春日", "第一页的字");
        // Each template number gets one extra page, and the template number also appears in that
        // page's text, so a wrong binding shows up as missing text.
        int[] templates = {3, 4, 5, 7, 8, 9};
        for (int template : templates) {
            // Page ids are made unique per template, for example collId-t3 for template 3.
            ApiState.Page page = new ApiState.Page(collection.collId + "-t" + template);
            page.template = template;
            page.content = "模板" + template + "的字";
            // Status 1 is set on every added page, the same value that the publish test later
            // expects on a published page.
            page.status = 1;
            collection.pages.add(page);
        }

        // The route opens the reader straight on the collection, so no list tap or payment is
        // involved.
        com.didi.drouter.api.DRouter.build("qianyan://app/app/article").putExtra("coll_id", collection.collId).start(null, null);
        Activity reader = AppStart.start(AppStart.started()).get();
        RecyclerView pages = reader.findViewById(2131297749);
        for (int i = 0; i < templates.length; i++) {
            // Positions 0 and 1 hold the collection's first rows, so the added pages start at 2:
            // template 3 is at position 2 and template 9 at position 7.
            int position = i + 2;
            String words = "模板" + templates[i] + "的字";
            // The message names the words that were looked for, and the scroll is repeated inside
            // the poll so the row is bound again on each attempt.
            assertTrue(words, AppStart.settle(() -> {
                pages.scrollToPosition(position);
                View shown = AppStart.findText(pages, words);
                // The text must be on screen, not just present in a view that is hidden.
                return shown != null && shown.isShown();
            }, 15000));
        }
    }

    @Test
    public void readerLikesTheCollectionKeepsItAndLetsItGo() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "春日", "第一页的字");

        com.didi.drouter.api.DRouter.build("qianyan://app/app/article").putExtra("coll_id", collection.collId).start(null, null);
        Activity reader = AppStart.start(AppStart.started()).get();
        TextView likes = reader.findViewById(2131297259);
        // The like count is waited on first, because it shows only once the collection's details
        // have loaded.
        assertTrue(AppStart.settle(() -> "0".contentEquals(likes.getText()), 15000));
        reader.findViewById(2131297255).performClick();
        assertTrue(AppStart.settle(() -> "1".contentEquals(likes.getText()), 15000));
        // The like must reach the server's state, not just the shown count.
        assertTrue(collection.likes.contains(me.userId));

        // the menu's sheet keeps it among my favourites
        reader.findViewById(2131296995).performClick();
        // The sheet helper returns an empty view until the sheet exists, so this poll keeps
        // tapping until the 收藏 item can be clicked.
        assertTrue(AppStart.settle(() -> AppStart.clickText(sheet(reader), "收藏"), 15000));
        assertTrue(AppStart.settle(() -> collection.favoredBy.contains(me.userId), 15000));
        // The activity's own detail must also flip to favourite, since the next menu tap offers
        // 取消收藏 based on it.
        assertTrue(AppStart.settle(() -> ((ArticleDetailActivity) reader).articleDetail.getMyFavorite() == 1, 15000));

        // and the next time it offers to let it go
        reader.findViewById(2131296995).performClick();
        assertTrue(AppStart.settle(() -> AppStart.clickText(sheet(reader), "取消收藏"), 15000));
        assertTrue(AppStart.settle(() -> !collection.favoredBy.contains(me.userId), 15000));
    }

    @Test
    public void readerCommentsOnTheCollection() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "春日", "第一页的字");

        com.didi.drouter.api.DRouter.build("qianyan://app/app/article").putExtra("coll_id", collection.collId).start(null, null);
        Activity reader = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> "0".contentEquals(((TextView) reader.findViewById(2131297259)).getText()), 15000));
        // the comment icon opens the sheet; its input hint opens the input
        reader.findViewById(2131296709).performClick();
        // The comment sheet is found by its tag right after the click and is used without a null
        // check, so it must already be added at this point.
        CommentInputFragment sheet = (CommentInputFragment) ((FragmentActivity) reader).getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        sheet.binding.inputHint.performClick();
        // The input dialog is a child of the sheet, so it is looked for in the sheet's child
        // fragment manager.
        assertTrue(AppStart.settle(() -> sheet.getChildFragmentManager().findFragmentByTag("CommentInputDialog") != null, 5000));
        CommentInputDialogFragment input = (CommentInputDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("CommentInputDialog");
        input.binding.etInput.setText("写得真好");
        input.binding.tvSend.performClick();
        // One item in the sheet's adapter means the sent comment came back into the list.
        assertTrue(AppStart.settle(() -> sheet.mCommentAdapter.getItemCount() == 1, 15000));
        // Only one comment exists in the state, so the first one is the comment just sent; it must
        // carry type 2 and point to this collection's id.
        ApiState.Comment held = state.comments.get(0);
        assertEquals(2, held.type);
        assertEquals(collection.collId, held.targetId);
        assertEquals("写得真好", held.content);
    }

    /** The title bar's report icon (shown with its art) reports the collection for the reason picked. */
    @Test
    public void readerReportsTheCollection() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "春日", "第一页的字");

        com.didi.drouter.api.DRouter.build("qianyan://app/app/article").putExtra("coll_id", collection.collId).start(null, null);
        FragmentActivity reader = (FragmentActivity) AppStart.start(AppStart.started()).get();
        ImageView icon = reader.findViewById(R.id.menu_icon);
        // The icon must have a drawable, which confirms that its art was set and not just the
        // view.
        assertNotNull(icon.getDrawable());
        icon.performClick();
        // The condition never holds, so the call only gives the report dialog up to 200 ms to be
        // added; its result is ignored.
        AppStart.settle(() -> false, 200);
        DialogFragment report = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("ReportDialogFragment");
        // The reason is picked by its label before the dialog's submit view is tapped.
        assertTrue(AppStart.clickText(report.requireView(), "抄袭"));
        report.requireView().findViewById(R.id.submitView).performClick();
        assertTrue(AppStart.settle(() -> !state.reports.isEmpty(), 15000));
        // The report must match this exact map, with the collection's id sent as a string and the
        // reporter's user id.
        assertEquals(Map.of("obj_type", 2001, "obj_id", String.valueOf(collection.collId), "type", 4, "user_id", me.userId), state.reports.get(0));
    }

    /** The share icon's sheet sends the collection's card to a friend's chat. */
    @Test
    public void readerSharesTheCollectionWithAFriend() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("好友小林");
        // Each follows the other, so the friend shows in the share list's friends.
        state.follows(me.userId).add(friend.userId);
        state.follows(friend.userId).add(me.userId);
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "春日", "第一页的字");
        // an earlier test's account leaves the chat; the app signs this one in
        NIMClient.getService(AuthService.class).logout();
        AppStart.signedInMain(me);
        // The chat must be signed in as this user, whose account is the user id as a string,
        // before sharing can send to a chat.
        assertTrue(AppStart.settle(() -> String.valueOf(me.userId).equals(ImServer.get().account()), 10000));

        com.didi.drouter.api.DRouter.build("qianyan://app/app/article").putExtra("coll_id", collection.collId).start(null, null);
        FragmentActivity reader = (FragmentActivity) AppStart.start(AppStart.started()).get();
        // The share icon is tapped only once the detail has loaded, since the card it shares comes
        // from that detail.
        assertTrue(AppStart.settle(() -> ((ArticleDetailActivity) reader).articleDetail != null, 15000));
        reader.findViewById(R.id.setup_icon).performClick();
        Fragment share = reader.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        assertTrue(AppStart.settle(() -> AppStart.clickText(share.requireView(), "好友"), 5000));
        ShareToFriendActivityTest.sendsToTheFriendsChat(me, friend);
    }

    /**
     * Returns a blank view while the favourite sheet or its view does not exist yet, so clickText
     * finds nothing and the polling callers try again instead of failing on null.
     */
    private static View sheet(Activity reader) {
        androidx.fragment.app.Fragment sheet = ((androidx.fragment.app.FragmentActivity) reader).getSupportFragmentManager().findFragmentByTag("FavoriteSheet");
        return sheet == null || sheet.getView() == null ? new View(reader) : sheet.getView();
    }
}
