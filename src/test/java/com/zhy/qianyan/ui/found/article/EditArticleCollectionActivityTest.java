/*
 * Tests the author's side of article collections against the test server: my collections with
 * their drafts, the collection editor, the page list and the page editor. Helpers seed a published
 * collection so that the article tab shows its 我的文集 entry, build drafts in ApiState, and open each
 * screen by a tap or a route. Every step that opens a screen takes the intent from
 * AppStart.started() and launches it, and a result from the page editor is handed back with
 * returnResult before the page list can save or publish. The assertions read ApiState for names,
 * tags, prices, statuses, pages and uploaded picture URLs, and read toasts for the messages.
 */
package com.zhy.qianyan.ui.found.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import app.dialog2.AlertDialogBuilder;
import app.ui.sheet.TagPickerSheet;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collections with their drafts, a collection made with its cropped cover, tag, price and first page and published, and its page list, where waiting pages are rewritten and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditArticleCollectionActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // One server runs for the whole class, and every test adds its own user.
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        // A new app process per test clears the sign-in and the screens left open by the test
        // before.
        AppStart.newProcess();
    }

    /** My collections, which the article tab's entry opens. */
    private static Activity mine(ApiState.User me) throws Exception {
        // the tab shows its entries once some collection is published
        ArticleTabFragmentTest.published(AppStart.server.state, AppStart.server.state.addUser("阿树").userId, 12, "旧事", "很久以前");
        // Signs in only after the seed collection exists, so the article page loads with its
        // entries.
        Activity main = AppStart.signedInMain(me);
        View screen = ArticleTabFragmentTest.articlePage(main);
        assertTrue(AppStart.settle(() -> AppStart.clickText(screen, "我的文集"), 15000));
        // The tap on 我的文集 is retried until it takes, and the screen it asked for is launched and
        // returned.
        return AppStart.start(AppStart.started()).get();
    }

    /** A draft of the author: its cover (the one that new collections get), then a page of text for each text, each waiting for the publish. */
    private static ApiState.Collection draft(ApiState state, int author, String name, String... texts) {
        // Tag 11 is the one the editor shows as 随笔, and no status is set, so the collection stays
        // a draft.
        ApiState.Collection collection = state.addCollection(author);
        collection.name = name;
        collection.tagId = 11;
        // The cover URL points at the server's static article_cover.png, which the editor also
        // gives to new collections.
        collection.coverUrl = AppStart.server.baseUrl() + "static/article_cover.png";
        // The cover page gets template 1 and status 1, so it counts as already published, while
        // the text pages after it keep their default status.
        ApiState.Page cover = new ApiState.Page(collection.collId + "-c");
        cover.template = 1;
        cover.status = 1;
        collection.pages.add(cover);
        for (String text : texts) {
            // Each text page's id ends with its index: the first text is collId-1 and the second
            // collId-2.
            ApiState.Page page = new ApiState.Page(collection.collId + "-" + collection.pages.size());
            page.template = 10;
            page.content = text;
            collection.pages.add(page);
        }
        return collection;
    }

    /** Confirms the deletion that the dialog asks about, once it shows. */
    private static void confirm() {
        // The click is made inside the poll, so it happens once an AlertDialogBuilder is showing,
        // and performClick returns true only if the positive button has a listener.
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() instanceof AlertDialogBuilder
                && ((AlertDialogBuilder) AppStart.showingDialog()).binding.positiveButton.performClick(), 15000));
    }

    /** The collection editor, opened from my collections. */
    private static Activity collectionEditor(ApiState.User me) throws Exception {
        Activity mine = mine(me);
        // The add button opens the editor for a new collection, without a coll_id.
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
        // Submitting a name with the default tag creates the collection on the server and opens
        // its page list.
        editor.findViewById(R.id.submit).performClick();

        // the new collection is a draft with its cover page, and its page list opens
        Intent listIntent = AppStart.started();
        ApiState.Collection collection = state.collections.get(listIntent.getIntExtra("coll_id", 0));
        assertEquals("春日", collection.name);
        assertEquals(11, collection.tagId);
        // Status 0 means that the new collection is still a draft until its pages are published.
        assertEquals(0, collection.status);
        Activity list = AppStart.start(listIntent).get();
        assertTrue(AppStart.settle(() -> "春日".contentEquals(((TextView) list.findViewById(R.id.title)).getText()), 15000));
        // The list holds only the cover page at first, so there is nothing to publish and the
        // button stays disabled.
        assertFalse("nothing new to publish", list.findViewById(R.id.submit_button).isEnabled());

        // a page of text, drawn and sent with its shot
        list.findViewById(R.id.add_page).performClick();
        Activity page = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> page.findViewById(R.id.input_field) != null, 15000));
        ((EditText) page.findViewById(R.id.input_field)).setText("第一页的字");
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "完成"));
        // Tapping 完成 saves the page and then closes the editor, so the page is read from the state
        // only once the editor is finishing.
        assertTrue(AppStart.settle(page::isFinishing, 15000));
        // Two pages: the cover from creation plus the one just written, with template 10 for a
        // page of text only.
        assertEquals(2, collection.pages.size());
        ApiState.Page written = collection.pages.get(1);
        assertEquals("第一页的字", written.content);
        assertEquals(10, written.template);
        // The preview must not be empty, which shows that a shot of the drawn page was sent with
        // it.
        assertNotEquals("", written.imgPreview);

        // back in the list the new page can be published
        AppStart.returnResult(list, page);
        // The publish button turns on only after the result comes back, since the list then knows
        // about the new waiting page.
        assertTrue(AppStart.settle(() -> list.findViewById(R.id.submit_button).isEnabled(), 15000));
        list.findViewById(R.id.submit_button).performClick();
        assertTrue(AppStart.settle(list::isFinishing, 15000));
        // Publishing marks both the collection and its waiting page with status 1.
        assertEquals(1, collection.status);
        assertEquals(1, written.status);
        assertEquals("文集发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draftsPagesAreRewrittenAndDeletedAndTheDraftSaved() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Collection draft = draft(state, me.userId, "草稿", "第一页的字", "第二页的字");
        RecyclerView drafts = mine(me).findViewById(R.id.recycler_view);
        // The header row reads 我的草稿（1/6） with this single draft in the state.
        assertNotNull(AppStart.row(drafts, "我的草稿（1/6）"));
        assertTrue(AppStart.clickText(AppStart.row(drafts, "草稿"), "草稿"));
        Activity list = AppStart.start(AppStart.started()).get();
        RecyclerView pages = list.findViewById(R.id.list);

        // the edit row shows the waiting pages' delete buttons; a deletion is confirmed first
        assertTrue(AppStart.clickText(AppStart.row(pages, "编辑"), "编辑"));
        // Deletes the row labelled 2, the second waiting page; the tap is retried until the edit
        // mode shows its delete button.
        assertTrue(AppStart.settle(() -> AppStart.clickText(AppStart.row(pages, "2"), "删除"), 15000));
        confirm();
        // The draft falls from three pages (cover plus two) to two, and the page left after the
        // cover must be the first text.
        assertTrue(AppStart.settle(() -> draft.pages.size() == 2, 15000));
        assertEquals("第一页的字", draft.pages.get(1).content);

        // a waiting page opens in the page editor with its text, and is rewritten
        assertTrue(AppStart.row(pages, "1").performClick());
        Activity page = AppStart.start(AppStart.started()).get();
        // The editor is waited on until its input shows the page's current text, which proves that
        // it opened on that page.
        assertTrue(AppStart.settle(() -> page.findViewById(R.id.input_field) != null
                && "第一页的字".contentEquals(((EditText) page.findViewById(R.id.input_field)).getText()), 15000));
        ((EditText) page.findViewById(R.id.input_field)).setText("改过的字");
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "完成"));
        assertTrue(AppStart.settle(page::isFinishing, 15000));
        // Rewriting replaces the page, so the count stays at two and the new text sits at index 1.
        assertEquals(2, draft.pages.size());
        assertEquals("改过的字", draft.pages.get(1).content);

        // back in the list, the draft is saved (存草稿)
        AppStart.returnResult(list, page);
        // The save button turns on only once the page editor's result is back in the list.
        assertTrue(AppStart.settle(() -> list.findViewById(R.id.action_button).isEnabled(), 15000));
        list.findViewById(R.id.action_button).performClick();
        assertTrue(AppStart.settle(() -> "已保存到草稿箱".equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    /** With no drafts, my published collection shows, its cover counting its pages beyond the cover; its corner icon opens the editor on it, where it is renamed. */
    @Test
    public void aPublishedCollectionShowsWithNoDraftsAndIsRenamedFromItsCornerIcon() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Collection published = ArticleTabFragmentTest.published(state, me.userId, 11, "春日", "第一页的字");
        published.coverUrl = AppStart.server.baseUrl() + "static/article_cover.png";
        RecyclerView list = mine(me).findViewById(R.id.recycler_view);
        // With no drafts the list must still be shown, holding the published collection.
        assertTrue(AppStart.settle(list::isShown, 15000));
        View cover = AppStart.row(list, "春日");
        // The progress label joins the count of pages after the cover (one here) with the tag's
        // name, giving 1随笔.
        assertEquals("1随笔", ((TextView) cover.findViewById(R.id.progress_text)).getText().toString());

        View icon = cover.findViewById(R.id.delete_icon);
        // A height above zero means the icon was laid out and can be seen, not only marked
        // visible.
        assertTrue(icon.isShown() && icon.getHeight() > 0);
        icon.performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> "随笔".contentEquals(((TextView) editor.findViewById(R.id.tag_text)).getText()), 15000));
        // The editor opens filled with this collection's current name.
        assertEquals("春日", ((EditText) editor.findViewById(R.id.name_edit)).getText().toString());
        ((EditText) editor.findViewById(R.id.name_edit)).setText("秋日");
        editor.findViewById(R.id.submit).performClick();
        assertTrue(AppStart.settle(editor::isFinishing, 15000));
        assertEquals("秋日", published.name);
        // Renaming a published collection leaves it published, at status 1.
        assertEquals(1, published.status);
    }

    @Test
    public void collectionIsRenamedFromItsCoverPageKeepingItsTagAndPrice() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Collection draft = draft(state, me.userId, "草稿", "第一页的字");
        // The tag and price are set away from the defaults, so the test can tell whether the
        // editor keeps them or resets them.
        draft.tagId = 12;
        draft.payNum = 5;
        RecyclerView drafts = mine(me).findViewById(R.id.recycler_view);
        assertNotNull(AppStart.row(drafts, "我的草稿（1/6）"));
        assertTrue(AppStart.clickText(AppStart.row(drafts, "草稿"), "草稿"));
        Activity list = AppStart.start(AppStart.started()).get();
        RecyclerView pages = list.findViewById(R.id.list);

        // the cover page, after the waiting page (its edit row, the page, the divider), opens the collection editor on the collection
        assertNotNull(AppStart.row(pages, "1"));
        // The cover page's row is tapped by its adapter position, since it carries no text to find
        // it by.
        pages.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        // Tag 12 shows as 故事, which shows that the editor loaded the draft's own tag and not the
        // first one.
        assertTrue(AppStart.settle(() -> "故事".contentEquals(((TextView) editor.findViewById(R.id.tag_text)).getText()), 15000));
        assertEquals("草稿", ((EditText) editor.findViewById(R.id.name_edit)).getText().toString());
        ((EditText) editor.findViewById(R.id.name_edit)).setText("春日");
        editor.findViewById(R.id.submit).performClick();
        assertTrue(AppStart.settle(editor::isFinishing, 15000));
        assertEquals("春日", draft.name);
        // Saving a new name must send back the unchanged tag 12 and price 5.
        assertEquals(12, draft.tagId);
        assertEquals(5, draft.payNum);
    }

    /** The page editor on a new page of the draft, as the page list's add button opens it by its route, on the template of that name (at that place in its list). */
    private static Activity pageEditor(ApiState.Collection draft, String template, int position) throws Exception {
        // The route carries only the coll_id, so the editor opens for a new page of that draft.
        com.didi.drouter.api.DRouter.build("qianyan://app/app/edit_article_page").putExtra("coll_id", draft.collId).start(null, null);
        Activity page = AppStart.start(AppStart.started()).get();
        RecyclerView templates = page.findViewById(R.id.template_list);
        // The template list has loaded once its 全文字 row is bound.
        assertNotNull(AppStart.row(templates, "全文字"));
        // Scrolling to the template's place first makes sure its row is bound before it is tapped
        // by name.
        templates.scrollToPosition(position);
        assertTrue(AppStart.clickText(AppStart.row(templates, template), template));
        return page;
    }

    @Test
    public void pageWithAPictureIsWrittenOnItsTemplate() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        ApiState.Collection draft = draft(state, me.userId, "草稿");

        Activity page = pageEditor(draft, "上图九行", 1);
        View container = page.findViewById(R.id.template_container);
        // Picks a 400 by 300 picture for the template's image slot and runs it through the
        // cropper; the check fails if the pick did not happen.
        assertTrue(AppStart.pickCropped(page, container.findViewById(R.id.image), "page.png", 400, 300));
        ((EditText) container.findViewById(R.id.input_field)).setText("图下的字");
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "完成"));
        assertTrue(AppStart.settle(page::isFinishing, 15000));
        ApiState.Page written = draft.pages.get(1);
        // The 上图九行 template is saved as template 3.
        assertEquals(3, written.template);
        assertEquals("图下的字", written.content);
        // The picture must have been uploaded, so its URL holds the upload path, and the message
        // shows the URL found.
        assertTrue(written.imgUrl, written.imgUrl.contains("qyresource/img/"));
    }

    /** The left-picture page's text is written in its input sheet, and the page keeps it. */
    @Test
    public void leftPicturePagesTextIsWrittenInItsInputSheet() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        ApiState.Collection draft = draft(state, me.userId, "草稿");
        Activity page = pageEditor(draft, "左图两行", 2);
        // On this template the text is not typed in place; tapping its input area opens a text
        // input sheet.
        page.findViewById(R.id.template_container).findViewById(R.id.input_container).performClick();
        app.ui.sheet.TextInputSheet sheet = AppStart.fragment(page, app.ui.sheet.TextInputSheet.class);
        ((EditText) sheet.requireView().findViewById(R.id.contentInput)).setText("左边的字");
        sheet.requireView().findViewById(R.id.title_text).performClick();
        assertTrue(AppStart.clickText(page.getWindow().getDecorView(), "完成"));
        assertTrue(AppStart.settle(page::isFinishing, 15000));
        ApiState.Page written = draft.pages.get(1);
        // The 左图两行 template is saved as template 6.
        assertEquals(6, written.template);
        assertEquals("左边的字", written.content);
    }

    /** A third line typed between the input sheet's two lines is taken back, and the lines around it stay. */
    @Test
    public void thirdLineTypedIntoTheInputSheetIsTakenBackWhereItWasTyped() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        Activity page = pageEditor(draft(state, me.userId, "草稿"), "左图两行", 2);
        page.findViewById(R.id.template_container).findViewById(R.id.input_container).performClick();
        app.ui.sheet.TextInputSheet sheet = AppStart.fragment(page, app.ui.sheet.TextInputSheet.class);
        EditText input = sheet.requireView().findViewById(R.id.contentInput);
        input.setText("左边\n的字");
        // The insert below relies on the input having laid out both lines, so the test waits until
        // the line count is 2.
        assertTrue(AppStart.settle(() -> input.getLineCount() == 2, 5000));
        // Inserting at index 2 falls right after 左边 and would give three lines; the input must
        // take it back to the two it had.
        input.getText().insert(2, "\n多");
        assertEquals("左边\n的字", input.getText().toString());
        // Taking the line back also shows the 最多2行 toast.
        assertTrue(ShadowToast.showedToast("最多2行"));
    }

    @Test
    public void draftIsDeletedFromMyCollections() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Collection draft = draft(state, me.userId, "草稿", "第一页的字");
        Activity mine = mine(me);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        assertNotNull(AppStart.row(list, "我的草稿（1/6）"));
        // The 编辑 row switches my collections into edit mode, where the drafts show their delete
        // icons.
        assertTrue(AppStart.clickText(AppStart.row(list, "编辑"), "编辑"));
        assertTrue(AppStart.settle(() -> {
            View row = AppStart.row(list, "草稿");
            // The row is looked up again on each poll, because edit mode binds it anew, and the
            // icon is clicked only once it shows.
            return row != null && row.findViewById(R.id.delete_icon).isShown() && row.findViewById(R.id.delete_icon).performClick();
        }, 15000));
        confirm();
        // Confirming removes the draft from the server's state, and then its row from the list.
        assertTrue(AppStart.settle(() -> !state.collections.containsKey(draft.collId), 15000));
        assertTrue(AppStart.settle(() -> AppStart.findText(list, "草稿") == null, 15000));
    }

    @Test
    public void coverIsPickedCroppedAndUploaded() throws Exception {
        ApiState state = AppStart.server.state;
        Activity editor = collectionEditor(state.addUser("小言"));
        ((EditText) editor.findViewById(R.id.name_edit)).setText("春日");

        // the cover opens the album; the picture picked goes through the cropper
        assertTrue(AppStart.pickCropped(editor, editor.findViewById(R.id.cover_cover), "cover.png", 300, 400));

        // the cropped cover is uploaded with the new collection, and is its first page
        editor.findViewById(R.id.submit).performClick();
        Intent listIntent = AppStart.started();
        ApiState.Collection collection = state.collections.get(listIntent.getIntExtra("coll_id", 0));
        assertTrue(collection.coverUrl, collection.coverUrl.contains("qyresource/img/"));
        // The new collection's first page takes the same uploaded URL as its cover.
        assertEquals(collection.coverUrl, collection.pages.get(0).imgUrl);
    }

    @Test
    public void collectionWithoutANameIsNotMade() throws Exception {
        ApiState state = AppStart.server.state;
        Activity editor = collectionEditor(state.addUser("小言"));
        int before = state.collections.size();
        ((EditText) editor.findViewById(R.id.name_edit)).setText("  ");
        editor.findViewById(R.id.submit).performClick();
        // The condition never holds, so this only waits up to 500 ms, long enough for any create
        // request to reach the state; its result is ignored.
        AppStart.settle(() -> false, 500);
        assertEquals("文集名没有填写呀", ShadowToast.getTextOfLatestToast());
        // No collection may have been added, so the count stays as it was before the submit.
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
        // The sheet is used only once it exists and has a view, since its confirm button is looked
        // up in that view.
        assertTrue(AppStart.settle(() -> fragments.findFragmentByTag("ArticleCollectionTagPickerDialogFragment") != null
                && fragments.findFragmentByTag("ArticleCollectionTagPickerDialogFragment").getView() != null, 15000));
        TagPickerSheet tags = (TagPickerSheet) fragments.findFragmentByTag("ArticleCollectionTagPickerDialogFragment");
        // Index 1 on the wheel is 故事, which is saved as tag 12.
        tags.onItemSelected(1);
        tags.getView().findViewById(R.id.confirm).performClick();
        assertTrue(AppStart.settle(() -> "故事".contentEquals(((TextView) editor.findViewById(R.id.tag_text)).getText()), 15000));

        // the last price opens the sheet for a price of one's own
        RecyclerView prices = editor.findViewById(R.id.recycler_view);
        // The price list is measured and laid out by hand at 1080 by at most 1920 so that it has
        // child views, because the last one is tapped right after.
        prices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        prices.layout(0, 0, 1080, prices.getMeasuredHeight());
        prices.getChildAt(prices.getChildCount() - 1).performClick();
        assertTrue(AppStart.settle(() -> fragments.findFragmentByTag("EditArticleCollectionPriceDialog") != null
                && fragments.findFragmentByTag("EditArticleCollectionPriceDialog").getView() != null, 15000));
        EditText own = fragments.findFragmentByTag("EditArticleCollectionPriceDialog").getView().findViewById(R.id.inputField);
        own.setText("8");
        // The next action from the keyboard confirms the price of 8 typed into the sheet.
        own.onEditorAction(EditorInfo.IME_ACTION_NEXT);

        editor.findViewById(R.id.submit).performClick();
        Intent listIntent = AppStart.started();
        ApiState.Collection collection = state.collections.get(listIntent.getIntExtra("coll_id", 0));
        assertEquals(12, collection.tagId);
        // The collection must carry the tag picked on the wheel and the price typed in the sheet.
        assertEquals(8, collection.payNum);
    }
}
