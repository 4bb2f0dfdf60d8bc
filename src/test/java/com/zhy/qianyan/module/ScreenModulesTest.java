package com.zhy.qianyan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.RNPayloadActivity;
import com.zhy.qianyan.articleset.activity.ArticleSetDraftActivity;
import com.zhy.qianyan.articleset.activity.CreateArticleSetActivity;
import com.zhy.qianyan.scrap.activity.ChooseScrapBookActivity;
import com.zhy.qianyan.scrap.activity.EditScrapBookActivity;
import com.zhy.qianyan.scrap.activity.MineScrapListActivity;
import com.zhy.qianyan.scrap.activity.ScrapBookActivity;
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity;
import com.zhy.qianyan.scrap.activity.ScrapHomeActivity;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The modules that open the native article and scrap screens (ArticleModule, HandDiary), called as the bridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScreenModulesTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The test's screens close with it, so that none handles the next test's events. */
    @After
    public void closeActivities() {
        AppStart.closeActivities();
    }

    private static Intent opened(Class<?> screen) {
        Intent intent = AppStart.started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static WritableMap book(int id, String name) {
        WritableMap book = Arguments.createMap();
        book.putInt("book_id", id);
        book.putString("name", name);
        return book;
    }

    private static WritableArray books(WritableMap... books) {
        WritableArray list = Arguments.createArray();
        for (WritableMap book : books) list.pushMap(book);
        return list;
    }

    /** ArticleModule: a new article set and its drafts open from JS; a second tap soon after is dropped, but the drafts' route is not. */
    @Test
    public void articleScreensOpenFromJs() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "createArticle");
        opened(CreateArticleSetActivity.class);
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "articleDraft");
        // the module starts the screen as it is called; a wait that ran the main screen's start work took
        // more than the 800 ms on a busy machine, and a tap in the same millisecond counts as a new one
        assertEquals(ArticleSetDraftActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        Thread.sleep(1);
        AppStart.reactHost().callFromJs("ArticleModule", "articleDraft");
        assertNull(AppStart.nextStarted());
        AppStart.reactHost().callFromJs("ArticleModule", "routeCorpusDraftList");
        opened(ArticleSetDraftActivity.class);
    }

    /** HandDiary: the scrap square, a sheet, a user's books and the new book's editor open from JS with what it hands over. */
    @Test
    public void scrapScreensOpenFromJs() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        WritableMap sheet = Arguments.createMap();
        sheet.putString("scrap_detail", "{\"sheet_id\":9,\"name\":\"春游\"}");
        sheet.putInt("book_id", 4);
        WritableMap owner = Arguments.createMap();
        owner.putInt("herUid", 17);

        AppStart.reactHost().callFromJs("HandDiary", "startScrap", Arguments.createMap());
        assertEquals(1, opened(ScrapHomeActivity.class).getIntExtra("object", 0));
        AppStart.reactHost().callFromJs("HandDiary", "startScrapSquare", Arguments.createMap());
        assertEquals(1, opened(ScrapHomeActivity.class).getIntExtra("object", 0));
        AppStart.reactHost().callFromJs("HandDiary", "startScrapDetail", sheet);
        Intent detail = opened(ScrapDetailActivity.class);
        assertEquals("春游", ((ScrapResponseBean) detail.getSerializableExtra("object")).getName());
        assertEquals(4, detail.getIntExtra("book_id", 0));
        AppStart.reactHost().callFromJs("HandDiary", "startScrapBook", owner);
        assertEquals(17, opened(ScrapBookActivity.class).getIntExtra("herUid", 0));
        AppStart.reactHost().callFromJs("HandDiary", "stepCreateScrapBook");
        opened(EditScrapBookActivity.class);
        AppStart.reactHost().callFromJs("HandDiary", "goBackActivity", "scrap.activity.ScrapHomeActivity", true);
        assertTrue(opened(ScrapHomeActivity.class).getBooleanExtra("FromRN", false));
    }

    /** HandDiary: a book's sheets open with the books to move them to, under a blank head; choosing a book is offered the books JS sent. */
    @Test
    public void scrapBooksHandedOverFromJs() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        WritableMap params = Arguments.createMap();
        params.putArray("scrapBookList", books(book(1, "旅行"), book(2, "日常")));
        params.putMap("scrapBookDetail", book(2, "日常"));
        WritableMap choose = Arguments.createMap();
        choose.putArray("scrapBookList", books(book(3, "读书")));

        AppStart.reactHost().callFromJs("HandDiary", "stepScrapBookDetail", params);
        Intent sheets = opened(MineScrapListActivity.class);
        assertEquals("日常", ((ScrapBookBean) sheets.getSerializableExtra("object")).getName());
        ScrapBookBeans moveTo = (ScrapBookBeans) sheets.getSerializableExtra("object2");
        assertEquals(3, moveTo.getScrapBookList().size());
        assertEquals("旅行", moveTo.getScrapBookList().get(1).getName());
        AppStart.reactHost().callFromJs("HandDiary", "showChooseBookDialog", choose);
        ScrapBookBeans offered = (ScrapBookBeans) opened(ChooseScrapBookActivity.class).getSerializableExtra("object");
        assertEquals(3, offered.getScrapBookList().get(0).getBook_id());
    }

    /** HandDiary.finishActivity closes the React page that JS shows as its own screen. */
    @Test
    public void jsPageClosesFromJs() throws Throwable {
        Robolectric.buildActivity(MainActivity.class).setup();
        HashMap<String, Object> page = new HashMap<>();
        page.put("page", "StarHome");
        Activity payload = Robolectric.buildActivity(RNPayloadActivity.class,
                new Intent().putExtra("map", page)).setup().get();

        AppStart.reactHost().callFromJs("HandDiary", "finishActivity");

        assertTrue(payload.isFinishing());
    }
}
