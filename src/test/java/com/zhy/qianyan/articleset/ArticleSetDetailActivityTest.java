package com.zhy.qianyan.articleset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.articleset.activity.ArticleSetDetailActivity;
import com.zhy.qianyan.articleset.activity.MineArticleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiState;
import app.article.collection.ArticleTabFragmentTest;

/** Issue 19: the React Native version's article collections, opened from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ArticleSetDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** ArticleModule.mineArticle: my published collections are listed. */
    @Test
    public void mineArticleFromJs() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("写字的人");
        ArticleTabFragmentTest.published(state, me.userId, 11, "夏夜", "蝉鸣");

        AppStart.reactHost().callFromJs("ArticleModule", "mineArticle");

        Intent opened = AppStart.started();
        assertEquals(MineArticleActivity.class.getName(), opened.getComponent().getClassName());
        Activity mine = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(mine).contains("夏夜"), 15000));
    }
}
