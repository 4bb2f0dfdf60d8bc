package com.zhy.qianyan.ui.scrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import app.scrap2.ScrapHomeFragmentTest;
import app.scrap5.ChooseBookDialogFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The scrap canvas editor (issue 10, Q4), reached from a book's page and its template list. */
@RunWith(RobolectricTestRunner.class)
public class EditScrapActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private ApiState.Book book;

    /** A signed-in user with one book, in the editor of a new sheet for it. */
    private Activity editor(String nickname) throws Exception {
        book = ScrapHomeFragmentTest.signedInWithBook(nickname, "旅行本");
        Activity page = ScrapHomeFragmentTest.openBook(ScrapHomeFragmentTest.scrapHome(), 0);
        page.findViewById(R.id.button).performClick();
        Activity templates = AppStart.start(AppStart.started()).get();
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        assertTrue(AppStart.settle(() -> list.getChildCount() > 0, 5000));
        list.getChildAt(0).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        AppStart.settle(() -> false, 500);
        return editor;
    }

    private static void addText(Activity editor, String text) {
        // the tool bar's fourth tool adds a text
        ((RecyclerView) editor.findViewById(R.id.rv)).getChildAt(3).performClick();
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        editor.findViewById(R.id.save).performClick();
        AppStart.settle(() -> false, 500);
    }

    @Test
    public void textSheetIsPublishedIntoItsBook() throws Exception {
        Activity editor = editor("拼贴");
        addText(editor, "第一页");
        ((EditText) editor.findViewById(R.id.title_edit)).setText("周末");
        editor.findViewById(R.id.menu_view).performClick();
        assertTrue(AppStart.settle(() -> AppStart.server.state.sheets.values().stream().anyMatch(s -> s.bookId == book.bookId), 15000));
        ApiState.Sheet sheet = AppStart.server.state.sheets.values().stream().filter(s -> s.bookId == book.bookId).findFirst().get();
        assertEquals("周末", sheet.name);
        assertEquals(1, sheet.paperCount);
        assertEquals(1, sheet.shortcuts.size());
        assertTrue(sheet.zipUrl.endsWith(".zip"));

        Activity page = ScrapHomeFragmentTest.openBook(ScrapHomeFragmentTest.scrapHome(), 0);
        assertTrue("the sheet shows in its book", AppStart.settle(() -> AppStart.visibleTexts(page).contains("周末"), 5000));
    }

    @Test
    public void textAddedToANewSheetComesBackAsItsBooksDraft() throws Exception {
        Activity editor = editor("草稿人");
        addText(editor, "没写完的一页");
        editor.finish();

        // the scrap home's new scrap asks for a book, and the book's draft opens with its text
        Activity home = ScrapHomeFragmentTest.scrapHome();
        home.findViewById(R.id.create_draft_box).performClick();
        ChooseBookDialogFragment choose = AppStart.fragment(home, ChooseBookDialogFragment.class);
        RecyclerView books = choose.requireView().findViewById(R.id.recycler_View);
        assertTrue(AppStart.settle(() -> {
            books.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            books.layout(0, 0, 1080, 600);
            return books.getChildCount() > 0;
        }, 10000));
        books.getChildAt(0).performClick();
        choose.requireView().findViewById(R.id.next).performClick();
        Activity again = AppStart.start(AppStart.started()).get();
        assertEquals(EditScrapActivity.class, again.getClass());
        assertTrue(AppStart.settle(() -> AppStart.findText(again.getWindow().getDecorView(), "没写完的一页") != null, 10000));
    }

    @Test
    public void untitledOrEmptySheetIsNotPublished() throws Exception {
        Activity editor = editor("空页");
        editor.findViewById(R.id.menu_view).performClick();
        assertTrue(AppStart.settle(() -> editor.getString(R.string.missing_title).equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) editor.findViewById(R.id.title_edit)).setText("空");
        editor.findViewById(R.id.menu_view).performClick();
        assertTrue(AppStart.settle(() -> editor.getString(R.string.scrap_empty).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppStart.server.state.sheets.values().stream().noneMatch(s -> s.bookId == book.bookId));
    }
}
