/*
 * Robolectric tests that put users, books and sheets into the state of the API server run by
 * AppStart. Each test opens the sheet detail through a real entry point (the book's page, a feed
 * card or an author's home) and clicks its views. It then checks both what the screen shows and
 * what the server state records. AppStart.serve runs once for the class and AppStart.newProcess
 * runs before each test. Most tests go through sheetDetail, which needs a book from
 * ScrapHomeFragmentTest.signedInWithBook, and every wait is an AppStart.settle condition with a
 * timeout in milliseconds, asserted true.
 */
package com.zhy.qianyan.ui.scrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiState;

import app.comment.CommentInputFragment;
import app.diary.adapter.RecommendScrapAdapter;
import app.dialog2.ActionSheetFragment;
import app.dialog2.ShareDialogFragment;
import app.navigation.RouteNavigator;
import app.scrap2.ScrapSheetListFragment;

import app.scrap2.ScrapHomeFragmentTest;

import com.zhy.qianyan.AppStart;
import com.google.gson.Gson;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.RecommendScrapItem;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

import com.netease.nimlib.ImServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A sheet's detail, opened from its book's page. */
@RunWith(RobolectricTestRunner.class)
public class ScrapDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** A sheet of the book with one paper, written at the given time. */
    private static ApiState.Sheet sheet(ApiState.Book book, String name, String createTime) {
        // addSheet files the sheet under the book's owner and book id in the server state, and the
        // fields are set on that server-side object itself, so tests can later read back what the
        // app changed on it, such as its status or favoredBy.
        ApiState.Sheet sheet = AppStart.server.state.addSheet(book.userId, book.bookId);
        sheet.name = name;
        sheet.paperCount = 1;
        sheet.zipUrl = "";
        // In these tests the create time sets the order: the later sheet lists first in the book,
        // yet it is numbered after the earlier one.
        sheet.createTime = createTime;
        return sheet;
    }

    /** A sheet "海边" in the book "夏天" of the signed-in "看手帐", opened from the book's page. */
    private static Activity sheetDetail(ApiState.Book book) throws Exception {
        ApiState.Sheet sheet = sheet(book, "海边", "2026-07-01 10:00:00");
        // The shortcut image URL is built on the test server's own base URL, so the sheet's
        // picture points at that server.
        sheet.shortcuts.add(AppStart.server.baseUrl() + "qyresource/img/2026/07/01/seaside.png");

        // Opens the first book (index 0) from the scrap home, then waits for its page to list "海边"
        // before clicking the first row; when the book has more than one sheet that row is the
        // newest, which here is "海边".
        Activity page = ScrapHomeFragmentTest.openBook(ScrapHomeFragmentTest.scrapHome(), 0);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("海边"), 5000));
        ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The intent fired by the click is taken from AppStart.started and launched, and the
        // detail only counts as open once the sheet, book and user names are all visible together.
        Activity detail = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).containsAll(java.util.List.of("海边", "夏天", "看手帐")), 5000));
        return detail;
    }

    @Test
    public void sheetOpensFromItsBook() throws Exception {
        // Passes as soon as sheetDetail's own waits succeed, so it checks only that the detail
        // opens with those three names.
        sheetDetail(ScrapHomeFragmentTest.signedInWithBook("看手帐", "夏天"));
    }

    @Test
    public void sheetOpensOnItsPageUnderItsPlaceInTheBook() throws Exception {
        ApiState.Book book = ScrapHomeFragmentTest.signedInWithBook("看手帐", "夏天");
        // An earlier sheet added before sheetDetail creates "海边" makes "海边" the book's second
        // sheet.
        sheet(book, "山里", "2026-06-01 10:00:00");
        Activity detail = sheetDetail(book);

        // the newer sheet is the book's second: its page shows first, the cover (without the sheet's edit and delete) before it
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(AppStart.findText(pager, "第2篇 · 日常"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete_icon).getVisibility());
        // Paging back to the cover checks that the header's icons follow the current page and not
        // just the page the detail opened on.
        pager.setCurrentItem(0);
        assertEquals(View.GONE, detail.findViewById(R.id.delete_icon).getVisibility());
    }

    @Test
    public void sheetOpensOnItsPageFromTheFeedsRecommendedScraps() throws Exception {
        ApiState.Book book = ScrapHomeFragmentTest.signedInWithBook("看手帐", "夏天");
        ApiState.Sheet first = sheet(book, "山里", "2026-06-01 10:00:00");
        first.shortcuts.add(AppStart.server.baseUrl() + "qyresource/img/2026/06/01/hills.png");
        // The newer sheet is created second, so the requested sheet is not the one listed first,
        // and landing on it shows the sheet id from the card is honoured.
        sheet(book, "海边", "2026-07-01 10:00:00");
        // The signed-in main activity serves as the adapter's context; the server user is looked
        // up by the book's owner id.
        Activity main = AppStart.signedInMain(AppStart.server.state.user(book.userId));

        // the feed's recommended-scraps card hands the detail only the book's and the sheet's ids
        RecommendScrapItem item = new Gson().fromJson("{\"book_id\":" + book.bookId + ",\"sheet_id\":" + first.sheetId + ",\"title\":\"山里\"}", RecommendScrapItem.class);
        RecommendScrapAdapter strip = new RecommendScrapAdapter((FragmentActivity) main, new ArrayList<>(List.of(item)));
        // The adapter is driven by hand: a bare FrameLayout parent with view type 0 makes the
        // card, binding position 0 attaches the single item, and clicking the card fires the
        // detail's intent.
        RecyclerView.ViewHolder card = strip.createViewHolder(new FrameLayout(main), 0);
        strip.bindViewHolder(card, 0);
        card.itemView.performClick();
        Activity detail = AppStart.start(AppStart.started()).get();

        // it opens on that sheet's page, the book's first sheet, though the book's newer sheet lists first
        assertTrue(AppStart.settle(() -> {
            ViewPager pager = detail.findViewById(R.id.view_pager);
            // The pager may not exist yet while the detail loads, hence the null check; page 1 is
            // the first sheet after the cover.
            return pager != null && pager.getCurrentItem() == 1 && AppStart.findText(pager, "第1篇 · 日常") != null;
        }, 10000));
    }

    @Test
    public void bookIsLikedFromItsSheetAndUnlikedAgain() throws Exception {
        ApiState.Book book = ScrapHomeFragmentTest.signedInWithBook("看手帐", "夏天");
        Activity detail = sheetDetail(book);
        // like_layout likes the book, not the sheet: the server's book.likedBy gains the signed-in
        // owner's id and the count reads 1, and a second click empties likedBy again.
        detail.findViewById(R.id.like_layout).performClick();
        assertTrue(AppStart.settle(() -> book.likedBy.contains(book.userId), 10000));
        assertTrue(AppStart.settle(() -> "1".equals(((TextView) detail.findViewById(R.id.like_count)).getText().toString()), 5000));
        detail.findViewById(R.id.like_layout).performClick();
        assertTrue(AppStart.settle(() -> book.likedBy.isEmpty(), 10000));
    }

    @Test
    public void ownerMovesTheSheetToTheRecycleBin() throws Exception {
        ApiState.Book book = ScrapHomeFragmentTest.signedInWithBook("看手帐", "夏天");
        Activity detail = sheetDetail(book);
        // Reducing to the last value yields the last sheet in the map's iteration order, taken
        // here as the one sheetDetail added.
        ApiState.Sheet sheet = AppStart.server.state.sheets.values().stream().reduce((first, last) -> last).get();

        // the owner's header offers delete, which asks first and then moves the sheet to the bin
        detail.findViewById(R.id.delete_icon).performClick();
        // The dialog's "好的" confirms the delete; the test then needs both the server-side status
        // to reach 0 and the detail to finish.
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "好的"));
        assertTrue(AppStart.settle(() -> sheet.status == 0, 10000));
        assertTrue(AppStart.settle(detail::isFinishing, 5000));
    }

    @Test
    public void readerKeepsAnotherUsersSheetAmongTheirFavourites() throws Exception {
        ApiState state = AppStart.server.state;
        // The author and the reader are different users, so the detail is seen as someone else's
        // sheet; the book's cover and tag ids are set before the reader signs in.
        ApiState.User author = state.addUser("贴纸控");
        ApiState.Book book = state.addBook(author.userId);
        book.name = "春游";
        book.coverId = 1;
        book.tagId = 1;
        ApiState.Sheet sheet = sheet(book, "樱花", "2026-04-01 10:00:00");
        ApiState.User reader = state.addUser("翻手帐的人");
        AppStart.signedInMain(reader);

        // the author's sheets on their home open the sheet, whose header's more sheet keeps it
        RouteNavigator.INSTANCE.openPersonalHome(author.userId, null);
        // The personal home's intent is launched like the others, and page 1 of its pager holds
        // the author's sheet list.
        PersonalHomeActivity home = (PersonalHomeActivity) AppStart.start(AppStart.started()).get();
        home.getMBinding().pager.setCurrentItem(1);
        ScrapSheetListFragment sheets = AppStart.fragment(home, ScrapSheetListFragment.class);
        assertTrue(AppStart.settle(() -> {
            // Each attempt idles the main looper by 16 ms before trying to click "樱花", giving the
            // list time to load; the wait ends when the click succeeds or 15000 ms pass.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.clickText(sheets.requireView(), "樱花");
        }, 15000));
        Activity detail = AppStart.start(AppStart.started()).get();
        // The author's name appearing marks the detail as loaded for another user's sheet.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(detail).contains("贴纸控"), 10000));
        detail.findViewById(R.id.share_icon).performClick();
        // share_icon opens an ActionSheetFragment rather than the share dialog; its "收藏" entry
        // must add the reader's id to the server's sheet.favoredBy.
        ActionSheetFragment more = AppStart.fragment(detail, ActionSheetFragment.class);
        assertTrue(AppStart.clickText(more.requireView(), "收藏"));
        assertTrue(AppStart.settle(() -> sheet.favoredBy.contains(reader.userId), 10000));
    }

    @Test
    public void bookIsSharedFromItsSheetIntoAFriendsChat() throws Exception {
        ApiState.Book book = ScrapHomeFragmentTest.signedInWithBook("看手帐", "夏天");
        ApiState.User friend = AppStart.server.state.addUser("手帐好友");
        // Follows are recorded both ways so the two users follow each other, and the owner's main
        // activity is started only after that; the IM account must be set before the detail opens.
        AppStart.server.state.follows(book.userId).add(friend.userId);
        AppStart.server.state.follows(friend.userId).add(book.userId);
        AppStart.signedInMain(AppStart.server.state.user(book.userId));
        assertTrue(AppStart.settle(() -> ImServer.get().account() != null, 10000));
        Activity detail = sheetDetail(book);

        // the bottom bar's share sheet sends the book's card to a friend, whose chat then opens
        detail.findViewById(R.id.send_icon).performClick();
        ShareDialogFragment share = AppStart.fragment(detail, ShareDialogFragment.class);
        RecyclerView channels = share.requireView().findViewById(R.id.recycler_view);
        // AppStart.row finds the channel row holding "好友" and its text is clicked; the friend list
        // opens as a new activity, where the friend's row is clicked and the confirm dialog's "发送"
        // sends the card.
        assertTrue(AppStart.clickText(AppStart.row(channels, "好友"), "好友"));
        Activity friends = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.clickText(AppStart.row(friends.findViewById(R.id.recycler_view), "手帐好友"), "手帐好友"));
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "发送"));
        Intent chat = AppStart.started();
        // The last intent started must target the private chat with the friend's id in user_id; a
        // missing extra reads as 0 and fails the check.
        assertEquals(PrivateConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.userId, chat.getIntExtra("user_id", 0));
    }

    @Test
    public void commentOnTheBookIsPostedFromItsSheet() throws Exception {
        ApiState.Book book = ScrapHomeFragmentTest.signedInWithBook("看手帐", "夏天");
        Activity detail = sheetDetail(book);
        detail.findViewById(R.id.reply_text).performClick();
        // reply_text shows the comment input as a fragment found by the tag
        // "CommentDialogFragment" and cast to CommentInputFragment, so both must match what the
        // app uses.
        CommentInputFragment sheet = (CommentInputFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        AppStart.sendComment(sheet, "好看的手帐");
        assertTrue(AppStart.settle(() -> sheet.mCommentAdapter.getItemCount() == 1, 10000));
        // The server must hold a comment of type 4 whose target id is the book's, not the sheet's,
        // carrying the sent text.
        assertTrue(AppStart.server.state.comments.stream().anyMatch(c -> c.type == 4 && c.targetId == book.bookId && "好看的手帐".equals(c.content)));
    }
}
