/*
 * Tests the chat's sticker panel end to end, against the shared server state and the IM server,
 * with a fresh app process before each test. openPanel signs in, opens the private chat, opens the
 * more-actions grid, taps its third action and moves the panel's pager to one page. send then taps
 * a sticker on that page. It polls the recent contact until its attachment is a sticker message
 * with the expected id, and waits for the panel to be removed. uploaded and layout support the
 * album-upload tests, and receivedStickersMenu builds the long-press menu for received stickers.
 * Page indices as used here: 0 recommended, 1 warm-up, 2 uploads, 3 mine.
 */
package app.chat.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import app.chat.attachment.EmoticonMessage;
import app.message.MessageFragment;

import com.netease.nimlib.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.ui.message.GroupChatDetailActivityTest;
import com.zhy.qianyan.ui.message.PreviewEmoticonActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The sticker panel of a chat's input, opened from its more-actions panel: a
 * recommended sticker, a warm-up one and one of my own are sent into the chat, and the panel closes;
 * my stickers picked in edit mode are deleted, and a picture picked from the album becomes one (from
 * 我的 and from 浅友上传). A sticker that another user sent is collected from its long-press menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPickerDialogTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The panel, opened from the 1:1 chat of me with the other user at its page. */
    private static StickerPickerDialog openPanel(ApiState.User me, ApiState.User other, int page) throws Exception {
        // Signing in first gives the private chat an account; openPrivateConversation then starts
        // the chat activity, which is taken from the next started intent.
        AppStart.signedInMain(me);
        MessageFragment.Companion.openPrivateConversation(other.nickname, false, false, other.userId, null);
        FragmentActivity chat = (FragmentActivity) AppStart.start(AppStart.nextStarted()).get();
        // One-element arrays let the polling lambdas store what they find, since locals captured
        // by a lambda must be effectively final.
        ConversationFragment[] conversation = new ConversationFragment[1];
        // Waits for both the conversation fragment and its input controller, because the
        // more-actions icon lives on the controller's views.
        assertTrue(AppStart.settle(() -> (conversation[0] = (ConversationFragment) chat.getSupportFragmentManager().findFragmentByTag("ConversationFragment")) != null
                && conversation[0].getInputController() != null, 15000));
        conversation[0].getInputController().inputViews.moreActionPanelIcon.performClick();
        GridView[] actions = new GridView[1];
        // The actions grid is searched for inside the panel's root and must have at least three
        // children before index 2 can be tapped.
        assertTrue(AppStart.settle(() -> (actions[0] = grid(conversation[0].getInputController().panels.actionsPanelViews.root)) != null
                && actions[0].getChildCount() > 2, 5000));
        // the third action is 表情
        actions[0].performItemClick(actions[0].getChildAt(2), 2, 2);
        StickerPickerDialog panel = AppStart.fragment(chat, StickerPickerDialog.class);
        // Jumping without smooth scroll selects the page at once, so the caller can read that
        // page's fragment straight away.
        panel.binding.pager.setCurrentItem(page, false);
        return panel;
    }

    private static GridView grid(View view) {
        return find(view, GridView.class);
    }

    /**
     * Depth-first search in child order that returns the view itself if it matches, the first
     * match among its descendants otherwise, and null if none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the sticker of that name on the panel's page, once it shows, and waits for it to reach the chat. */
    private static void send(StickerPickerDialog panel, Fragment page, ApiState.User other, ApiState.Emoticon sticker) {
        // Finds the sticker by its name text and taps it, the default tap for pages that show
        // names.
        send(panel, page, other, sticker, list -> AppStart.clickText(list, sticker.name));
    }

    /** Taps the sticker on the panel's page with tap, once the page's list shows, and waits for it to reach the chat. */
    private static void send(StickerPickerDialog panel, Fragment page, ApiState.User other, ApiState.Emoticon sticker, java.util.function.Predicate<RecyclerView> tap) {
        // The tap is retried until it reports success, because the page's list fills in after the
        // server's reply.
        assertTrue(AppStart.settle(() -> {
            return page.getView() != null && tap.test(layout(page));
        }, 15000));
        RecentContact[] recent = new RecentContact[1];
        // The sent message is seen through the recent contact with the other user, polled until
        // its attachment is a sticker message.
        assertTrue(AppStart.settle(() -> (recent[0] = NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(other.userId), SessionTypeEnum.P2P)) != null
                && recent[0].getAttachment() instanceof EmoticonMessage, 10000));
        // The attachment's eid must be the tapped sticker's id, which rules out another sticker on
        // the same page having been sent.
        assertEquals(sticker.id, ((EmoticonMessage) recent[0].getAttachment()).getEid());
        // Sending also closes the panel, so the test waits for the dialog to be no longer added.
        assertTrue(AppStart.settle(() -> !panel.isAdded(), 5000));
    }

    @Test
    public void aRecommendedStickerIsSentIntoTheChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("发表情");
        ApiState.User other = state.addUser("收表情");
        // An uploader of 0 is the third constructor argument, where the tests of my own stickers
        // pass the user's id.
        ApiState.Emoticon sticker = new ApiState.Emoticon(9101, "比心", 0);
        state.emoticons.add(sticker);
        StickerPickerDialog panel = openPanel(me, other, 0);
        send(panel, panel.getPages().get(0), other, sticker);
    }

    @Test
    public void aWarmUpStickerIsSentIntoTheChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("暖场者");
        ApiState.User other = state.addUser("被暖场");
        // A sticker that is not warm-up is added too, so the eid check fails if the warm-up page's
        // first cell is anything but the warm-up sticker.
        state.emoticons.add(new ApiState.Emoticon(9103, "不暖场", 0));
        ApiState.Emoticon sticker = new ApiState.Emoticon(9104, "挥手", 0);
        sticker.warmUp = true;
        state.emoticons.add(sticker);
        StickerPickerDialog panel = openPanel(me, other, 1);
        // the warm-up page shows no names: its only sticker is the first cell
        send(panel, panel.getPages().get(1), other, sticker, list -> list.getChildCount() > 0 && list.getChildAt(0).performClick());
    }

    @Test
    public void myStickerPickedInEditModeIsDeleted() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("删表情");
        // Both stickers are uploaded by me, so both show on page 3; only the picked one must go.
        ApiState.Emoticon gone = new ApiState.Emoticon(9105, "删掉的", me.userId);
        ApiState.Emoticon kept = new ApiState.Emoticon(9106, "留下的", me.userId);
        state.emoticons.add(gone);
        state.emoticons.add(kept);
        // The chat partner plays no part here, as no sticker is sent.
        StickerPickerDialog panel = openPanel(me, state.addUser("不相干"), 3);
        app.emoticon.panel.MineStickersFragment page = (app.emoticon.panel.MineStickersFragment) panel.getPages().get(3);
        assertTrue(AppStart.settle(() -> page.getView() != null && layout(page) != null && AppStart.findText(layout(page), gone.name) != null, 15000));
        // 编辑, pick one, 删除
        panel.binding.actionView.performClick();
        assertTrue(AppStart.clickText(layout(page), gone.name));
        // The page's action text then deletes the picked stickers.
        page.getBinding().actionText.performClick();
        // Waits for the list to drop the deleted name while still showing the kept one, then
        // checks the same on the server side.
        assertTrue(AppStart.settle(() -> AppStart.findText(layout(page), gone.name) == null && AppStart.findText(layout(page), kept.name) != null, 15000));
        assertTrue(state.emoticons.contains(kept));
        assertTrue(!state.emoticons.contains(gone));
    }

    @Test
    public void aPicturePickedFromTheAlbumBecomesOneOfMyStickers() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("传表情");
        me.vip = 1;
        StickerPickerDialog panel = openPanel(me, state.addUser("等表情"), 3);
        app.emoticon.panel.MineStickersFragment page = (app.emoticon.panel.MineStickersFragment) panel.getPages().get(3);
        // the first cell adds one, once bound: the album, the crop, the upload and its saving
        assertTrue(AppStart.settle(() -> page.getView() != null && layout(page).getChildCount() > 0 && layout(page).getChildAt(0).hasOnClickListeners(), 15000));
        // Runs the album pick and crop for a 200 × 200 picture from that cell; the returned flag
        // is asserted.
        assertTrue(AppStart.pickCropped(panel.requireActivity(), layout(page).getChildAt(0), "sticker.png", 200, 200));
        ApiState.Emoticon added = uploaded(state, me);
        // The paging adapter's snapshot may hold null placeholders, which are skipped before ids
        // are compared.
        assertTrue(AppStart.settle(() -> page.getAdapter().snapshot().stream().anyMatch(sticker -> sticker != null && sticker.getId() == added.id), 15000));
    }

    @Test
    public void aPictureAddedOnTheUploadsPageIsSavedAsMine() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("浅友传");
        me.vip = 1;
        StickerPickerDialog panel = openPanel(me, state.addUser("浅友看"), 2);
        Fragment page = panel.getPages().get(2);
        // 浅友上传's first cell adds one, once bound
        assertTrue(AppStart.settle(() -> page.getView() != null && layout(page).getChildCount() > 0 && layout(page).getChildAt(0).hasOnClickListeners(), 15000));
        assertTrue(AppStart.pickCropped(panel.requireActivity(), layout(page).getChildAt(0), "upload.png", 200, 200));
        // Only the server side is checked: a sticker uploaded by me exists and its icon is under
        // the image path.
        uploaded(state, me);
    }

    /**
     * A picture that one account uploads as its sticker and sends is saved by the other, from
     * the sticker's preview (its share icon), into the gallery: the downloaded bytes are the upload's.
     */
    @Test
    public void aStickerUploadedAndSentIsSavedToTheOthersGalleryFromItsPreview() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("画表情");
        ApiState.User other = state.addUser("存图的");
        me.vip = 1;
        StickerPickerDialog panel = openPanel(me, other, 3);
        app.emoticon.panel.MineStickersFragment page = (app.emoticon.panel.MineStickersFragment) panel.getPages().get(3);
        assertTrue(AppStart.settle(() -> page.getView() != null && layout(page).getChildCount() > 0 && layout(page).getChildAt(0).hasOnClickListeners(), 15000));
        assertTrue(AppStart.pickCropped(panel.requireActivity(), layout(page).getChildAt(0), "mine.png", 200, 200));
        ApiState.Emoticon added = uploaded(state, me);
        // Uploaded stickers show no name to tap by, so the tap searches the laid-out rows for the
        // one whose adapter item has the uploaded id.
        send(panel, page, other, added, list -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                // The adapter position is checked against the item count before peek, since a row
                // that is still being laid out reports NO_POSITION (−1); peek reads the item
                // without asking for more pages.
                com.zhy.qianyan.core.data.model.Emoticon sticker = position >= 0 && position < page.getAdapter().getItemCount() ? page.getAdapter().peek(position) : null;
                if (sticker != null && sticker.getId() == added.id) return list.getChildAt(i).performClick();
            }
            return false;
        });

        // Logging the IM session out before signing in as the other account makes the chat that
        // follows receive as the other user.
        NIMClient.getService(AuthService.class).logout();
        AppStart.signIn(other);
        MessageFragment.Companion.openPrivateConversation(me.nickname, false, false, me.userId, null);
        Activity chat = AppStart.start(AppStart.nextStarted()).get();
        View[] content = new View[1];
        assertTrue(AppStart.settle(() -> (content[0] = chat.findViewById(R.id.im_message_item_image2)) != null && content[0].isShown(), 15000));
        while (content[0].getId() != R.id.message_content) content[0] = (View) content[0].getParent();
        content[0].performClick();
        PreviewEmoticonActivity preview = (PreviewEmoticonActivity) AppStart.start(AppStart.started()).get();
        // Storage permissions are granted before the share button, so saving goes ahead without a
        // permission prompt.
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.mBinding.shareButton.performClick();
        assertTrue(AppStart.settle(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The saved file is named after the last path segment of the icon URL, in the app's
        // pictures directory.
        File saved = new File(preview.getExternalFilesDir(Environment.DIRECTORY_PICTURES), added.icon.substring(added.icon.lastIndexOf('/') + 1));
        // The upload directory comes from the stub.upload.dir property or defaults to an obs
        // folder in the temp directory; the file lies under qycdn/ followed by the icon path from
        // qyresource/ on. For an icon ending in qyresource/img/a.png, the saved file is a.png and
        // the uploaded one is qycdn/qyresource/img/a.png.
        File uploadedFile = new File(System.getProperty("stub.upload.dir", new File(System.getProperty("java.io.tmpdir"), "obs").getPath()),
                "qycdn/" + added.icon.substring(added.icon.indexOf("qyresource/")));
        assertArrayEquals(Files.readAllBytes(uploadedFile.toPath()), Files.readAllBytes(saved.toPath()));
    }

    /** The sticker that the user's upload saved, once the server holds it, with the uploaded picture. */
    private static ApiState.Emoticon uploaded(ApiState state, ApiState.User user) {
        ApiState.Emoticon[] added = new ApiState.Emoticon[1];
        assertTrue(AppStart.settle(() -> {
            // The scan holds the list's lock, so it reads the list while no other code locking on
            // it changes it.
            synchronized (state.emoticons) {
                // The loop keeps overwriting, so with several uploads by the user the last one in
                // the list is returned.
                for (ApiState.Emoticon sticker : state.emoticons) if (sticker.uploader == user.userId) added[0] = sticker;
            }
            return added[0] != null;
        }, 15000));
        // The icon is the assertion's message, so a failure shows the path that was saved.
        assertTrue(added[0].icon, added[0].icon.contains("qyresource/img/"));
        return added[0];
    }

    /** The page's list, laid out at a phone's size. */
    private static RecyclerView layout(Fragment page) {
        // Measures and lays the list out at 1080 × 1920, because without a layout pass the list
        // would have no child rows to find or click.
        RecyclerView list = find(page.requireView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void oneOfMyStickersIsSentIntoTheChat() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("存表情");
        ApiState.User other = state.addUser("看表情");
        ApiState.Emoticon sticker = new ApiState.Emoticon(9102, "我的猫", me.userId);
        state.emoticons.add(sticker);
        StickerPickerDialog panel = openPanel(me, other, 3);
        send(panel, panel.getPages().get(3), other, sticker);
    }

    /** The chat of me with the other account, in which the sticker came from them, long-pressed to its menu (收藏, 删除, 举报). */
    private static Activity receivedStickersMenu(ApiState.User me, ApiState.User other, ApiState.Emoticon sticker) throws Exception {
        // The sticker message carries the sticker's id and name, with the other user as its
        // source, and is sent by the IM server as if from that user to me.
        EmoticonMessage card = new EmoticonMessage();
        card.setEid(sticker.id);
        card.setName(sticker.name);
        card.setSourceId(other.userId);
        ImServer.get().sendAs(String.valueOf(other.userId),
                MessageBuilder.createCustomMessage(String.valueOf(me.userId), SessionTypeEnum.P2P, card));
        AppStart.signedInMain(me);
        MessageFragment.Companion.openPrivateConversation(other.nickname, false, false, other.userId, null);
        Activity chat = AppStart.start(AppStart.nextStarted()).get();
        View[] content = new View[1];
        assertTrue(AppStart.settle(() -> (content[0] = chat.findViewById(R.id.im_message_item_image2)) != null && content[0].isShown(), 15000));
        while (content[0].getId() != R.id.message_content) content[0] = (View) content[0].getParent();
        content[0].performLongClick();
        return chat;
    }

    @Test
    public void aReceivedStickerCollectedFromItsMenuIsAmongMine() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("收表情的");
        ApiState.User other = state.addUser("发表情的");
        ApiState.Emoticon sticker = new ApiState.Emoticon(9107, "点赞", other.userId);
        state.emoticons.add(sticker);
        receivedStickersMenu(me, other, sticker);
        // Menu item 0 collects the sticker; the server records me among its collectors.
        shadowOf((AlertDialog) AppStart.showingDialog()).clickOnItem(0);
        assertTrue(AppStart.settle(() -> sticker.collectors.contains(me.userId), 15000));
    }

    /** A received sticker reported from its menu: the report names the sticker. */
    @Test
    public void aReceivedStickerIsReportedFromItsMenu() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("举报表情的");
        ApiState.User other = state.addUser("发怪表情的");
        ApiState.Emoticon sticker = new ApiState.Emoticon(9108, "怪脸", other.userId);
        state.emoticons.add(sticker);
        Activity chat = receivedStickersMenu(me, other, sticker);
        // Menu item 2 opens the report flow, which the shared helper completes with a reason.
        shadowOf((AlertDialog) AppStart.showingDialog()).clickOnItem(2);
        GroupChatDetailActivityTest.report(chat, "抄袭");
        // The newest report is the last in the list, the one this test has just filed.
        java.util.Map<String, Object> report = state.reports.get(state.reports.size() - 1);
        assertEquals(8, report.get("obj_type"));
        assertEquals(String.valueOf(sticker.id), report.get("obj_id"));
    }
}
