package com.zhy.qianyan.ui.found.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import apiserver.ApiState;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The star screens, each reached as a push's link reaches it: the star's home,
 * its fans, a star post and the post editor.
 */
@RunWith(RobolectricTestRunner.class)
public class StarScreensTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    @After
    public void newProcess() throws Exception {
        // Annotated both @Before and @After, so the reset it calls runs before and after every
        // test.
        AppStart.newProcess();
    }

    /** Starts the app signed in with the pushed link and opens the screen that the link names. */
    private static Activity fromPush(ApiState.User me, String link) throws Exception {
        // The account is set up before launch. Clearing LocalStorageDb.instance keeps the launch
        // from reusing an instance left in that static field by an earlier test.
        AppStart.legacyAccount(me);
        app.legacy.LocalStorageDb.instance = null;
        // The linked screen is reached in three hops: the launcher intent carrying the link, the
        // screen it starts, and then the screen that one starts. Using the link as the assertion
        // message makes a failure name the push that opened nothing.
        AppStart.start(AppStart.launcherIntent(Uri.parse(link)));
        AppStart.start(AppStart.started());
        Intent screen = AppStart.started();
        assertNotNull(link, screen);
        return AppStart.start(screen).get();
    }

    /**
     * True once any visible text contains the given text as a substring, so "魅力值 100" also matches
     * a longer label. Every caller shares the 15000 ms limit.
     */
    private static boolean shows(Activity activity, String text) {
        return AppStart.settle(() -> AppStart.visibleTexts(activity).stream().anyMatch(t -> t.contains(text)), 15000);
    }

    /**
     * Returns a dialog fragment of the given type only once its view exists, so requireView on the
     * result is usable. It returns null if none appears within 10000 ms, and with several matches
     * the last in the manager's list wins.
     */
    private static DialogFragment sheet(FragmentActivity activity, Class<? extends DialogFragment> type) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // A one-slot array, because the lambda cannot assign a local variable.
        DialogFragment[] found = new DialogFragment[1];
        AppStart.settle(() -> {
            for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) found[0] = (DialogFragment) fragment;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    private static String toast() {
        // String.valueOf turns a null result into the text "null", so the value can always serve
        // as an assertion message.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The star's home; its 关注 makes the user a fan, the day's check-in gathers charm that a cheer from the task sheet gives the star. */
    @Test
    public void starHomeFromAPushMakesAFanWhoChecksInAndCheers() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Star star = state.addStar("星河");
        // Charm starts at 100 so the cheer can be checked as exactly 100 + 10 = 110, the 10 being
        // the 我的应援值 that the check-in gathers.
        star.charmValue = 100;
        Activity home = fromPush(me, "qianyan://app/app/star_home?star_id=" + star.starId);
        assertTrue(home instanceof StarHomeActivity);
        assertTrue(shows(home, "星河"));
        assertTrue(shows(home, "魅力值 100"));

        // For a non-fan the main button is 关注. The check-in button is only awaited once the server
        // has recorded the fan.
        home.findViewById(R.id.button).performClick();
        assertTrue(AppStart.settle(() -> star.fans.containsKey(me.userId), 15000));
        assertTrue(AppStart.settle(() -> home.findViewById(R.id.mark_button).isShown(), 15000));

        home.findViewById(R.id.mark_button).performClick();
        assertTrue(AppStart.settle(() -> star.marks.containsKey(me.userId), 15000));
        // The label turning to 已打卡 is what changes the same button's next click from checking in
        // to opening the tasks.
        assertTrue(AppStart.settle(() -> "已打卡".contentEquals(((TextView) home.findViewById(R.id.mark_button)).getText()), 15000));

        // checked in, the button opens the day's tasks, whose cheer gives the star the charm gathered
        home.findViewById(R.id.mark_button).performClick();
        DialogFragment tasks = sheet((FragmentActivity) home, com.zhy.qianyan.dialog.star.StarTaskDialogFragment.class);
        assertNotNull(tasks);
        TextView info = tasks.requireView().findViewById(R.id.info_text);
        assertTrue(AppStart.settle(() -> info.getText().toString().contains("我的应援值 10"), 15000));
        tasks.requireView().findViewById(R.id.support_button).performClick();
        DialogFragment support = sheet((FragmentActivity) home, com.zhy.qianyan.dialog.star.StarSupportDialogFragment.class);
        // The support sheet's own support_button sends the cheer; the task sheet's button only
        // opens that sheet.
        support.requireView().findViewById(R.id.support_button).performClick();
        assertTrue(AppStart.settle(() -> star.charmValue == 110, 15000));
        assertTrue(shows(home, "魅力值 110"));
        // Finishing exposes the result the caller reads: charmValue 110 and isFans 1. The default
        // of -1 tells a missing extra from a real value.
        home.finish();
        assertEquals(110, shadowOf(home).getResultIntent().getIntExtra("charmValue", -1));
        assertEquals(1, shadowOf(home).getResultIntent().getIntExtra("isFans", -1));
    }

    /** The star's fans, opened from its home; a user who is none becomes one and shows among them. */
    @Test
    public void fansListOpenedFromTheStarHomeMakesTheUserAFan() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小雨");
        ApiState.User fan = state.addUser("阿树");
        ApiState.Star star = state.addStar("晨曦");
        // One fan exists beforehand, so the header count moves from "粉丝 1 人" to "粉丝 2 人" once the
        // user joins.
        star.fans.put(fan.userId, 30);
        Activity home = fromPush(me, "qianyan://app/app/star_home?star_id=" + star.starId);
        assertTrue(shows(home, "晨曦"));
        home.findViewById(R.id.fans_count_view).performClick();
        Intent open = AppStart.started();
        assertEquals(StarFansListActivity.class.getName(), open.getComponent().getClassName());
        Activity fans = AppStart.start(open).get();
        assertTrue(shows(fans, "阿树"));
        assertTrue(shows(fans, "粉丝 1 人"));

        // the header's button (id 2131296598, as the screen's click names it) becomes a fan
        TextView button = fans.findViewById(2131296598);
        assertEquals("成为粉丝", button.getText().toString());
        button.performClick();
        assertTrue(AppStart.settle(() -> star.fans.containsKey(me.userId), 15000));
        assertTrue(shows(fans, "小雨"));
        assertTrue(shows(fans, "粉丝 2 人"));
        fans.finish();
        // Hands the finished fans list's result back to the home, which must then show the
        // check-in button as it does for a fan.
        AppStart.returnResult(home, fans);
        assertTrue(AppStart.settle(() -> home.findViewById(R.id.mark_button).isShown(), 15000));
    }

    /** A star post opened from the star's home is liked, commented on, shared and reported. */
    @Test
    public void starPostIsLikedCommentedOnSharedAndReported() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.User author = state.addUser("阿树");
        ApiState.Star star = state.addStar("星河");
        // The author is made a fan with 0 before the post is added, so the post's author belongs
        // to the star.
        star.fans.put(author.userId, 0);
        ApiState.StarPost post = state.addStarPost(star.starId, author.userId);
        post.content = "今天的舞台太棒了";
        Activity home = fromPush(me, "qianyan://app/app/star_home?star_id=" + star.starId);
        assertTrue(shows(home, "今天的舞台太棒了"));
        // Clicking the post's content text on the home is what starts the detail screen.
        assertTrue(AppStart.clickText(home.getWindow().getDecorView(), "今天的舞台太棒了"));
        FragmentActivity detail = (FragmentActivity) AppStart.start(AppStart.started()).get();
        assertTrue(detail instanceof StarPostDetailActivity);
        assertTrue(shows(detail, "今天的舞台太棒了"));

        detail.findViewById(R.id.like_button).performClick();
        assertTrue(AppStart.settle(() -> post.likedBy.contains(me.userId), 15000));
        // The like count starts at 0, so "1" shows that this one like reached the server and came
        // back.
        assertTrue(AppStart.settle(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.like_num_text)).getText()), 15000));

        detail.findViewById(R.id.comment_button).performClick();
        DialogFragment comments = sheet(detail, StarTopicCommentsSheetFragment.class);
        ((EditText) comments.requireView().findViewById(R.id.comment_edit)).setText("好看");
        comments.requireView().findViewById(R.id.send_button).performClick();
        assertTrue(AppStart.settle(() -> post.commentNum == 1, 15000));
        assertTrue(AppStart.settle(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.comment_num_text)).getText()), 15000));

        detail.findViewById(R.id.share_button).performClick();
        assertNotNull(sheet(detail, app.dialog2.ShareDialogFragment.class));

        detail.findViewById(R.id.more_icon).performClick();
        // The more icon opens an AlertDialog whose first list item must be 举报帖子. performItemClick
        // gets a null view and position 0.
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) AppStart.showingDialog();
        assertEquals("举报帖子", menu.getListView().getAdapter().getItem(0));
        menu.getListView().performItemClick(null, 0, 0);
        DialogFragment report = sheet(detail, app.dialog2.ReportDialog.class);
        // The reason is clicked inside settle, since the reason texts may not be in the sheet the
        // moment it opens.
        assertTrue(AppStart.settle(() -> AppStart.clickText(report.requireView(), "抄袭"), 5000));
        report.requireView().findViewById(R.id.submitView).performClick();
        assertTrue(AppStart.settle(() -> !state.reports.isEmpty(), 15000));
        // The newest report must carry this post's id as a string under obj_id.
        assertEquals(String.valueOf(post.postId), state.reports.get(state.reports.size() - 1).get("obj_id"));
    }

    /** A fan's pictures picked on the star's home open the editor, whose post is published and shows in the list. */
    @Test
    public void fanPublishesAPostWithAPictureAndItShowsOnTheStarHome() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Star star = state.addStar("星河");
        star.fans.put(me.userId, 0);
        Activity home = fromPush(me, "qianyan://app/app/star_home?star_id=" + star.starId);
        assertTrue(shows(home, "星河"));

        // Camera, audio and storage permissions are granted so the picker click goes on without a
        // permission prompt.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clearing the listener first means a non-null listener later proves that this click set
        // one.
        PictureSelectionConfig.listener = null;
        home.findViewById(R.id.pickImageButton).performClick();
        assertTrue(AppStart.settle(() -> PictureSelectionConfig.listener != null, 10000));
        // A real 40 by 30 PNG is written to the cache directory so the editor has a readable file
        // to upload.
        File picture = new File(home.getCacheDir(), "stage.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        // Both the path and the Android Q path point at the same file.
        picked.setAndroidQToPath(picture.getPath());
        // the album is an activity that the manifest lists
        assertNotNull(home.getPackageManager().resolveActivity(AppStart.nextStarted(), 0));
        // Calling the listener's onResult delivers the picked picture to the home as the album's
        // result, which must start the editor.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        Intent open = AppStart.started();
        assertEquals(StarPostEditActivity.class.getName(), open.getComponent().getClassName());
        StarPostEditActivity editor = (StarPostEditActivity) AppStart.start(open).get();

        ((EditText) editor.findViewById(R.id.content)).setText("第一次打卡");
        editor.getMMenuText().performClick();
        // The latest toast is the failure message, so a refused publish explains itself.
        assertTrue(toast(), AppStart.settle(editor::isFinishing, 15000));
        ApiState.StarPost post = state.starPosts.values().stream().filter(p -> p.starId == star.starId).findFirst().get();
        assertEquals("第一次打卡", post.content);
        assertEquals(1, post.images.size());
        // The stored image URL must contain qyresource/img/, which shows the picture was uploaded
        // and not kept as a local path.
        assertTrue(post.images.get(0), post.images.get(0).contains("qyresource/img/"));
        AppStart.returnResult(home, editor);
        assertTrue(shows(home, "第一次打卡"));
    }

    /**
     * An empty post from the editor opened from a push is refused by the server; the editor shows a toast and stays (the
     * refusal carries no post, which StarPostResponse holds non-null, so it reads as the network error).
     */
    @Test
    public void emptyPostIsRefused() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Star star = state.addStar("星河");
        star.fans.put(me.userId, 0);
        StarPostEditActivity editor = (StarPostEditActivity) fromPush(me, "qianyan://app/app/star_post_edit?star_id=" + star.starId);
        // Toasts are counted first, so any new toast after the click counts, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        editor.getMMenuText().performClick();
        assertTrue(AppStart.settle(() -> ShadowToast.shownToastCount() > toasts, 5000));
        assertFalse(editor.isFinishing());
        // No post for this star may exist after the refusal.
        assertTrue(state.starPosts.values().stream().noneMatch(p -> p.starId == star.starId));
    }

    /** One who is not a fan is told to become one before posting, and no album opens. */
    @Test
    public void nonFanIsToldToBecomeAFanBeforePosting() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Star star = state.addStar("星河");
        Activity home = fromPush(me, "qianyan://app/app/star_home?star_id=" + star.starId);
        assertTrue(shows(home, "星河"));
        PictureSelectionConfig.listener = null;
        home.findViewById(R.id.pickImageButton).performClick();
        assertTrue(ShadowToast.showedToast("成为粉丝后才能发帖哦"));
        // settle must return false within 1000 ms. No listener was set, so the album never opened.
        assertFalse(AppStart.settle(() -> PictureSelectionConfig.listener != null, 1000));
    }

    /** A fan with no charm gathered is refused a cheer; the star's charm stays. */
    @Test
    public void cheerWithoutGatheredCharmIsRefused() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("小言");
        ApiState.Star star = state.addStar("星河");
        // Charm is 5 and the fan's gathered value is 0, so the cheer has nothing to give and the
        // charm must stay 5.
        star.charmValue = 5;
        star.fans.put(me.userId, 0);
        FragmentActivity home = (FragmentActivity) fromPush(me, "qianyan://app/app/star_home?star_id=" + star.starId);
        // For a fan, the main button reads 强力应援 and opens the support sheet directly.
        assertTrue(AppStart.settle(() -> "强力应援".contentEquals(((TextView) home.findViewById(R.id.button)).getText()), 15000));
        home.findViewById(R.id.button).performClick();
        DialogFragment support = sheet(home, com.zhy.qianyan.dialog.star.StarSupportDialogFragment.class);
        support.requireView().findViewById(R.id.support_button).performClick();
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("应援值不足，先去完成任务吧"), 15000));
        assertEquals(5, star.charmValue);
    }

    /** A pushed post that no longer exists closes its page (the refusal, which carries no post, is read as a failed call). */
    @Test
    public void pushedPostThatIsGoneCloses() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        // Post id 99 was never added to the state, so the detail screen's load is refused.
        Activity detail = fromPush(me, "qianyan://app/app/star_post?star_post_id=99");
        assertTrue(detail instanceof StarPostDetailActivity);
        assertTrue(AppStart.settle(detail::isFinishing, 15000));
    }
}
