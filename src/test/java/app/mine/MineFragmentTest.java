/*
 * Tests of the Mine tab that run under Robolectric against a server whose state each test seeds
 * through ApiState before signing in with AppStart.signedInMain. Each test opens the Mine tab,
 * then polls the views with AppStart.settle until the expected text appears, since the screens
 * load over the network asynchronously. Some tests follow a tap into the next activity by passing
 * AppStart.started() to AppStart.start. They then check either the texts shown or the server state
 * that the tap changed. The server starts once for the class, and every test runs in a fresh app
 * process, so seeded users and red dots do not carry over between tests.
 */
package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import apiserver.ApiState;

import app.diary.DiaryListFragment;
import app.dialog.personal.SkinDialogFragment;
import app.scrap2.ScrapSheetListFragment;
import app.scrap5.FavoriteSheet;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.FriendActivity;
import com.zhy.qianyan.ui.message.FriendListFragment;
import com.zhy.qianyan.ui.setting.FavoriteActivity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: the signed-in account as the stand-in server holds it, and its shortcuts to the favourites and the QR code, with their red dots. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MineFragmentTest {

    /**
     * Runs both before and after each test, so a test starts with a new process and leaves none of
     * its state behind for the next one.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Starts the server once for the whole class, while each test adds only its own users to its
     * state.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void mineTabShowsTheSignedInAccountAndItsCounts() throws Exception {
        // Me follows two users, and three users follow me, of whom only 阿树 is followed back; the
        // counts on the tab are derived from these links.
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User friend = state.addUser("阿树");
        ApiState.User star = state.addUser("星星");
        me.focus.add(friend.userId);
        me.focus.add(star.userId);
        friend.focus.add(me.userId);
        state.addUser("阿迷").focus.add(me.userId);
        state.addUser("阿粉").focus.add(me.userId);
        // three diaries, one of them in the recycle bin, and a sheet
        for (int i = 0; i < 3; i++) state.addDiary(me.userId).status = i == 2 ? 0 : 1;
        // The sheet needs a book to belong to, so a book is made first and its id is passed in.
        state.addSheet(me.userId, state.addBook(me.userId).bookId);

        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        // its name; two diaries and a sheet; three followers (two followed), one of them mutual
        int[] views = {R.id.nickname, R.id.diary, R.id.scrap, R.id.qy_friend, R.id.friend};
        // Read in the order of views: the name, 2 diaries (the third has status 0), 1 sheet, 3
        // followers and 1 mutual friend (阿树).
        List<String> shown = Arrays.asList("小言", "2", "1", "3", "1");
        // Keeps polling for up to 10 s until all five views hold these texts at once, because the
        // counts arrive after the name.
        assertTrue(AppStart.settle(() -> shown.equals(Arrays.stream(views).mapToObj(id -> ((TextView) main.findViewById(id)).getText().toString()).collect(Collectors.toList())), 10000));

        // the followers' count opens the fans page, which lists those three and not the one only followed
        main.findViewById(R.id.qy_friend_layout).performClick();
        FriendActivity friends = (FriendActivity) AppStart.start(AppStart.started()).get();
        Supplier<View> list = () -> {
            // Looks up the shown page by the tag "f" plus the pager's current item, which is how
            // ViewPager2's FragmentStateAdapter tags its fragments when item ids equal positions.
            FriendListFragment page = (FriendListFragment) friends.getSupportFragmentManager().findFragmentByTag("f" + friends.binding.pager.getCurrentItem());
            // Yields null until the page and its binding exist, so the settle below keeps polling
            // instead of failing.
            return page == null || page.getBinding() == null ? null : page.getBinding().recyclerView;
        };
        assertTrue(AppStart.settle(() -> list.get() != null && Stream.of("阿树", "阿迷", "阿粉").allMatch(name -> AppStart.findText(list.get(), name) != null), 10000));
        // The fans page is the pager's second item (index 1), which is the one the followers'
        // count opens to.
        assertEquals(1, friends.binding.pager.getCurrentItem());
        // 星星 is followed by me but does not follow me back, so it is absent from the fans list.
        assertNull(AppStart.findText(list.get(), "星星"));
    }

    /** The 我的二维码 entry shows the account's own invite code, the one the server takes from others. */
    @Test
    public void qrCodeEntryShowsTheOwnInviteCode() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小码");
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        // The click is retried inside settle because the entry is not on screen until the tab has
        // loaded.
        assertTrue(AppStart.settle(() -> AppStart.clickText(main.getWindow().getDecorView(), "我的二维码"), 10000));
        Activity qr = AppStart.start(AppStart.started()).get();
        TextView code = qr.findViewById(R.id.code_text);
        assertTrue(AppStart.settle(() -> code.getText().length() > 0, 10000));
        // inviteCodes maps each code to its user id, so the shown code must map back to this
        // account; the id is boxed to compare it with the map's value.
        assertEquals(Integer.valueOf(me.userId), state.inviteCodes.get(code.getText().toString()));
    }

    /** The 收藏 shortcut opens the favourites, whose tabs, named for their pages, show the collections and sheets the account keeps. */
    @Test
    public void favouritesShortcutListsTheKeptCollectionsAndSheets() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小藏");
        int author = state.addUser("写文的人").userId;
        // Both collections are given the same tag and status, so only the favourite link set below
        // tells them apart.
        for (String name : new String[] {"收着的文集", "没收的文集"}) {
            ApiState.Collection collection = state.addCollection(author);
            collection.name = name;
            collection.tagId = 11;
            collection.status = 1;
        }
        state.collections.values().stream().filter(c -> c.name.equals("收着的文集")).findFirst().get().favoredBy.add(me.userId);
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        // the shortcut row's, not the home tab's title of the same name
        assertTrue(AppStart.settle(() -> AppStart.findText(main.getWindow().getDecorView(), "我的账户") != null, 10000));
        // Two levels above the 我的账户 title is the shortcut row, and clicking inside it avoids any
        // other 收藏 text on the screen.
        assertTrue(AppStart.clickText((View) AppStart.findText(main.getWindow().getDecorView(), "我的账户").getParent().getParent(), "收藏"));
        FavoriteActivity favourites = (FavoriteActivity) AppStart.start(AppStart.started()).get();
        // each tab is named for its page: 文集 the kept collections, 日记 the diaries, 手帐 the sheets
        assertTrue(AppStart.clickText(favourites.mBinding.contentContainer, "文集"));
        // The kept collection must appear, and the other one must not, which shows the page
        // filters by favoredBy and not by tag.
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(favourites).contains("收着的文集"), 15000));
        assertFalse(AppStart.visibleTexts(favourites).contains("没收的文集"));
        assertTrue(AppStart.clickText(favourites.mBinding.contentContainer, "日记"));
        // The content pager is found through spacerView, and its current item picks the fragment's
        // "f"-prefixed tag.
        int shown = ((ViewPager2) favourites.mBinding.spacerView).getCurrentItem();
        assertTrue(favourites.getSupportFragmentManager().findFragmentByTag("f" + shown) instanceof DiaryListFragment);

        // the sheets page lists the sheet kept; its menu takes it off the favourites
        ApiState.Book book = state.addBook(author);
        book.name = "公开的本子";
        book.coverId = 1;
        book.tagId = 1;
        ApiState.Sheet kept = null;
        for (String name : new String[] {"收着的一页", "没收的一页"}) {
            ApiState.Sheet sheet = state.addSheet(author, book.bookId);
            sheet.name = name;
            sheet.zipUrl = "";
            sheet.createTime = "2026-07-01 10:00:00";
            // Only the first sheet, 收着的一页, is kept, so the second one serves as the control that
            // must not be listed.
            if (kept == null) kept = sheet;
        }
        kept.favoredBy.add(me.userId);
        assertTrue(AppStart.clickText(favourites.mBinding.contentContainer, "手帐"));
        ScrapSheetListFragment sheets = AppStart.fragment(favourites, ScrapSheetListFragment.class);
        View row = AppStart.row(sheets.requireView().findViewById(R.id.recycler_view), "收着的一页");
        // On failure, the message lists the texts that were visible so the missing row can be
        // seen.
        assertNotNull(String.valueOf(AppStart.visibleTexts(favourites)), row);
        // The row's check icon opens the FavoriteSheet menu that is looked up below.
        row.findViewById(R.id.iv_check).performClick();
        assertFalse(AppStart.visibleTexts(favourites).contains("没收的一页"));
        FavoriteSheet menu = AppStart.fragment(favourites, FavoriteSheet.class);
        assertTrue(AppStart.clickText(menu.requireView(), "取消收藏"));
        // kept is reassigned in the loop, so the lambda below needs this effectively final copy.
        ApiState.Sheet unkept = kept;
        // Waits until the server's favoredBy set is empty and the confirming toast has been shown.
        assertTrue(AppStart.settle(() -> unkept.favoredBy.isEmpty() && "已经取消收藏".equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    /** The QR code screen's change-skin opens the world skins; the one picked is bought with candy and put in use. */
    @Test
    public void aWorldSkinIsBoughtWithCandyAndPutInUse() throws Exception {
        // The skin is seeded as a raw goods map with the keys the skin dialog reads; it is in
        // column 8 and costs 20.0 candy.
        ApiState state = AppStart.server.state;
        Map<String, Object> skin = new LinkedHashMap<>();
        skin.put("id", 601);
        skin.put("name", "星河");
        // Each text field is present in the map, so none of them is missing when the goods are
        // read.
        for (String text : new String[] {"icon", "img", "desc", "privilege_type_desc", "corner_marker", "recommendation"}) skin.put(text, "");
        skin.put("col_id", 8);
        skin.put("mode", 1);
        skin.put("pay_newcoin_unit", 1);
        skin.put("pay_newcoin_val", 20.0);
        state.goods.add(skin);
        ApiState.User me = state.addUser("换肤的人");
        // A balance of 50 covers the price of 20.0, leaving 30 after the purchase.
        me.balance = 50;
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        assertTrue(AppStart.settle(() -> AppStart.clickText(main.getWindow().getDecorView(), "我的二维码"), 10000));
        FragmentActivity qr = (FragmentActivity) AppStart.start(AppStart.started()).get();
        qr.findViewById(R.id.tv_change_skin).performClick();
        SkinDialogFragment skins = AppStart.fragment(qr, SkinDialogFragment.class);
        // The dialog picks its selected goods only after the list loads, and the buy tap needs
        // that selection.
        assertTrue(AppStart.settle(() -> skins.selectedGoods != null, 15000));
        skins.requireView().findViewById(R.id.title_text).performClick();
        // goodsInUse maps each user to their column-to-goods map; getOrDefault avoids a null
        // before the purchase, and column 8 must then hold 601.
        assertTrue(AppStart.settle(() -> Integer.valueOf(601).equals(state.goodsInUse.getOrDefault(me.userId, Map.of()).get(8)), 15000));
        // 50 minus 20 gives 30; the delta of 0 requires an exact match.
        assertEquals(30, me.balance, 0);
    }

    /** A shortcut's red dot counts the new things behind it, and its tap clears the dot on the server. */
    @Test
    public void aShortcutsRedDotIsClearedByItsTap() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小点");
        // The server reports 3 new items under the key shortcut_4, which the 收藏 shortcut shows as
        // its dot.
        state.redDots.put(me.userId, new LinkedHashMap<>(Map.of("shortcut_4", 3)));
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        assertTrue(AppStart.settle(() -> AppStart.findText(main.getWindow().getDecorView(), "我的账户") != null, 10000));
        View row = (View) AppStart.findText(main.getWindow().getDecorView(), "我的账户").getParent().getParent();
        // The parent of the 收藏 label holds both the label and its dot count, so the 3 is searched
        // for only there.
        View favourites = (View) AppStart.findText(row, "收藏").getParent();
        assertNotNull(AppStart.findText(favourites, "3"));

        assertTrue(AppStart.clickText(favourites, "收藏"));
        // The tap must make the server drop the shortcut_4 key for this user, not merely set it to
        // zero.
        assertTrue(AppStart.settle(() -> !state.redDots.get(me.userId).containsKey("shortcut_4"), 10000));
    }
}
