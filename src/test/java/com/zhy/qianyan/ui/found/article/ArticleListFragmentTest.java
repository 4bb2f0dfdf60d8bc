/*
 * Tests the list for a single tag, opened by its DRouter route with a tag id and title after
 * signing in. The test seeds 32 published collections on tag 11, a draft, a collection on tag 12
 * and another author's free collection. It then checks which of them show and scrolls to the end
 * repeatedly until the oldest one is reached. A cap on the adapter's count checks that paging does
 * not repeat rows.
 */
package com.zhy.qianyan.ui.found.article;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One tag's published collections, newest first, read page by page from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void singleTagListsPublishedCollectionsPageByPage() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        // Thirty-two published collections on tag 11 are more than one page, so reaching 文集1 needs
        // further pages; the names count up, so 文集32 is the newest.
        for (int i = 1; i <= 32; i++) {
            ApiState.Collection collection = state.addCollection(me.userId);
            collection.name = "文集" + i;
            collection.tagId = 11;
            collection.status = 1;
        }
        // Only a name is set on this one, without the tag or the status given to the published
        // ones, so it must not be listed.
        state.addCollection(me.userId).name = "草稿";
        ApiState.Collection other = state.addCollection(me.userId);
        other.name = "别的标签";
        other.tagId = 12;
        other.status = 1;
        ApiState.Collection free = state.addCollection(state.addUser("阿文").userId);
        free.name = "阿文的文集";
        free.tagId = 11;
        free.status = 1;
        // The list is opened only after the app is signed in through the main screen.
        AppStart.signedInMain(me);

        Bundle tag = new Bundle();
        tag.putInt("article_type", 11);
        tag.putString("article_title", "随笔");
        DRouter.build("qianyan://app/app/article_single_tag").putExtras(tag).start(null, null);
        Activity screen = AppStart.start(AppStart.started()).get();
        RecyclerView list = screen.findViewById(2131297749);
        // The newest collection is on the first page, so it is found without any scrolling.
        assertNotNull(AppStart.row(list, "文集32"));
        assertNull(AppStart.row(list, "草稿"));
        assertNull(AppStart.row(list, "别的标签"));
        // another's free collection is labelled free to the reader, not paid
        assertNotNull(AppStart.findText(AppStart.row(list, "阿文的文集"), "免费"));

        // page after page, to the oldest, each row once
        View oldest = null;
        // Scrolling to the last row asks for the next page; at most 4 tries are made, and the loop
        // stops as soon as 文集1 is bound.
        for (int page = 0; page < 4 && oldest == null; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            oldest = AppStart.row(list, "文集1");
        }
        assertNotNull(oldest);
        // Thirty-three collections match (32 of mine and 阿文's), so a count above 34 would mean
        // that some row was loaded twice.
        assertTrue(list.getAdapter().getItemCount() <= 34);
    }
}
