package com.zhy.qianyan.ui.found.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import app.article.collection.ArticleTabFragmentTest;
import app.ui.sheet.TagPickerSheet;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 11, G5–G8 and R2: my collections, a collection made with its tag, price and first page and published, and its page list. */
@RunWith(RobolectricTestRunner.class)
public class EditArticleCollectionActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The collection editor, opened from my collections, which the article tab's entry opens. */
    private static Activity collectionEditor(ApiState.User me) throws Exception {
        // the tab shows its entries once some collection is published
        ArticleTabFragmentTest.published(AppStart.server.state, AppStart.server.state.addUser("阿树").userId, 12, "旧事", "很久以前");
        Activity main = AppStart.signedInMain(me);
        View screen = ArticleTabFragmentTest.articlePage(main);
        assertTrue(AppStart.settle(() -> AppStart.clickText(screen, "我的文集"), 15000));
        Activity mine = AppStart.start(AppStart.started()).get();
        mine.findViewById(R.id.add_button).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        // the config's first tag is chosen
        assertTrue(AppStart.settle(() -> "随笔".contentEquals(((TextView) editor.findViewById(R.id.tag_text)).getText()), 15000));
        return editor;
    }

    @Test
    public void collectionIsMadeWithAPageAndPublished() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        Activity editor = collectionEditor(me);
        ((EditText) editor.findViewById(R.id.name_edit)).setText("春日");
        editor.findViewById(R.id.submit).performClick();

        // the new collection is a draft with its cover page, and its page list opens
        Intent listIntent = AppStart.started();
        ApiState.Collection collection = state.collections.get(listIntent.getIntExtra("coll_id", 0));
        assertEquals("春日", collection.name);
        assertEquals(11, collection.tagId);
        assertEquals(0, collection.status);
        Activity list = AppStart.start(listIntent).get();
        assertTrue(AppStart.settle(() -> "春日".contentEquals(((TextView) list.findViewById(R.id.title)).getText()), 15000));
        assertFalse("nothing new to publish", list.findViewById(R.id.submit_button).isEnabled());

        // a page of text, drawn and sent with its shot
        list.findViewById(R.id.add_page).performClick();
        Activity page = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> page.findViewById(R.id.input_field) != null, 15000));
        ((EditText) page.findViewById(R.id.input_field)).setText("第一页的字");
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "完成"));
        assertTrue(AppStart.settle(page::isFinishing, 15000));
        assertEquals(2, collection.pages.size());
        ApiState.Page written = collection.pages.get(1);
        assertEquals("第一页的字", written.content);
        assertEquals(10, written.template);
        assertNotEquals("", written.imgPreview);

        // back in the list the new page can be published
        AppStart.returnResult(list, page);
        assertTrue(AppStart.settle(() -> list.findViewById(R.id.submit_button).isEnabled(), 15000));
        list.findViewById(R.id.submit_button).performClick();
        assertTrue(AppStart.settle(list::isFinishing, 15000));
        assertEquals(1, collection.status);
        assertEquals(1, written.status);
        assertEquals("文集发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionWithoutANameIsNotMade() throws Exception {
        ApiState state = AppStart.server.state;
        Activity editor = collectionEditor(state.addUser("小言"));
        int before = state.collections.size();
        ((EditText) editor.findViewById(R.id.name_edit)).setText("  ");
        editor.findViewById(R.id.submit).performClick();
        AppStart.settle(() -> false, 500);
        assertEquals("文集名没有填写呀", ShadowToast.getTextOfLatestToast());
        assertEquals(before, state.collections.size());
    }

    @Test
    public void tagAndOwnPriceAreChosenInTheirSheets() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        Activity editor = collectionEditor(me);
        ((EditText) editor.findViewById(R.id.name_edit)).setText("秘密");
        FragmentManager fragments = ((FragmentActivity) editor).getSupportFragmentManager();

        // the tag sheet's wheel, settled on 故事 and confirmed
        editor.findViewById(R.id.tag_text).performClick();
        assertTrue(AppStart.settle(() -> fragments.findFragmentByTag("ArticleCollectionTagPickerDialogFragment") != null
                && fragments.findFragmentByTag("ArticleCollectionTagPickerDialogFragment").getView() != null, 15000));
        TagPickerSheet tags = (TagPickerSheet) fragments.findFragmentByTag("ArticleCollectionTagPickerDialogFragment");
        tags.onItemSelected(1);
        tags.getView().findViewById(R.id.confirm).performClick();
        assertTrue(AppStart.settle(() -> "故事".contentEquals(((TextView) editor.findViewById(R.id.tag_text)).getText()), 15000));

        // the last price opens the sheet for a price of one's own
        RecyclerView prices = editor.findViewById(R.id.recycler_view);
        prices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        prices.layout(0, 0, 1080, prices.getMeasuredHeight());
        prices.getChildAt(prices.getChildCount() - 1).performClick();
        assertTrue(AppStart.settle(() -> fragments.findFragmentByTag("EditArticleCollectionPriceDialog") != null
                && fragments.findFragmentByTag("EditArticleCollectionPriceDialog").getView() != null, 15000));
        EditText own = fragments.findFragmentByTag("EditArticleCollectionPriceDialog").getView().findViewById(R.id.inputField);
        own.setText("8");
        own.onEditorAction(EditorInfo.IME_ACTION_NEXT);

        editor.findViewById(R.id.submit).performClick();
        Intent listIntent = AppStart.started();
        ApiState.Collection collection = state.collections.get(listIntent.getIntExtra("coll_id", 0));
        assertEquals(12, collection.tagId);
        assertEquals(8, collection.payNum);
    }
}
