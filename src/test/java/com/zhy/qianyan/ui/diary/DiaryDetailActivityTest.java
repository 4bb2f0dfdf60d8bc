package com.zhy.qianyan.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.comment.CommentInputDialogFragment;
import app.comment.CommentInputFragment;
import app.gift.GiveGiftFragment;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.CommentV2;
import com.zhy.qianyan.core.data.model.NumObj;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Reading a diary, from the route that feeds and chats open. */
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailActivityTest {

    /**
     * Runs once for the whole class, before any test; newProcess below runs before each test
     * instead.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Creates the author's diary in the server state and fills the fields the page reads. The
     * fixed creation time is what EditActivityTest later expects to survive an edit.
     */
    public static ApiState.Diary diary(ApiState.User author, String content) {
        ApiState.Diary diary = AppStart.server.state.addDiary(author.userId);
        diary.content = content;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        // The chained assignment gives all four fields the same empty string, so none of them
        // stays null.
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        return diary;
    }

    /** Lets the screen's frames run (layout included) until the text shows. */
    static boolean shows(Activity activity, String text) {
        // Each poll advances the main looper by 16 ms, about one frame, so posted work and layout
        // can run before the visible texts are read; the overall limit is 15000 ms.
        return AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Uses contains rather than equals, so the diary text still matches when it sits
            // inside a longer label.
            return AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text));
        }, 15000);
    }

    /** An author's diary, opened by a signed-in reader from the route that feeds and chats open. */
    private static Activity detail(String author, String content, String reader) throws Exception {
        // Creates both accounts by name and defers to the overload below.
        return detail(AppStart.server.state.addUser(author), content, AppStart.server.state.addUser(reader));
    }

    /**
     * The diary must exist before the reader signs in and the route starts, because the page loads
     * it by id as it opens.
     */
    private static Activity detail(ApiState.User author, String content, ApiState.User reader) throws Exception {
        ApiState.Diary diary = diary(author, content);
        AppStart.signIn(reader);
        // The route is started from the application context; AppStart.started() then yields the
        // intent it fired, and AppStart.start builds the activity from it.
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        Activity detail = AppStart.start(AppStart.started()).get();
        // Returns only once the content is on screen, so callers work with a loaded page.
        assertTrue(shows(detail, content));
        return detail;
    }

    @Test
    public void diaryShowsFromItsRoute() throws Exception {
        Activity detail = detail("作者", "秋天的第一片落叶", "读者");
        // the author's diaries come under the comments, with a header that names them as the author's
        RecyclerView list = ((DiaryDetailActivity) detail).mBinding.recyclerView;
        assertTrue(AppStart.settle(() -> {
            // The list is measured and laid out by hand on every poll, 1080 by 5000 px, because
            // rows can arrive after the first layout and the header row must be bound before
            // findText can see it.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            return AppStart.findText(list, "TA的日记") != null;
        }, 15000));
    }

    @Test
    public void commentAndReplyShowInTheSheet() throws Exception {
        Activity detail = detail("写信人", "雨后的操场", "评论者");
        // Reads the id back from the page's own intent so the stored comment's target can be
        // matched against it.
        int diaryId = ((DiaryDetailActivity) detail).getIntent().getIntExtra("obj_id", 0);

        // the bottom bar opens the sheet with its input
        ((DiaryDetailActivity) detail).mBinding.bottomView.findViewById(R.id.reply_text).performClick();
        // The sheet is looked up by the tag it is shown under; the cast fails if the click opened
        // something else.
        CommentInputFragment sheet = (CommentInputFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        AppStart.sendComment(sheet, "真好看");
        // The adapter fills only after the server answers, so the check waits for exactly one row.
        assertTrue(AppStart.settle(() -> sheet.mCommentAdapter.getItemCount() == 1, 15000));
        CommentV2 comment = sheet.mCommentAdapter.getDiffer().getCurrentList().get(0);
        assertEquals("真好看", comment.getContent());
        assertEquals("全部评论（1）", sheet.binding.countText.getText().toString());
        // The new comment is taken as the last one in the server's list, and that size is kept so
        // the reply can be found just after it.
        int comments = AppStart.server.state.comments.size();
        ApiState.Comment held = AppStart.server.state.comments.get(comments - 1);
        assertEquals(diaryId, held.targetId);

        // a tap on the comment answers it in its thread
        RecyclerView list = sheet.binding.recyclerView;
        // The layout makes the first row's view holder exist, so its content area can be clicked.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping the comment makes it the reply target, so the next send goes out as its child.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_layout).performClick();
        AppStart.sendComment(sheet, "谢谢");
        assertTrue(AppStart.settle(() -> AppStart.server.state.comments.size() == comments + 1, 15000));
        // The reply lands at the index the size was recorded at, and its parent id is the first
        // comment's id.
        assertEquals(held.commentId, AppStart.server.state.comments.get(comments).parentId);
        // Replies show up under the comment's reComments only after a refresh, hence the separate
        // wait.
        assertTrue(AppStart.settle(() -> sheet.mCommentAdapter.getDiffer().getCurrentList().get(0).getReComments() != null, 5000));
        assertEquals("谢谢", sheet.mCommentAdapter.getDiffer().getCurrentList().get(0).getReComments().getList().get(0).getContent());
    }

    @Test
    public void anUnsentReplyIsNotOfferedToAnotherComment() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("登山者");
        ApiState.Diary diary = diary(author, "周末去爬山");
        // Both comments are seeded on the server before anyone signs in, so the page loads them
        // with the diary.
        AppStart.server.state.addComment(3, diary.diaryId, author.userId, author.userId, "山顶很冷");
        AppStart.server.state.addComment(3, diary.diaryId, author.userId, author.userId, "带了热茶");
        AppStart.signIn(AppStart.server.state.addUser("同行者"));
        DRouter.build("qianyan://app/app/diary").putExtra("obj_id", diary.diaryId).start(ApplicationProvider.getApplicationContext());
        DiaryDetailActivity detail = (DiaryDetailActivity) AppStart.start(AppStart.started()).get();
        // The page's comment adapter is created lazily, so the wait checks it for null before
        // counting.
        assertTrue(AppStart.settle(() -> detail.mCommentAdapter != null && detail.mCommentAdapter.comments.size() == 2, 15000));

        // the comments under the diary, then those in the sheet, whose own input opens first and is closed empty
        assertEquals("", inputAfterAnUnsentReply(detail.getSupportFragmentManager(), detail.mBinding.recyclerView));
        // The second pass runs inside the sheet, whose input dialog lives in the sheet's child
        // fragment manager.
        detail.mBinding.bottomView.findViewById(R.id.reply_text).performClick();
        CommentInputFragment sheet = (CommentInputFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        ((CommentInputDialogFragment) sheet.getChildFragmentManager().findFragmentByTag("CommentInputDialog")).binding.viewOutside.performClick();
        // Idling lets the dismissal run before the sheet's list is used.
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.settle(() -> sheet.mCommentAdapter.getItemCount() == 2, 15000));
        // The same check as on the page, now through the sheet's own manager and list.
        assertEquals("", inputAfterAnUnsentReply(sheet.getChildFragmentManager(), sheet.binding.recyclerView));
    }

    /** A reply to the first comment is written and closed unsent; the text that the second comment's reply input then opens with. */
    private static String inputAfterAnUnsentReply(FragmentManager manager, RecyclerView list) {
        // Lays the list out so the comment rows are bound and clickText can find the first
        // comment's text.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // A tap on a comment opens a reply input aimed at it.
        assertTrue(AppStart.clickText(list, "山顶很冷"));
        ((CommentInputDialogFragment) manager.findFragmentByTag("CommentInputDialog")).binding.etInput.setText("我也觉得");
        ((CommentInputDialogFragment) manager.findFragmentByTag("CommentInputDialog")).binding.viewOutside.performClick();
        // Lets the dismissal of the first reply input finish before the list is used again.
        ShadowLooper.idleMainLooper();
        // Measured again because closing the input can leave the list needing a fresh layout
        // before the second row can be clicked.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertTrue(AppStart.clickText(list, "带了热茶"));
        // The caller expects an empty string: the text typed for the first comment must not carry
        // over.
        return ((CommentInputDialogFragment) manager.findFragmentByTag("CommentInputDialog")).binding.etInput.getText().toString();
    }

    @Test
    public void theBarsLikeIsCountedOnTheServerAndShownOnTheBar() throws Exception {
        DiaryDetailActivity detail = (DiaryDetailActivity) detail("被点赞的人", "窗外的雪", "点赞的人");
        // The server keeps diaries in a map keyed by id, so the page's obj_id finds this diary
        // directly.
        ApiState.Diary diary = AppStart.server.state.diaries.get(detail.getIntent().getIntExtra("obj_id", 0));
        detail.mBinding.bottomView.findViewById(R.id.like_layout).performClick();
        TextView count = detail.mBinding.bottomView.findViewById(R.id.like_count);
        // The count changes only after the server answers, hence the wait on the text "1".
        assertTrue(AppStart.settle(() -> "1".equals(count.getText().toString()), 15000));
        assertEquals(1, diary.likedBy.size());
        // Shadows.shadowOf gives the resource id the icon's drawable was built from, which must be
        // the liked icon.
        assertEquals(R.drawable.ic_liked, Shadows.shadowOf(((ImageView) detail.mBinding.bottomView.findViewById(R.id.like_icon)).getDrawable()).getCreatedFromResId());
        // The like button sits in the same bottom bar as the reply text, so the test also checks
        // that no comment sheet opened.
        assertNull("no comment sheet opens", detail.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment"));
    }

    /** A like and a favourite made on the page go back to its opener as their own extras, which the feed's rows read. */
    @Test
    public void aLikeAndAFavouriteOnThePageGoBackToItsOpener() throws Exception {
        DiaryDetailActivity detail = (DiaryDetailActivity) detail("被收藏的人", "山间的雾", "收藏的人");
        detail.mBinding.bottomView.findViewById(R.id.like_layout).performClick();
        TextView count = detail.mBinding.bottomView.findViewById(R.id.like_count);
        assertTrue(AppStart.settle(() -> "1".equals(count.getText().toString()), 15000));
        detail.mBinding.headerView.findViewById(R.id.share_icon).performClick();
        FragmentManager manager = detail.getSupportFragmentManager();
        // Waits for both the fragment and its view, since the view exists only some time after the
        // dialog is committed.
        assertTrue(AppStart.settle(() -> manager.findFragmentByTag("CommonActionDialogFragment") != null && manager.findFragmentByTag("CommonActionDialogFragment").getView() != null, 5000));
        manager.findFragmentByTag("CommonActionDialogFragment").requireView().findViewById(R.id.favorite_button).performClick();
        // The page fills resultIntent as each answer returns; the wait ends once either extra is
        // there.
        assertTrue(AppStart.settle(() -> detail.resultIntent.hasExtra("myFavorite") || detail.resultIntent.hasExtra("commentNum"), 15000));
        // Finishing hands resultIntent back, so the shadow can read it as the result.
        detail.finish();
        Intent result = Shadows.shadowOf(detail).getResultIntent();
        // Compares four values at once. A missing extra or a null parcel reads as -1, so the
        // expected 1, 1, 1, -1 means the like flag, like count and favourite flag are set and no
        // comment count is sent.
        assertEquals(Arrays.asList(1, 1, 1, -1), Arrays.asList(result.getIntExtra("myLike", -1), result.getParcelableExtra("like") == null ? -1 : ((NumObj) result.getParcelableExtra("like")).getNum(),
                result.getIntExtra("myFavorite", -1), result.getIntExtra("commentNum", -1)));
    }

    @Test
    public void authorMovesTheDiaryToTheRecycleBin() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("记录者");
        // The author is also the reader, which is what brings up the header's delete and edit
        // icons.
        Activity detail = detail(author, "要删掉的一天", author);
        ApiState.Diary diary = AppStart.server.state.diaries.get(detail.getIntent().getIntExtra("obj_id", 0));

        // the author's header offers delete, which asks first and then moves the diary to the bin
        detail.findViewById(R.id.delete_icon).performClick();
        // The confirmation text must be on screen before anything is deleted.
        assertTrue(AppStart.visibleTexts(detail).contains("日记将被移入回收站，三十天后自动删除"));
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "好的"));
        // Status 0 on the server is what the move to the bin leaves behind.
        assertTrue(AppStart.settle(() -> diary.status == 0, 15000));
        assertTrue(AppStart.settle(detail::isFinishing, 5000));
    }

    @Test
    public void authorEditsTheDiaryFromItsHeader() throws Exception {
        ApiState.User author = AppStart.server.state.addUser("改写者");
        Activity detail = detail(author, "初稿的一天", author);
        ApiState.Diary diary = AppStart.server.state.diaries.get(detail.getIntent().getIntExtra("obj_id", 0));
        // The diary count is taken so the test can show that saving updates this diary rather than
        // adding one.
        int diaries = AppStart.server.state.diaries.size();

        // the header's edit opens the editor with the diary in it, and publishing saves it over the diary
        detail.findViewById(R.id.edit_icon).performClick();
        // The editor is built from the intent that the edit icon fired.
        Activity edit = AppStart.start(AppStart.started()).get();
        assertEquals(EditActivity.class, edit.getClass());
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.content_input) != null
                && "初稿的一天".equals(((EditText) edit.findViewById(R.id.content_input)).getText().toString()), 15000));
        ((EditText) edit.findViewById(R.id.content_input)).setText("改过的一天");
        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(edit::isFinishing, 15000));
        assertEquals("改过的一天", diary.content);
        assertEquals(diaries, AppStart.server.state.diaries.size());
    }

    @Test
    public void aGiftForTheDiaryShowsInTheAuthorsGiftLog() throws Exception {
        // A gift is registered before the sheet opens; the giver's balance of 100 must fall to 90
        // once it is paid for.
        AppStart.gift(7, "玫瑰", 10, 5);
        ApiState.User giver = AppStart.server.state.addUser("送花人");
        giver.balance = 100;
        DiaryDetailActivity detail = (DiaryDetailActivity) detail(AppStart.server.state.addUser("收花人"), "花开了", giver);
        // the gift icon's sheet gives the first gift
        GiveGiftFragment gifts = AppStart.giftSheet(detail, detail.mBinding.recyclerView);
        assertNotNull(gifts);
        gifts.requireView().findViewById(R.id.btn_pay).performClick();
        assertTrue(AppStart.settle(() -> giver.balance == 90, 15000));

        // the givers' row opens the author's gift log, which lists who gave what
        detail.mBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        Activity log = AppStart.start(AppStart.started()).get();
        assertEquals(GiftLogListActivity.class, log.getClass());
        // The log entry shows the gift name followed by the count given.
        assertTrue(shows(log, "玫瑰×1"));
    }
}
