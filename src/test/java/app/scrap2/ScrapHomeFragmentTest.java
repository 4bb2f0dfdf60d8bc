/*
 * Tests the scrapbook home inside the editor screen: making, renaming, deleting and refusing
 * books, and picking a book's cover, tag and privacy. The public helpers open the home through the
 * router, wait for its list, and open a book's page or the book editor from it. The home's list
 * keeps a create row at position 0, so a book at position n is child n + 1. Each test signs in a
 * new user on the shared server, so books are filtered by user id. After a save, the editor must
 * finish, and the server's book is checked.
 */
package app.scrap2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;
import app.scrap5.ActionSheetFragment;
import app.scrap5.TagPickerDialog;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The scrapbook home: my books, a new book, a renamed book, a book's page. */
@RunWith(RobolectricTestRunner.class)
public class ScrapHomeFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The editor screen on its scrap tab, its first-use guide closed: the scrap home. */
    public static Activity scrapHome() throws Exception {
        // Index 1 opens the editor screen on its scrap tab.
        DRouter.build("qianyan://app/app/edit").putExtra("index", 1).start(ApplicationProvider.getApplicationContext());
        Activity edit = AppStart.start(AppStart.started()).get();
        // The first-use guide covers the home until it is tapped away.
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.guide_text) != null, 5000));
        edit.findViewById(R.id.guide_text).performClick();
        return edit;
    }

    /** A new user, signed in, with one book of the given name on the server. */
    public static ApiState.Book signedInWithBook(String nickname, String name) throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser(nickname));
        ApiState.Book book = AppStart.server.state.addBook(user.userId);
        book.name = name;
        book.coverId = 1;
        book.tagId = 1;
        return book;
    }

    /** The home's list once it shows my first books: the create row, then the books, then the load footer. */
    public static RecyclerView books(Activity home, int count) {
        assertTrue(AppStart.settle(() -> {
            RecyclerView list = home.findViewById(R.id.recycler_view);
            // Child 0 is the create row, so count books are shown once the list has more than
            // count children and child count has a cover; for count 1, child 1 must have a cover.
            return list != null && list.getChildCount() > count && (count == 0 || list.getChildAt(count).findViewById(R.id.cover_view) != null);
        }, 15000));
        return home.findViewById(R.id.recycler_view);
    }

    /** A book's page, opened from its cover on the home. */
    public static Activity openBook(Activity home, int position) throws Exception {
        // position + 1 skips the create row; openBook(home, 0) opens the first book.
        books(home, position + 1).getChildAt(position + 1).findViewById(R.id.cover_view).performClick();
        return AppStart.start(AppStart.started()).get();
    }

    /** The book editor, opened from the menu of the page of the book of that name, first on the home. */
    private static Activity editorFromPage(String name) throws Exception {
        Activity page = openBook(scrapHome(), 0);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains(name), 5000));
        page.findViewById(R.id.menu_icon).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        // the editor's tag list comes in one posted model, and a later post would hide the save's answer
        assertTrue(AppStart.settle(() -> !((EditScrapBookActivity) editor).getTags().isEmpty(), 5000));
        return editor;
    }

    private static Activity bookEditor(Activity home) throws Exception {
        // The create row's list icon opens the book editor for a new book.
        books(home, 0).getChildAt(0).findViewById(R.id.iv_list).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        // The editor is ready only after its tag request has reached the server.
        assertTrue(AppStart.settle(() -> AppStart.server.state.requests.contains("GET cnttag"), 5000));
        // A short wait with no condition lets the tag answer be posted before the test types.
        AppStart.settle(() -> false, 200);
        return editor;
    }

    @Test
    public void createdBookShowsOnTheHomeAndOpensItsPage() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("手帐"));
        Activity home = scrapHome();
        Activity editor = bookEditor(home);
        ((EditText) editor.findViewById(R.id.title_edit)).setText("我的本子");
        editor.findViewById(R.id.save_button).performClick();
        assertTrue("the editor closes", AppStart.settle(editor::isFinishing, 5000));
        ApiState.Book book = AppStart.server.state.books.values().stream().filter(b -> b.userId == user.userId).findFirst().get();
        assertEquals("我的本子", book.name);
        // A new book with no privacy picked is saved as private (1).
        assertEquals(1, book.isPrivate);

        // Hands the editor's result to the home so that the new book is listed before it is
        // opened.
        AppStart.returnResult(home, editor);
        Activity page = openBook(home, 0);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("我的本子"), 5000));
        // A new book's page shows a sheet count of 0.
        assertTrue(AppStart.visibleTexts(page).contains(page.getString(R.string.sheet_count, 0)));
    }

    @Test
    public void deletedBookGoesToTheRecycleBin() throws Exception {
        ApiState.Book book = signedInWithBook("删本", "旧本子");
        Activity editor = editorFromPage("旧本子");
        editor.findViewById(R.id.menu_icon).performClick();
        // Gives the delete confirmation dialog time to be added before it is looked up by its tag.
        AppStart.settle(() -> false, 200);
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("CommonDeleteDialogFragment");
        // The dialog's second button confirms the delete.
        confirm.requireView().findViewById(R.id.second_text).performClick();
        assertTrue("the editor closes", AppStart.settle(editor::isFinishing, 5000));
        // Status 0 marks the book as in the recycle bin.
        assertEquals("in the recycle bin", 0, book.status);
    }

    @Test
    public void bookIsRenamedFromItsPage() throws Exception {
        ApiState.Book book = signedInWithBook("改本", "旧名字");
        Activity editor = editorFromPage("旧名字");
        assertTrue(AppStart.settle(() -> "旧名字".equals(((EditText) editor.findViewById(R.id.title_edit)).getText().toString()), 5000));
        ((EditText) editor.findViewById(R.id.title_edit)).setText("新名字");
        editor.findViewById(R.id.save_button).performClick();
        assertTrue("the editor closes", AppStart.settle(editor::isFinishing, 5000));
        assertEquals("新名字", book.name);
        // Renaming leaves the cover as it was.
        assertEquals(1, book.coverId);
    }

    @Test
    public void bookWithoutNameIsRefused() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("无名"));
        Activity editor = bookEditor(scrapHome());
        editor.findViewById(R.id.save_button).performClick();
        // A save with an empty title only shows this warning toast.
        assertTrue(AppStart.settle(() -> editor.getString(R.string.scrap_warning2).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(editor.isFinishing());
        // The refused save must leave no book for this user on the server.
        assertTrue(AppStart.server.state.books.values().stream().noneMatch(b -> b.userId == user.userId));
    }

    @Test
    public void bookIsMadeWithTheCoverTheTagAndThePrivacyPickedForIt() throws Exception {
        ApiState.User user = AppStart.signIn(AppStart.server.state.addUser("封面人"));
        Activity home = scrapHome();
        Activity editor = bookEditor(home);
        ((EditText) editor.findViewById(R.id.title_edit)).setText("格子本");
        // the cover row opens the cover picker, whose finish hands the cover tapped there back
        editor.findViewById(R.id.cover_layout).performClick();
        Activity covers = AppStart.start(AppStart.started()).get();
        // Taps the cover named 格子 in the picker's list, then confirms with the menu text.
        AppStart.row(covers.findViewById(R.id.recycler_view), "格子").findViewById(R.id.avatar).performClick();
        covers.findViewById(R.id.menu_text).performClick();
        assertTrue(covers.isFinishing());
        // Passes the picker's result back to the editor, whose cover row then shows 格子.
        AppStart.returnResult(editor, covers);
        assertTrue(AppStart.findText(editor.getWindow().getDecorView(), "格子") != null);
        // the tag row's wheel, turned to the second tag and confirmed
        editor.findViewById(R.id.tag_layout).performClick();
        TagPickerDialog tags = AppStart.fragment(editor, TagPickerDialog.class);
        // Item 1 is the wheel's second tag, which the server then stores as tagId 2.
        tags.onItemSelected(1);
        tags.requireView().findViewById(R.id.confirm).performClick();
        // and made public on the privacy sheet
        editor.findViewById(R.id.privacy_layout).performClick();
        // The sheet's subtitle entry is the public choice, which gives isPrivate 0.
        AppStart.fragment(editor, ActionSheetFragment.class).requireView().findViewById(R.id.subtitle_view).performClick();
        editor.findViewById(R.id.save_button).performClick();
        assertTrue("the editor closes", AppStart.settle(editor::isFinishing, 5000));
        ApiState.Book book = AppStart.server.state.books.values().stream().filter(b -> b.userId == user.userId).findFirst().get();
        assertEquals(2, book.coverId);
        assertEquals(2, book.tagId);
        assertEquals(0, book.isPrivate);
    }
}
