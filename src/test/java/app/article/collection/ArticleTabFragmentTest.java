package app.article.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discover tab's article page, a tag's page, the all-tags page, and reading a collection from them. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTabFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** A published collection of the author under the tag, with a page of text after its cover. */
    public static ApiState.Collection published(ApiState state, int author, int tagId, String name, String text) {
        ApiState.Collection collection = state.addCollection(author);
        collection.name = name;
        collection.tagId = tagId;
        collection.status = 1;
        ApiState.Page cover = new ApiState.Page(collection.collId + "-c");
        cover.template = 1;
        cover.status = 1;
        ApiState.Page page = new ApiState.Page(collection.collId + "-1");
        page.template = 10;
        page.content = text;
        page.status = 1;
        collection.pages.add(cover);
        collection.pages.add(page);
        return collection;
    }

    /** The discover tab's article page, as the bottom bar and the discover tab's titles open it. */
    public static View articlePage(Activity main) {
        main.findViewById(R.id.circle_tab).performClick();
        View[] found = new View[1];
        assertTrue(AppStart.settle(() -> {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof app.found.FoundFragment && f.getView() != null) found[0] = f.getView();
            }
            return found[0] != null && AppStart.clickText(found[0], "文章");
        }, 10000));
        return found[0];
    }

    /** The article page's list, laid out as on a phone. */
    public static RecyclerView articleList(Activity main) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof ArticleTabFragment) return ((ArticleTabFragment) c).binding.recyclerView;
            }
        }
        return null;
    }

    /**
     * The collection's row in the article page's list of all collections, below the rankings, once that list has come:
     * the rankings card above it, which comes first, names the collection too.
     */
    public static View collectionRow(Activity main, String name) {
        RecyclerView list = articleList(main);
        View[] row = new View[1];
        AppStart.settle(() -> (row[0] = AppStart.row(list, name)) != null && list.getChildViewHolder(row[0]) instanceof app.article.adapter.ArticleListAdapter.ArticleViewHolder, 15000);
        return row[0];
    }

    @Test
    public void articlePageShowsEachTagAndReadsACollection() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        ApiState.Collection read = published(state, author.userId, 11, "晨光", "第一页的字");
        published(state, author.userId, 12, "暮色", "很久以前");

        Activity main = AppStart.signedInMain(me);
        View screen = articlePage(main);
        // each tag's section, then the "more" list of all collections below the rankings
        RecyclerView list = articleList(main);
        assertNotNull(AppStart.row(list, "故事"));

        // the collection opens past the pay check (free) and reads page by page
        assertTrue(AppStart.clickText(collectionRow(main, "晨光"), "晨光"));
        Intent opened = AppStart.started();
        assertEquals(read.collId, opened.getIntExtra("coll_id", 0));
        Activity reader = AppStart.start(opened).get();
        RecyclerView pages = reader.findViewById(2131297749);
        pages.scrollToPosition(1);
        assertNotNull(AppStart.row(pages, "第一页的字"));
    }

    @Test
    public void tagHeaderOpensThatTagsCollectionsOnly() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        published(state, me.userId, 11, "春日", "第一页的字");
        published(state, me.userId, 12, "旧事", "很久以前");

        Activity main = AppStart.signedInMain(me);
        View screen = articlePage(main);
        assertTrue(AppStart.row(articleList(main), "随笔").performClick());

        Activity tag = AppStart.start(AppStart.started()).get();
        RecyclerView list = tag.findViewById(2131297749);
        assertNotNull(AppStart.row(list, "春日"));
        assertNull(AppStart.row(list, "旧事"));
    }

    @Test
    public void moreCollectionsOpensTheAllTagsPage() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        published(state, me.userId, 11, "春日", "第一页的字");
        published(state, me.userId, 12, "旧事", "很久以前");

        Activity main = AppStart.signedInMain(me);
        articlePage(main);
        assertTrue(AppStart.clickText(AppStart.row(articleList(main), "更多文集"), "更多文集"));
        Activity all = AppStart.start(AppStart.started()).get();
        // its first page, 最新, holds the collections of every tag
        assertTrue(AppStart.settle(() -> all.findViewById(2131297749) != null, 15000));
        RecyclerView list = all.findViewById(2131297749);
        assertNotNull(AppStart.row(list, "春日"));
        assertNotNull(AppStart.row(list, "旧事"));
    }

    @Test
    public void rankingListsCollectionsByLikes() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signIn(state.addUser("小言"));
        published(state, me.userId, 11, "一赞", "").likes.add(1);
        published(state, me.userId, 11, "无赞", "");
        ApiState.Collection most = published(state, me.userId, 12, "两赞", "");
        most.likes.add(1);
        most.likes.add(2);

        // as the rank card's title opens it, on its likes tab
        com.didi.drouter.api.DRouter.build("qianyan://app/app/article_rank").putExtra("article_type", "like").start(null, null);
        Activity rank = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> rank.findViewById(2131297749) != null, 15000));
        RecyclerView list = rank.findViewById(2131297749);
        assertNotNull(AppStart.row(list, "无赞"));
        assertEquals(java.util.List.of("两赞", "一赞", "无赞"), names(list));
    }

    /** The collections' names in the list's order. */
    private static java.util.List<String> names(RecyclerView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String name : new String[] {"两赞", "一赞", "无赞"}) {
                if (AppStart.findText(list.getChildAt(i), name) != null) names.add(name);
            }
        }
        return names;
    }
}
