package com.zhy.qianyan.scrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.scrap.activity.ScrapHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiState;

/** Issue 19: the React Native version's scrap screens, opened from JS (HandDiary). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScrapHomeActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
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
}
