package com.zhy.qianyan.articleset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.nineoldandroids.animation.ValueAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.articleset.activity.ArticleSetDetailActivity;
import com.zhy.qianyan.articleset.activity.ArticleSetDraftActivity;
import com.zhy.qianyan.articleset.activity.ArticleSetListActivity;
import com.zhy.qianyan.articleset.activity.CreateArticlePageActivity;
import com.zhy.qianyan.articleset.activity.CreateArticleSetActivity;
import com.zhy.qianyan.articleset.activity.MineArticleActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiState;
import app.article.collection.ArticleTabFragmentTest;

/** The React Native version's article collections, opened from JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ArticleSetDetailActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The reader's endless arrow animation ends with its test, not in the next one. */
    @After
    public void endAnimations() {
        ValueAnimator.clearAllAnimations();
        AppStart.closeActivities();
    }

    /** ArticleModule.articleDetail: the collection opens with its name. */
    @Test
    public void articleDetailFromJs() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿树").userId, 11, "春日", "第一页的字");
        AppStart.signedInFromJs("读者");
        WritableMap params = Arguments.createMap();
        params.putInt("articleId", collection.collId);

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "articleDetail", params);
        // The reader's next-page arrow flashes without end. Unpaused, Robolectric moves the clock a
        // frame at each redraw it asks for, so the arrow's next step is always due and the looper
        // never idles: frames come only as the clock is moved, as a display's do.
        ShadowChoreographer.setPaused(true);

        Intent opened = AppStart.started();
        assertEquals(ArticleSetDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity reader = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(reader).contains("春日"), 15000));
    }

    /** A comment being typed in the reader's comment sheet stays when the comments under it are touched. */
    @Test
    public void aCommentBeingTypedStaysWhenTheCommentsAreTouched() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, state.addUser("阿松").userId, 11, "秋山", "山上的字");
        AppStart.signedInFromJs("评论的人");
        WritableMap params = Arguments.createMap();
        params.putInt("articleId", collection.collId);
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "articleDetail", params);
        ShadowChoreographer.setPaused(true);
        Activity reader = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(reader).contains("秋山"), 15000));

        reader.findViewById(R.id.ivComment).performClick();
        Dialog sheet = AppStart.showingDialog();
        EditText input = sheet.findViewById(R.id.edtComment);
        input.setText("写到一半的话");
        sheet.findViewById(R.id.mRecyclerView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("写到一半的话", input.getText().toString());
    }

    /** ArticleModule.mineArticle: my published collections are listed. */
    @Test
    public void mineArticleFromJs() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("写字的人");
        ArticleTabFragmentTest.published(state, me.userId, 11, "夏夜", "蝉鸣");

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "mineArticle");

        Intent opened = AppStart.started();
        assertEquals(MineArticleActivity.class.getName(), opened.getComponent().getClassName());
        Activity mine = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(mine).contains("夏夜"), 15000));
    }

    /** My collections, opened from JS with a full first page (ten) of mine published, once they are listed. */
    private static Activity myTenCollections(String nickname) throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs(nickname);
        for (int i = 0; i < 10; i++) ArticleTabFragmentTest.published(state, me.userId, 11, "集" + i, "字");

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "mineArticle");
        Activity mine = AppStart.start(AppStart.started()).get();
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = mine.findViewById(R.id.mRefreshLayout);
        assertTrue(AppStart.settle(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None, 15000));
        return mine;
    }

    /** A pull-up past my last full page lists no more, and keeps the listed collections in view. */
    @Test
    public void anEmptyNextPageKeepsMyCollectionsAndEndsLoadingMore() throws Throwable {
        Activity mine = myTenCollections("十本书的人");
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = mine.findViewById(R.id.mRefreshLayout);
        list.scrollBy(0, 100000);
        assertEquals(RefreshState.Loading, refresh.getState());
        assertTrue(AppStart.settle(() -> refresh.getState() == RefreshState.None, 15000));

        assertEquals(View.GONE, mine.findViewById(R.id.mEmptyView).getVisibility());
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** A pull-up whose page the server fails keeps my listed collections in view. */
    @Test
    public void aFailedNextPageKeepsMyCollectionsInView() throws Throwable {
        ApiState state = AppStart.server.state;
        Activity mine = myTenCollections("翻页的人");
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = mine.findViewById(R.id.mRefreshLayout);
        state.myCollectionsRefused = true;
        try {
            list.scrollBy(0, 100000);
            assertEquals(RefreshState.Loading, refresh.getState());
            assertTrue(AppStart.settle(() -> refresh.getState() == RefreshState.None, 15000));
        } finally {
            state.myCollectionsRefused = false;
        }
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, mine.findViewById(R.id.mEmptyView).getVisibility());
    }

    /** A refresh of my collections once the last one is gone lists none. */
    @Test
    public void aRefreshWithNoCollectionLeftClearsMyCollections() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("删完的人");
        ApiState.Collection collection = ArticleTabFragmentTest.published(state, me.userId, 11, "旧集", "字");
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "mineArticle");
        Activity mine = AppStart.start(AppStart.started()).get();
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = mine.findViewById(R.id.mRefreshLayout);
        assertTrue(AppStart.settle(() -> list.getAdapter().getItemCount() == 1 && refresh.getState() == RefreshState.None, 15000));

        state.collections.remove(collection.collId);
        refresh.autoRefresh();
        assertTrue(AppStart.settle(() -> refresh.getState() == RefreshState.None && mine.findViewById(R.id.mEmptyView).isShown(), 15000));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A refresh of my drafts once the last one has been published lists none. */
    @Test
    public void aRefreshWithNoDraftLeftClearsTheDrafts() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("清稿人");
        ApiState.Collection draft = ArticleTabFragmentTest.published(state, me.userId, 11, "旧稿", "字");
        draft.status = 0;
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "articleDraft");
        Activity drafts = AppStart.start(AppStart.started()).get();
        RecyclerView list = drafts.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = drafts.findViewById(R.id.mRefreshLayout);
        assertTrue(AppStart.settle(() -> list.getAdapter().getItemCount() == 1 && refresh.getState() == RefreshState.None, 15000));

        draft.status = 1;
        refresh.autoRefresh();
        assertTrue(AppStart.settle(() -> refresh.getState() == RefreshState.None && drafts.findViewById(R.id.mEmptyView).isShown(), 15000));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** ArticleModule.articleDraft: my drafts are listed, and one picked in the edit mode is deleted. */
    @Test
    public void aDraftPickedFromJsIsDeleted() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("存稿人");
        ApiState.Collection draft = ArticleTabFragmentTest.published(state, me.userId, 11, "未完的信", "写到一半");
        draft.status = 0;

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "articleDraft");
        Intent opened = AppStart.started();
        assertEquals(ArticleSetDraftActivity.class.getName(), opened.getComponent().getClassName());
        Activity drafts = AppStart.start(opened).get();
        RecyclerView list = drafts.findViewById(R.id.mRecyclerView);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(drafts).contains("未完的信"), 15000));

        AppStart.forgetFastClicks();
        drafts.findViewById(R.id.llMenu).performClick();
        assertTrue(AppStart.settle(() -> !list.hasPendingAdapterUpdates(), 5000));
        list.getChildAt(0).performClick();
        View delete = drafts.findViewById(R.id.btnDelete);
        assertTrue(delete.isClickable());
        delete.performClick();

        assertTrue(AppStart.settle(() -> !state.collections.containsKey(draft.collId), 15000));
    }

    /** ArticleModule.createArticle: a named, described and priced collection with the first tag is the author's draft, and its pages open on it. */
    @Test
    public void articleSetCreatedFromJs() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("新作者");

        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "createArticle");
        Intent opened = AppStart.started();
        assertEquals(CreateArticleSetActivity.class.getName(), opened.getComponent().getClassName());
        Activity create = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(create).contains("随笔"), 15000));
        ((EditText) create.findViewById(R.id.edtName)).setText("山居");
        ((EditText) create.findViewById(R.id.edtDesc)).setText("山里的日子");
        ((EditText) create.findViewById(R.id.edtJellyBean)).setText("1200");
        AppStart.forgetFastClicks();
        create.findViewById(R.id.llMenu).performClick();

        Intent pages = AppStart.started();
        assertNotNull(ShadowToast.getTextOfLatestToast(), pages);
        assertEquals(ArticleSetListActivity.class.getName(), pages.getComponent().getClassName());
        ApiState.Collection created = state.collections.get(pages.getIntExtra("articleId", 0));
        assertEquals(me.userId, created.userId);
        assertEquals("山居", created.name);
        assertEquals(11, created.tagId);
        assertEquals(999, created.payNum);
        assertEquals(0, created.status);
    }

    /** A price pasted with more digits than a number holds is capped at the top price, as a smaller one over it is. */
    @Test
    public void aPriceTooLongForANumberIsCapped() throws Throwable {
        AppStart.signedInFromJs("定价的人");
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "createArticle");
        Activity create = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(create).contains("随笔"), 15000));
        EditText price = create.findViewById(R.id.edtJellyBean);
        price.setText("12345678901");
        assertEquals("999", price.getText().toString());
    }

    /** The pages screen of my draft collection of that name, with a page written (waiting for the publish, after the cover), opened from my drafts as JS opens them. */
    private static Activity draftPages(ApiState.Collection draft) throws Throwable {
        draft.status = 0;
        draft.pages.get(1).status = 0;
        AppStart.forgetFastClicks();
        AppStart.reactHost().callFromJs("ArticleModule", "articleDraft");
        Activity drafts = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(drafts).contains(draft.name), 15000));
        AppStart.clickText(drafts.getWindow().getDecorView(), draft.name);

        Intent opened = AppStart.started();
        assertEquals(ArticleSetListActivity.class.getName(), opened.getComponent().getClassName());
        Activity pages = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(pages).contains(draft.name), 15000));
        return pages;
    }

    /** A draft with a page written, opened from my drafts, is published from its pages screen as a serial. */
    @Test
    public void aDraftOpenedFromTheDraftsIsPublished() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("连载人");
        ApiState.Collection draft = ArticleTabFragmentTest.published(state, me.userId, 11, "远行记", "第一站");
        Activity pages = draftPages(draft);
        pages.findViewById(R.id.tvPublish).performClick();
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "确认发布"));

        assertTrue(AppStart.settle(() -> draft.status == 1 && pages.isFinishing(), 15000));
        assertEquals(0, draft.theEnd);
        assertEquals(1, draft.pages.get(1).status);
    }

    /** A page written in the first template (full text) from a draft's pages screen is added to the collection with its text, to wait for the next publish. */
    @Test
    public void aPageWrittenFromADraftsPagesIsAddedToIt() throws Throwable {
        ApiState state = AppStart.server.state;
        ApiState.User me = AppStart.signedInFromJs("写页人");
        ApiState.Collection draft = ArticleTabFragmentTest.published(state, me.userId, 11, "山中记", "第一页");
        int written = draft.pages.size();
        draftPages(draft).findViewById(R.id.btnMakeArticle).performClick();

        Intent opened = AppStart.started();
        assertEquals(CreateArticlePageActivity.class.getName(), opened.getComponent().getClassName());
        Activity create = AppStart.start(opened).get();
        assertTrue(AppStart.settle(() -> create.findViewById(R.id.mEditText) != null, 15000));
        create.findViewById(R.id.clWordShow).performClick();
        ((EditText) create.findViewById(R.id.mEditText)).setText("溪水绕着山走");
        create.findViewById(R.id.tvComplete).performClick();
        AppStart.forgetFastClicks();
        create.findViewById(R.id.llMenu).performClick();

        assertTrue(AppStart.settle(() -> draft.pages.size() == written + 1 && create.isFinishing(), 15000));
        ApiState.Page page = draft.pages.get(written);
        assertEquals("溪水绕着山走", page.content);
        assertEquals(10, page.template);
        assertEquals(0, page.status);
    }
}
