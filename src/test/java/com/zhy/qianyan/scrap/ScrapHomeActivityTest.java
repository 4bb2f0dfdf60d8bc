package com.zhy.qianyan.scrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.react.bridge.Arguments;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.RNPayloadActivity;
import com.zhy.qianyan.scrap.activity.AddScrapActivity;
import com.zhy.qianyan.scrap.activity.ScrapBookActivity;
import com.zhy.qianyan.scrap.activity.EditScrapBookActivity;
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity;
import com.zhy.qianyan.scrap.activity.ScrapHomeActivity;
import com.zhy.qianyan.scrap.activity.ScrapModelActivity;
import com.zhy.qianyan.scrap.bean.ScrapBeans;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Map;

import apiserver.ApiState;

/** The React Native version's scrap screens, opened from JS (HandDiary). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScrapHomeActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    /** HandDiary.creatScrap: the scrap home lists my books and offers them to write the new sheet into. */
    @Test
    public void createScrapFromJsOffersMyBooks() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("手帐人");
        ApiState.Book book = AppStart.server.state.addBook(me.userId);
        book.name = "旅行手帐";
        book.coverId = 1;
        book.tagId = 1;

        AppStart.reactHost().callFromJs("HandDiary", "creatScrap", Arguments.createMap());

        Intent opened = AppStart.started();
        assertEquals(ScrapHomeActivity.class.getName(), opened.getComponent().getClassName());
        Activity home = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null
                && AppStart.visibleTexts(home).contains("旅行手帐"), 15000));
    }

    /**
     * A book of mine chosen in the dialog of HandDiary.creatScrap, then the template at that place of the
     * template screen (0 the blank one); the storage the editor keeps its files in is allowed.
     */
    private static ApiState.Book templateChosen(ApiState.User me, int template) throws Throwable {
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiState.Book book = AppStart.server.state.addBook(me.userId);
        book.name = "日常手帐";
        book.coverId = 1;
        book.tagId = 1;

        AppStart.reactHost().callFromJs("HandDiary", "creatScrap", Arguments.createMap());
        Activity home = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.visibleTexts(home).contains("日常手帐"), 15000));
        AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "日常手帐");
        AppStart.showingDialog().findViewById(R.id.cvNext).performClick();

        Intent templates = AppStart.started();
        assertEquals(ScrapModelActivity.class.getName(), templates.getComponent().getClassName());
        Activity models = AppStart.start(templates).get();
        RecyclerView list = models.findViewById(R.id.recyclerView);
        assertTrue(AppStart.settle(() -> list.getChildCount() > template, 15000));
        list.getChildAt(template).findViewById(R.id.rlModel).performClick();
        return book;
    }

    /** The book chosen in that dialog, the blank template, then the editor: a sheet titled and saved goes into the book. */
    @Test
    public void aSheetComposedInTheEditorIsSavedIntoTheChosenBook() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("拼贴人");
        ApiState.Book book = templateChosen(me, 0);

        Intent editor = AppStart.started();
        assertEquals(AddScrapActivity.class.getName(), editor.getComponent().getClassName());
        Activity add = AppStart.start(editor).get();
        ((EditText) add.findViewById(R.id.edtTitle)).setText("周末的海边");
        AppStart.forgetFastClicks();
        add.findViewById(R.id.ivSave).performClick();

        // read under the lock that the server holds while it adds a sheet
        assertTrue(AppStart.settle(() -> {
            synchronized (AppStart.server) {
                return AppStart.server.state.sheets.values().stream()
                        .anyMatch(s -> s.bookId == book.bookId && "周末的海边".equals(s.name) && s.zipUrl != null && !s.shortcuts.isEmpty());
            }
        }, 15000));
    }

    /** A template chosen is fetched, unpacked and opens in the editor with its pages. */
    @Test
    public void aChosenTemplateOpensInTheEditorWithItsPages() throws Throwable {
        templateChosen(AppStart.signedInFromJs("模板人"), 1);

        Intent editor = AppStart.started();
        assertEquals(AddScrapActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("object4", 0));
        ScrapBeans pages = (ScrapBeans) editor.getSerializableExtra("object2");
        assertEquals("旅行手帐", pages.getTitle());
        assertEquals(1, pages.getList().size());
    }

    /** HandDiary.stepCreateScrapBook opens the book editor; a named book is made with the first cover and tag. */
    @Test
    public void aBookNamedFromJsIsCreatedWithTheFirstCoverAndTag() throws Throwable {
        ApiState.User me = AppStart.signedInFromJs("装帧人");

        AppStart.reactHost().callFromJs("HandDiary", "stepCreateScrapBook");
        Intent opened = AppStart.started();
        assertEquals(EditScrapBookActivity.class.getName(), opened.getComponent().getClassName());
        Activity editor = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(editor).contains("素色")
                && AppStart.visibleTexts(editor).contains("日常"), 15000));
        ((EditText) editor.findViewById(R.id.edtBookName)).setText("山间手帐");
        editor.findViewById(R.id.cvSave).performClick();

        assertTrue(AppStart.settle(editor::isFinishing, 15000));
        assertTrue(AppStart.server.state.books.values().stream().anyMatch(b -> b.userId == me.userId
                && "山间手帐".equals(b.name) && b.coverId == 1 && b.tagId == 1));
    }

    /** HandDiary.startScrapBook with another user's id lists that user's public books only. */
    @Test
    public void anotherUsersBooksFromJsShowOnlyThePublicOnes() throws Throwable {
        ApiState.User her = AppStart.server.state.addUser("她");
        ApiState.Book open = AppStart.server.state.addBook(her.userId);
        open.name = "公开的本";
        open.coverId = 1;
        open.tagId = 1;
        ApiState.Book hidden = AppStart.server.state.addBook(her.userId);
        hidden.name = "私密的本";
        hidden.coverId = 1;
        hidden.tagId = 1;
        hidden.isPrivate = 1;
        AppStart.signedInFromJs("访客");

        com.facebook.react.bridge.WritableMap params = Arguments.createMap();
        params.putInt("herUid", her.userId);
        AppStart.reactHost().callFromJs("HandDiary", "startScrapBook", params);
        Intent opened = AppStart.started();
        assertEquals(ScrapBookActivity.class.getName(), opened.getComponent().getClassName());
        Activity books = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(books).contains("公开的本"), 15000));
        assertTrue(!AppStart.visibleTexts(books).contains("私密的本"));
    }

    /** Her public book with a sheet of two pages, named. */
    private static ApiState.Sheet herSheet(ApiState.User her, String name) {
        ApiState.Book book = AppStart.server.state.addBook(her.userId);
        book.name = "她的本";
        book.coverId = 1;
        book.tagId = 1;
        ApiState.Sheet sheet = AppStart.server.state.addSheet(her.userId, book.bookId);
        sheet.name = name;
        sheet.paperCount = 2;
        sheet.zipUrl = AppStart.server.baseUrl() + "resource/none.zip";
        sheet.shortcuts.add(AppStart.server.baseUrl() + "resource/none1.png");
        sheet.shortcuts.add(AppStart.server.baseUrl() + "resource/none2.png");
        return sheet;
    }

    /** HandDiary.startScrapDetail with the sheet as JS hands it over: the detail, once it has turned to the sheet's page (its menu offers to keep it). */
    private static Activity sheetFromJs(ApiState.Sheet sheet) throws Throwable {
        com.facebook.react.bridge.WritableMap params = Arguments.createMap();
        params.putString("scrap_detail", "{\"sheet_id\":" + sheet.sheetId + ",\"book_id\":" + sheet.bookId + ",\"name\":\"" + sheet.name + "\"}");
        params.putInt("book_id", sheet.bookId);
        AppStart.reactHost().callFromJs("HandDiary", "startScrapDetail", params);
        Intent opened = AppStart.started();
        assertEquals(ScrapDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = AppStart.start(opened).get();
        TextView collection = detail.findViewById(R.id.tvCollection);
        assertTrue(AppStart.settle(() -> "收藏".equals(collection.getText().toString()), 15000));
        return detail;
    }

    /** Another's sheet opened from JS shows on its page under its author, and the reader keeps it among their favourites. */
    @Test
    public void aSheetOpenedFromJsIsKeptAmongTheReadersFavourites() throws Throwable {
        ApiState.Sheet sheet = herSheet(AppStart.server.state.addUser("画手"), "秋天的信");
        ApiState.User me = AppStart.signedInFromJs("读者");
        Activity detail = sheetFromJs(sheet);
        assertEquals("画手", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());

        detail.findViewById(R.id.rlCollection).performClick();

        assertTrue(AppStart.settle(() -> sheet.favoredBy.contains(me.userId), 15000));
        assertTrue(AppStart.settle(() -> "取消收藏".equals(((TextView) detail.findViewById(R.id.tvCollection)).getText().toString()), 15000));
    }

    /** The sheet's book reported from its menu, with the reason picked in the report dialog. */
    @Test
    public void aBookIsReportedFromTheSheetsMenu() throws Throwable {
        ApiState.Sheet sheet = herSheet(AppStart.server.state.addUser("被举报"), "广告页");
        ApiState.User me = AppStart.signedInFromJs("举报人");
        Activity detail = sheetFromJs(sheet);

        detail.findViewById(R.id.rlReport).performClick();
        Dialog report = AppStart.showingDialog();
        report.findViewById(R.id.pornographic).performClick();
        report.findViewById(R.id.confirm_btn).performClick();

        assertTrue(AppStart.settle(() -> AppStart.server.state.reports.stream().anyMatch(r -> r.get("obj_type").equals(1001)
                && r.get("obj_id").equals(String.valueOf(sheet.bookId)) && r.get("type").equals(2) && r.get("user_id").equals(me.userId)), 15000));
    }

    /** The author's avatar bar opens the React Native version's page of another user, with their id. */
    @Test
    public void theAuthorsPersonalPageOpensFromTheSheet() throws Throwable {
        ApiState.User her = AppStart.server.state.addUser("主页人");
        ApiState.Sheet sheet = herSheet(her, "小记");
        AppStart.signedInFromJs("访客乙");
        Activity detail = sheetFromJs(sheet);

        detail.findViewById(R.id.rlGoPersonalPage).performClick();

        Intent page = AppStart.started();
        assertEquals(RNPayloadActivity.class.getName(), page.getComponent().getClassName());
        Map<?, ?> map = (Map<?, ?>) page.getSerializableExtra("map");
        assertEquals("PersonalOtherPage", map.get("viewNameKey"));
        assertEquals(her.userId, map.get("userId"));
    }
}
