/*
 * Exercises the scrap canvas editor end to end against the test server. Each test signs in a new
 * user with one book, opens the book's page, picks a template and lands in the editor. It then
 * drives the tool bar, stickers, cards, pens and animation papers with clicks, double taps and
 * drags. Publishing is checked through the server's sheets and through the text of the zip the
 * server stores for a sheet, which the published helper reads back. The server's state is shared
 * by all tests of the class. So tests that change templates or materials either add them once or
 * put them back in a finally block.
 */
package com.zhy.qianyan.ui.scrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import app.scrap.ScrapBrushPagerFragment;
import app.scrap.sticker.AddressStickerView;
import app.scrap.sticker.DateStickerView;
import app.scrap.sticker.ImageStickerView;
import app.scrap.sticker.MaterialStickerView;
import app.scrap.sticker.PhotoStickerView;
import app.scrap2.ScrapHomeFragmentTest;
import app.scrap3.ScrapStickerPanelPagerFragment;
import app.scrap5.ScheduleCardDialog;
import app.scrap5.ScrapDateCardDialogFragment;
import app.scrap5.ScrapLocationCardDialogFragment;
import app.scrap5.ShareDialogFragment;
import app.scrap5.StickerCardDialog;
import app.ui.binding.DateCardBinding;
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView;
import app.scrap5.ChooseBookDialogFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Map;
import java.util.zip.ZipInputStream;

/** The scrap canvas editor, reached from a book's page and its template list. */
@RunWith(RobolectricTestRunner.class)
public class EditScrapActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // The server starts once for the class; tests add users and books to its state instead of
        // restarting it.
        AppStart.serve();
    }

    /**
     * Set by each call of editor, so that sheet and published look up sheets of the book the
     * current test made.
     */
    private ApiState.Book book;
    /**
     * The template list the editor was started from, kept so that a test can hand it the editor's
     * result.
     */
    private Activity templates;

    /** A signed-in user with one book, in the editor of a new sheet for it, started from the template of that name (the custom entry first). */
    private Activity editor(String nickname, String template) throws Exception {
        // Each call signs in a fresh user with a new book, so books and sheets of earlier tests
        // never match the book field.
        book = ScrapHomeFragmentTest.signedInWithBook(nickname, "旅行本");
        Activity page = ScrapHomeFragmentTest.openBook(ScrapHomeFragmentTest.scrapHome(), 0);
        // The page's button opens the template list, which is taken from the started intents and
        // launched.
        page.findViewById(R.id.button).performClick();
        templates = AppStart.start(AppStart.started()).get();
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        // Finds the template's row by its visible name; a null row means the template is not
        // offered.
        View row = AppStart.row(list, template);
        assertTrue("the template " + template + " is offered", row != null);
        row.performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        // Runs the app for half a second so the editor can load its template before the test
        // touches it.
        AppStart.settle(() -> false, 500);
        return editor;
    }

    private Activity editor(String nickname) throws Exception {
        // The custom entry's name comes from the app's resources, so the row is found in whatever
        // language is shown.
        return editor(nickname, androidx.test.core.app.ApplicationProvider.getApplicationContext().getString(R.string.scrap_template_custom));
    }

    private static void addText(Activity editor, String text) {
        // the tool bar's fourth tool adds a text
        ((RecyclerView) editor.findViewById(R.id.tools_view).findViewById(R.id.rv)).getChildAt(3).performClick();
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        // Saving the text editor puts the text on the canvas, and the half-second run lets it
        // appear before the caller goes on.
        editor.findViewById(R.id.save).performClick();
        AppStart.settle(() -> false, 500);
    }

    @Test
    public void textSheetIsPublishedIntoItsBook() throws Exception {
        Activity editor = editor("拼贴");
        addText(editor, "第一页");
        ((EditText) editor.findViewById(R.id.title_edit)).setText("周末");
        editor.findViewById(R.id.menu_view).performClick();
        // Publishing uploads a zip, so the wait allows up to 15 seconds for the sheet to reach the
        // server.
        assertTrue(AppStart.settle(() -> sheet("周末") != null, 15000));
        ApiState.Sheet sheet = sheet("周末");
        assertEquals("周末", sheet.name);
        // One text on one page gives a sheet with one paper and one shortcut.
        assertEquals(1, sheet.paperCount);
        assertEquals(1, sheet.shortcuts.size());
        assertTrue(sheet.zipUrl.endsWith(".zip"));

        // Reopening the book's page from the scrap home shows whether the published sheet is
        // listed there.
        Activity page = ScrapHomeFragmentTest.openBook(ScrapHomeFragmentTest.scrapHome(), 0);
        assertTrue("the sheet shows in its book", AppStart.settle(() -> AppStart.visibleTexts(page).contains("周末"), 5000));
    }

    @Test
    public void textAddedToANewSheetComesBackAsItsBooksDraft() throws Exception {
        Activity editor = editor("草稿人");
        addText(editor, "没写完的一页");
        // Finishing the editor without publishing leaves the text behind as the book's draft.
        editor.finish();

        // the scrap home's new scrap asks for a book, and the book's draft opens with its text
        Activity home = ScrapHomeFragmentTest.scrapHome();
        home.findViewById(R.id.create_draft_box).performClick();
        ChooseBookDialogFragment choose = AppStart.fragment(home, ChooseBookDialogFragment.class);
        RecyclerView books = choose.requireView().findViewById(R.id.recycler_View);
        // The dialog's list is measured and laid out by hand, so its row exists before it is
        // clicked.
        assertTrue(laidOut(books, 1));
        books.getChildAt(0).performClick();
        choose.requireView().findViewById(R.id.next).performClick();
        Activity again = AppStart.start(AppStart.started()).get();
        assertEquals(EditScrapActivity.class, again.getClass());
        assertTrue(AppStart.settle(() -> AppStart.findText(again.getWindow().getDecorView(), "没写完的一页") != null, 10000));
    }

    @Test
    public void titlesDoneKeyHidesTheKeyboard() throws Exception {
        Activity editor = editor("起标题的人");
        EditText title = editor.findViewById(R.id.title_edit);
        InputMethodManager keyboard = editor.getSystemService(InputMethodManager.class);
        title.requestFocus();
        // The keyboard is shown for the title first, so the assertion after the done key proves it
        // was hidden.
        keyboard.showSoftInput(title, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Sends the done action as the keyboard would.
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void untitledOrEmptySheetIsNotPublished() throws Exception {
        Activity editor = editor("空页");
        editor.findViewById(R.id.menu_view).performClick();
        // With no title, the publish is refused with the missing-title toast.
        assertTrue(AppStart.settle(() -> editor.getString(R.string.missing_title).equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) editor.findViewById(R.id.title_edit)).setText("空");
        editor.findViewById(R.id.menu_view).performClick();
        // With a title but nothing on the canvas, it is refused with the empty-sheet toast.
        assertTrue(AppStart.settle(() -> editor.getString(R.string.scrap_empty).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Neither attempt may leave a sheet of this book on the server.
        assertTrue(AppStart.server.state.sheets.values().stream().noneMatch(s -> s.bookId == book.bookId));
    }

    @Test
    public void sheetRefusedByTheServerIsNotPublishedAndItsFailureIsShown() throws Exception {
        Activity editor = editor("被拒人");
        addText(editor, "没有本子的一页");
        // the book was deleted elsewhere while the sheet was being made, and the server refuses the sheet
        AppStart.server.state.books.remove(book.bookId);
        ((EditText) editor.findViewById(R.id.title_edit)).setText("无处安放");
        editor.findViewById(R.id.menu_view).performClick();
        // The toast carries the server's refusal; String.valueOf keeps the comparison from failing
        // on a null toast while waiting.
        assertTrue(AppStart.settle(() -> "发布手帐失败,手帐本不存在或已删除".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000));
        assertTrue(AppStart.server.state.sheets.values().stream().noneMatch(s -> s.bookId == book.bookId));
        // The editor stays open after a refused publish, so the work on the canvas is kept.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void sheetStartedFromAServersTemplateHasItsPagesAndIsSavedAsItsModel() throws Exception {
        EditScrapActivity editor = (EditScrapActivity) editor("模板人", "旅行手帐");
        // the template's zip is fetched, then the sticker it uses, and its page stands with its text and sticker
        assertTrue(AppStart.settle(() -> AppStart.findText(editor.getWindow().getDecorView(), "出发") != null, 15000));
        // The material sticker appears only after its own zip is fetched, so it gets its own wait
        // apart from the text.
        assertTrue(AppStart.settle(() -> editor.scrapCanvas().getStickerViews().stream().anyMatch(v -> v instanceof MaterialStickerView), 5000));
        // The sticker's zip is unpacked under the app's external files, in a folder named by the
        // material id.
        assertTrue(new File(editor.getExternalFilesDir("scrap/sticker"), "101/star.png").isFile());
        // The editor keeps the book it was opened for, even when it was started from a server
        // template.
        assertEquals(book.bookId, editor.scrapBook.getBookId());

        assertTrue(published(editor, "去海边").contains("出发"));
        // The sheet saved on the server records the template's model id, which is 1 for this
        // template.
        assertEquals(1, AppStart.server.state.sheets.values().stream().filter(s -> s.bookId == book.bookId).findFirst().get().modelId);
    }

    @Test
    public void locationCardOfATemplateTakesTheAddressTypedInItsDialog() throws Exception {
        EditScrapActivity editor = (EditScrapActivity) editor("卡片人", "读书笔记");
        assertTrue(AppStart.settle(() -> editor.scrapCanvas().getStickerViews().stream().anyMatch(v -> v instanceof AddressStickerView), 15000));
        // The location card is the page's first sticker.
        AddressStickerView card = (AddressStickerView) editor.scrapCanvas().getStickerViews().get(0);
        assertEquals("图书馆", card.getBean().getCard().getAddress());
        // a double tap on the card opens its dialog: an empty address is refused, a typed one replaces the card's
        doubleTap(card.findViewById(R.id.new_sticker));
        // The dialog is looked up among the editor's fragments once the double tap has shown it.
        ScrapLocationCardDialogFragment dialog = AppStart.fragment(editor, ScrapLocationCardDialogFragment.class);
        EditText address = dialog.requireView().findViewById(R.id.edit_text);
        address.setText("");
        dialog.requireView().findViewById(R.id.button).performClick();
        assertEquals("您还没有输入任何内容~", ShadowToast.getTextOfLatestToast());
        address.setText("海边书店");
        dialog.requireView().findViewById(R.id.button).performClick();
        // The typed address ends up in the published zip's text.
        assertTrue(published(editor, "读书").contains("海边书店"));
    }

    @Test
    public void publishedSheetKeepsItsWidgetsSize() throws Exception {
        EditScrapActivity editor = (EditScrapActivity) editor("量尺寸", "读书笔记");
        // Waits until the address card stands on the page before publishing.
        sticker(editor, AddressStickerView.class);
        // Reads the first widget of the first page from the published JSON.
        org.json.JSONObject widget = new org.json.JSONObject(published(editor, "尺寸"))
                .getJSONArray("scraps").getJSONObject(0).getJSONArray("widgets").getJSONObject(0);
        // The widget's size may differ from 300 by 200 by one pixel either way, which allows for
        // rounding through view sizes.
        assertEquals(300, widget.getInt("width"), 1);
        assertEquals(200, widget.getInt("height"), 1);
    }

    /** A template whose page holds a date card of that day and a plan card without schedules. */
    private static void dateAndPlanTemplate(long date) {
        ApiState state = AppStart.server.state;
        // The template entry is added only once, because the server's state outlives each test.
        // Its page is replaced on every call, so each test gets its own date.
        if (!state.scrapTemplatePages.containsKey(3)) state.scrapTemplates.add(Map.of("model_id", 3, "model_name", "日程本", "model_icon", ""));
        // Builds one page holding a date card and a plan card; the date card carries the given
        // time in milliseconds.
        state.scrapTemplatePages.put(3, "{\"title\":\"日程本\",\"scraps\":[{\"widgets\":["
                + card("date", 201, "{\"date\":" + date + "}") + "," + card("plan", 203, "{\"title\":\"\",\"schedules\":[]}") + "]}]}");
    }

    private static String card(String kind, int id, String card) {
        // Builds a card widget at x 100, y 200, unrotated and 300 by 200, with a material of the
        // given id and sub type. All its numbers are written as JSON strings.
        return "{\"type\":\"card\",\"sub_type\":\"" + kind + "\",\"x\":\"100\",\"y\":\"200\",\"degree\":\"0\",\"width\":\"300\",\"height\":\"200\","
                + "\"material\":{\"id\":\"" + id + "\",\"name\":\"" + kind + "\",\"header\":\"header\",\"width\":\"300\",\"height\":\"200\",\"type\":\"card\",\"sub_type\":\"" + kind + "\",\"edge\":\"10,10,10,10\"},"
                + "\"card\":" + card + "}";
    }

    /** The page's sticker of that kind, once the editor shows it. */
    private static <T extends View> T sticker(EditScrapActivity editor, Class<T> kind) {
        // Waits up to 15 seconds for a sticker of the kind, then returns the first one, so a page
        // with two of a kind yields the earlier.
        assertTrue(AppStart.settle(() -> editor.scrapCanvas().getStickerViews().stream().anyMatch(kind::isInstance), 15000));
        return kind.cast(editor.scrapCanvas().getStickerViews().stream().filter(kind::isInstance).findFirst().get());
    }

    @Test
    public void dateCardOfATemplateTakesTheDayTurnedOnItsDialogsWheels() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(2023, Calendar.NOVEMBER, 14, 9, 30, 0);
        // Clearing the milliseconds makes the time exact, so the card's date can be compared with
        // equals.
        day.set(Calendar.MILLISECOND, 0);
        dateAndPlanTemplate(day.getTimeInMillis());
        EditScrapActivity editor = (EditScrapActivity) editor("日子人", "日程本");
        DateStickerView card = sticker(editor, DateStickerView.class);
        doubleTap(card.findViewById(R.id.new_sticker));
        DateCardBinding dialog = AppStart.fragment(editor, ScrapDateCardDialogFragment.class).getBinding();
        // The dialog opens on the card's day, formatted year-month-day.
        assertEquals("2023-11-14", dialog.dateText.getText().toString());
        // the year wheel turned on a year: the dialog shows the day at once, and its confirm puts it on the card
        dialog.timePicker.controller.getWheels().yearWheel.setCurrentItem(2024 - 1900);
        // Calls the year listener by hand, as a user's scroll would. The wheel's index is the year
        // minus 1900, so the index here is the year after the card's.
        dialog.timePicker.controller.getYearListener().onItemSelected(2024 - 1900);
        assertEquals("2024-11-14", dialog.dateText.getText().toString());
        dialog.confirmView.performClick();
        // The expected time is the same day and hour moved one year later, which the confirm must
        // write to the card.
        day.set(Calendar.YEAR, 2024);
        assertEquals(day.getTimeInMillis(), card.getBean().getCard().getDate());
        // The published zip holds the new date as raw milliseconds.
        assertTrue(published(editor, "记日子").contains("\"date\":" + day.getTimeInMillis()));
    }

    @Test
    public void planCardOfATemplateKeepsTheSchedulesAddedInItsDialog() throws Exception {
        // The current time is enough here, since only the plan card is checked.
        dateAndPlanTemplate(System.currentTimeMillis());
        EditScrapActivity editor = (EditScrapActivity) editor("计划人", "日程本");
        // The plan card is the page's image sticker, and its double tap opens the plan dialog.
        doubleTap(sticker(editor, ImageStickerView.class).findViewById(R.id.new_sticker));
        StickerCardDialog plan = AppStart.fragment(editor, StickerCardDialog.class);
        // a plan without schedules is refused, and so is a schedule without a title
        plan.binding.confirmButton.performClick();
        assertTrue(ShadowToast.showedToast(editor.getString(R.string.plz_add_card_photo)));
        // The add button opens the schedule dialog, which is found next among the fragments.
        plan.binding.addSchedules.performClick();
        ScheduleCardDialog schedule = AppStart.fragment(editor, ScheduleCardDialog.class);
        schedule.binding.saveButton.performClick();
        assertTrue(ShadowToast.showedToast(editor.getString(R.string.schedule_name_required)));
        schedule.binding.titleEdit.setText("买菜");
        schedule.binding.saveButton.performClick();
        // A titled schedule is saved and listed once in the plan.
        assertEquals(1, plan.getAdapter().getItems().size());
        // With one schedule added, the label reports four more that can still be added.
        assertEquals(editor.getString(R.string.remaining_schedules_count, 4), plan.binding.addSchedulesLabel.getText().toString());
        plan.binding.titleEdit.setText("周末");
        plan.binding.confirmButton.performClick();
        String saved = published(editor, "周末计划");
        // The saved zip has both the schedule's title and the plan's title, each as a JSON string.
        assertTrue(saved, saved.contains("\"买菜\"") && saved.contains("\"周末\""));
    }

    @Test
    public void photoOfATemplateIsReplacedByThePicturePickedFromTheAlbum() throws Exception {
        ApiState state = AppStart.server.state;
        // Adds the photo template with id 4 only once; its page holds one 300 by 200 photos widget
        // with an empty path.
        if (!state.scrapTemplatePages.containsKey(4)) state.scrapTemplates.add(Map.of("model_id", 4, "model_name", "照片页", "model_icon", ""));
        state.scrapTemplatePages.put(4, "{\"title\":\"照片页\",\"scraps\":[{\"widgets\":[{\"type\":\"photos\",\"photo_path\":\"\","
                + "\"x\":\"100\",\"y\":\"200\",\"degree\":\"0\",\"width\":\"300\",\"height\":\"200\"}]}]}");
        EditScrapActivity editor = (EditScrapActivity) editor("照片人", "照片页");
        PhotoStickerView photo = sticker(editor, PhotoStickerView.class);
        // a double tap on the photo opens the album; the picture picked there takes the photo's place
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clearing the album's result listener lets the wait below tell when the double tap has
        // set a new one.
        PictureSelectionConfig.listener = null;
        doubleTap(photo.findViewById(R.id.new_sticker));
        assertTrue(AppStart.settle(() -> PictureSelectionConfig.listener != null, 10000));
        // A 60 by 40 picture is written as a PNG into the cache to serve as the album's pick.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        File picture = new File(editor.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        // Hands the picked picture to the listener, as the album would on return.
        PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(picked));
        assertTrue(AppStart.settle(() -> picture.getPath().equals(photo.getBean().getPhotoPath()), 5000));
        // The picture replaces the photo rather than adding a sticker, so the canvas still holds
        // one.
        assertEquals(1, editor.scrapCanvas().getStickerViews().size());
        // The photo takes on the picked picture's width of 60.
        assertEquals(60f, photo.getBean().getWidth(), 0f);

        String saved = published(editor, "海边照片");
        // The zip keeps the photos widget but not the picture's path on the device.
        assertTrue(saved, saved.contains("\"photos\"") && !saved.contains(picture.getPath()));
    }

    @Test
    public void publishedSheetIsSharedToWeChatWithTheAuthorsAvatarSavedAsItsPictureTheDoneShareIsReportedAndTheCloseEndsTheEditor() throws Exception {
        Activity editor = editor("分享人");
        ApiState.User me = AppStart.server.state.users.get(book.userId);
        // The avatar points at the test server, so fetching it for the share picture goes through
        // that server.
        me.avatar = AppStart.server.baseUrl() + "avatar.png";
        // Signing in again makes the app read the user with the avatar set.
        AppStart.signIn(me);
        addText(editor, "分享的一页");
        published(editor, "分享页");
        // publishing opens the sheet's share dialog, whose WeChat button sends its page to WeChat
        ShareDialogFragment share = AppStart.fragment(editor, ShareDialogFragment.class);
        // Drains every started intent already queued, so the next one read is the one the WeChat
        // button starts.
        while (AppStart.nextStarted() != null) { }
        // The WeChat stub answers with success during this test; the finally block sets it back to
        // a user cancel for the other tests.
        WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_OK;
        try {
            share.requireView().findViewById(R.id.image_view3).performClick();
            Intent wechat = AppStart.started();
            assertEquals(editor.getPackageName() + ".wxapi.WXEntryActivity", wechat.getComponent().getClassName());
            // The request sent to WeChat must have command type 2.
            assertEquals(2, wechat.getIntExtra("_wxapi_command_type", 0));
            // the author's avatar, fetched for the share's picture, was saved in the cache first
            File[] saved = editor.getExternalCacheDir().listFiles((dir, name) -> name.startsWith("image-") && name.endsWith(".jpg"));
            // Only one image- jpg file may be in the external cache: the avatar saved for the
            // share's picture.
            assertEquals(1, saved.length);
            assertTrue(BitmapFactory.decodeFile(saved[0].getPath()) != null);
            // WeChat comes back with the share done, and the share is reported as the sheet's
            AppStart.start(wechat).get();
            // Starting the WeChat entry activity above delivers the stub's successful answer, so
            // the share should now be reported under this book's sheet.
            int sheetId = AppStart.server.state.sheets.values().stream().filter(s -> s.bookId == book.bookId).findFirst().get().sheetId;
            // The server records a share as user id, colon, 9, slash and sheet id, so user 12
            // sharing sheet 5 gives 12:9/5.
            assertTrue(AppStart.settle(() -> AppStart.server.state.shares.contains(me.userId + ":9/" + sheetId), 5000));
            // the dialog's close ends the editor too
            share.requireView().findViewById(R.id.image_view6).performClick();
            assertTrue(AppStart.settle(editor::isFinishing, 5000));
            // and the template list, given the editor's OK, closes with it
            AppStart.returnResult(templates, editor);
            assertTrue(templates.isFinishing());
        } finally {
            WXAPIFactory.resultCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
    }

    /** Whether the list, laid out as on a phone, shows that many rows (within ten seconds). */
    private static boolean laidOut(RecyclerView list, int rows) {
        // The list is measured at 1080 by 600 and laid out again on each check, so rows appear
        // once its data arrives. It returns false after ten seconds.
        return AppStart.settle(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 600);
            return list.getChildCount() >= rows;
        }, 10000);
    }

    private static void doubleTap(View view) {
        // Two taps, each a down and an up at the view's point 10,10, with 50 ms of app time
        // between them, so that they count as a double tap.
        for (int tap = 0; tap < 2; tap++) {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Down and up share one timestamp, which makes each tap instantaneous; each event
                // is recycled after dispatch.
                MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
                view.dispatchTouchEvent(event);
                event.recycle();
            }
            AppStart.settle(() -> false, 50);
        }
    }

    @Test
    public void publishedSheetIsEditedFromItsDetailHeader() throws Exception {
        Activity editor = editor("改手帐");
        addText(editor, "原来的一页");
        // A snow paper is chosen before the first publish, so its return can be checked after
        // editing.
        chooseSnow(animPanel(editor));
        published(editor, "初稿");

        Activity page = ScrapHomeFragmentTest.openBook(ScrapHomeFragmentTest.scrapHome(), 0);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(page).contains("初稿"), 5000));
        ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Tapping the book page's first row, the sheet just published, starts its detail, which is
        // launched here.
        Activity detail = AppStart.start(AppStart.started()).get();
        // The edit icon shows only after the detail has loaded, so it is waited for before the
        // click.
        assertTrue(AppStart.settle(() -> detail.findViewById(R.id.edit_icon).getVisibility() == View.VISIBLE, 5000));
        detail.findViewById(R.id.edit_icon).performClick();
        Activity again = AppStart.start(AppStart.started()).get();
        assertEquals(EditScrapActivity.class, again.getClass());
        // the sheet's pages come back from its zip, and publishing saves the same sheet
        assertTrue(AppStart.settle(() -> AppStart.findText(again.getWindow().getDecorView(), "原来的一页") != null, 15000));
        // with its animation paper
        String saved = published(again, "改稿");
        // The edited sheet still carries its text and the snow paper.
        assertTrue(saved, saved.contains("原来的一页") && saved.contains("\"snow\""));
        // Publishing the edit updates the sheet, so the book still holds exactly one.
        assertEquals(1, AppStart.server.state.sheets.values().stream().filter(s -> s.bookId == book.bookId).count());
    }

    @Test
    public void animationPaperToolSlidesItsPanelInAndATapBesideItsPapersSlidesItOut() throws Exception {
        Activity editor = editor("动画人");
        // the tool bar's first tool (动画信纸) slides the animation paper panel in
        ((RecyclerView) editor.findViewById(R.id.tools_view).findViewById(R.id.rv)).getChildAt(0).performClick();
        // The panel counts as in when it is visible and its horizontal offset is back to zero.
        ViewGroup panel = editor.findViewById(R.id.anim_panel);
        assertTrue(AppStart.settle(() -> panel.getVisibility() == View.VISIBLE && panel.getTranslationX() == 0f, 5000));
        // with no paper chosen, a tap beside the papers slides it out
        panel.getChildAt(0).performClick();
        assertTrue(AppStart.settle(() -> panel.getVisibility() == View.GONE, 5000));
    }

    /** The animation paper panel, opened by the tool bar's first tool, once it lists the server's two papers. */
    private static ScrapAnimPanelView animPanel(Activity editor) {
        ((RecyclerView) editor.findViewById(R.id.tools_view).findViewById(R.id.rv)).getChildAt(0).performClick();
        ScrapAnimPanelView panel = editor.findViewById(R.id.anim_panel);
        // Waits for the panel's paper list to lay out both of the server's papers.
        assertTrue(laidOut(panel.findViewById(R.id.rv), 2));
        return panel;
    }

    @Test
    public void animationPaperPanelListsTheServersPapersAndATappedOneIsFetchedAndPublishedAsTheSheetsAnimation() throws Exception {
        Activity editor = editor("信纸人");
        addText(editor, "下雪了");
        ScrapAnimPanelView panel = animPanel(editor);
        // The second paper in the list has id 402.
        assertEquals(402, panel.getAdapter().peek(1).getData().getId());
        // a paper not yet fetched is downloaded and unpacked, then chosen, and the panel slides out
        chooseSnow(panel);
        // The chosen paper's zip is unpacked under the app's external files, in a folder named by
        // its id.
        assertTrue(new File(editor.getExternalFilesDir("scrap/anim"), "401/data.json").isFile());
        assertTrue(AppStart.settle(() -> panel.getVisibility() == View.GONE, 5000));
        String saved = published(editor, "雪天");
        // The published zip records the paper as the sheet's anim, with material id 401.
        assertTrue(saved, saved.contains("\"anim\":{\"material\":{\"id\":\"401\""));
    }

    @Test
    public void animationPaperTakenOffOnItsPanelLeavesThePublishedSheetWithoutAnimation() throws Exception {
        Activity editor = editor("收信纸");
        addText(editor, "不下雪了");
        chooseSnow(animPanel(editor));
        // the panel opened again: its button takes the chosen paper off
        ScrapAnimPanelView panel = animPanel(editor);
        // With the snow paper chosen, the panel's button takes it off again.
        panel.findViewById(R.id.add_btn).performClick();
        assertFalse(panel.getAdapter().peek(0).isChoose());
        String saved = published(editor, "晴天");
        // The text stays, but no reference to paper 401 remains.
        assertTrue(saved, saved.contains("不下雪了") && !saved.contains("\"401\""));
    }

    /** The panel's first paper (雪花, id 401), tapped and chosen. */
    private static void chooseSnow(ScrapAnimPanelView panel) {
        ((RecyclerView) panel.findViewById(R.id.rv)).getChildAt(0).performClick();
        // A paper that must first be fetched can take up to 15 seconds to become chosen.
        assertTrue(AppStart.settle(() -> panel.getAdapter().peek(0).isChoose(), 15000));
    }

    @Test
    public void animationPaperWhoseZipCannotBeFetchedStaysUnchosenWithAToast() throws Exception {
        Activity editor = editor("信纸缺");
        ScrapAnimPanelView panel = animPanel(editor);
        RecyclerView papers = panel.findViewById(R.id.rv);
        // the server no longer holds the second paper's zip
        ApiState.ScrapMaterial petal = AppStart.server.state.scrapMaterials.stream().filter(m -> "402".equals(m.data.get("id"))).findFirst().get();
        // Removing paper 402's material means its zip cannot be served; the finally block puts it
        // back for the other tests.
        AppStart.server.state.scrapMaterials.remove(petal);
        try {
            papers.getChildAt(1).performClick();
            // The failed fetch shows the service error toast.
            assertTrue(AppStart.settle(() -> editor.getString(R.string.service_err).equals(ShadowToast.getTextOfLatestToast()), 15000));
            assertFalse(panel.getAdapter().peek(1).isChoose());
        } finally {
            AppStart.server.state.scrapMaterials.add(petal);
        }
    }

    @Test
    public void stickerPickedFromItsPanelIsPlacedAndPublished() throws Exception {
        EditScrapActivity editor = (EditScrapActivity) editor("贴纸人");
        // the tool bar's second tool opens the sticker panel, a tab a sticker type of the server's
        ((RecyclerView) editor.findViewById(R.id.tools_view).findViewById(R.id.rv)).getChildAt(1).performClick();
        ScrapStickerPanelPagerFragment tab = AppStart.fragment(editor, ScrapStickerPanelPagerFragment.class);
        RecyclerView stickers = tab.binding.recyclerView;
        // Waits for the panel's tab to lay out at least two stickers.
        assertTrue(laidOut(stickers, 2));
        stickers.getChildAt(0).performClick();
        // its zip is fetched and unpacked, and the sticker stands on the page with its picture
        assertTrue(AppStart.settle(() -> editor.scrapCanvas().getStickerViews().stream().anyMatch(v -> v instanceof MaterialStickerView), 15000));
        // The picked sticker is the canvas's first.
        MaterialStickerView sticker = (MaterialStickerView) editor.scrapCanvas().getStickerViews().get(0);
        assertEquals("star", sticker.getBean().getMaterial().getName());
        // Its zip is unpacked under the app's external files, in a folder named by the material
        // id.
        assertTrue(new File(editor.getExternalFilesDir("scrap/sticker"), "101/star.png").isFile());

        assertTrue(published(editor, "星空").contains("\"star\""));
    }

    @Test
    public void stickerPickedWithTheAddToolAfterAReplacementStandsBesideIt() throws Exception {
        EditScrapActivity editor = (EditScrapActivity) editor("换贴纸人");
        // The add tool's view is kept so it can be clicked again after the replacement.
        View addTool = ((RecyclerView) editor.findViewById(R.id.tools_view).findViewById(R.id.rv)).getChildAt(1);
        addTool.performClick();
        RecyclerView stickers = AppStart.fragment(editor, ScrapStickerPanelPagerFragment.class).binding.recyclerView;
        assertTrue(laidOut(stickers, 2));
        stickers.getChildAt(0).performClick();
        assertTrue(AppStart.settle(() -> editor.scrapCanvas().getStickerViews().size() == 1, 15000));
        // a double tap on the sticker opens the panel to pick its replacement
        doubleTap(editor.scrapCanvas().getStickerViews().get(0).findViewById(R.id.new_sticker));
        // The panel's second sticker replaces the picked one rather than being added beside it.
        stickers.getChildAt(1).performClick();
        // After the swap, the canvas's first sticker is named heart.
        assertTrue(AppStart.settle(() -> "heart".equals(editor.scrapCanvas().getStickerViews().get(0).bean.getMaterial().getName()), 15000));
        // the add tool's next pick is added beside it
        addTool.performClick();
        stickers.getChildAt(0).performClick();
        // The add tool's pick brings the count to two.
        assertTrue(AppStart.settle(() -> editor.scrapCanvas().getStickerViews().size() == 2, 15000));
        // The replaced sticker keeps its place as the first.
        assertEquals("heart", editor.scrapCanvas().getStickerViews().get(0).bean.getMaterial().getName());
    }

    @Test
    public void strokesDrawnWithTheServersPensArePublishedInTheirColours() throws Exception {
        EditScrapActivity editor = (EditScrapActivity) editor("画笔人");
        // the tool bar's third tool opens the brush tools, whose first lists the server's pens
        ((RecyclerView) editor.findViewById(R.id.tools_view).findViewById(R.id.rv)).getChildAt(2).performClick();
        // The brush tools' first tool opens the pen list, a fragment found below.
        editor.findViewById(R.id.bottom_panel).findViewById(R.id.first_tool_layout).performClick();
        ScrapBrushPagerFragment tab = AppStart.fragment(editor, ScrapBrushPagerFragment.class);
        RecyclerView pens = tab.requireView().findViewById(R.id.list_view);
        assertTrue(laidOut(pens, 2));
        // a pen's zip is fetched before it draws; a colour pen draws at once
        pens.getChildAt(1).performClick();
        // The second pen must be downloaded first; its zip unpacks to a folder named 301.
        assertTrue(AppStart.settle(() -> new File(editor.getExternalFilesDir("scrap/brush"), "301/data.json").isFile(), 15000));
        // Runs the app briefly so the fetched pen is selected before drawing.
        AppStart.settle(() -> false, 300);
        // Each stroke is drawn at a different height, 100 and then 400, so the two lines stay
        // apart.
        drag(editor.scrapCanvas().getBinding().brushView, 100);
        // The first pen is a colour pen and draws without a download.
        pens.getChildAt(0).performClick();
        AppStart.settle(() -> false, 300);
        drag(editor.scrapCanvas().getBinding().brushView, 400);
        // Two strokes have been recorded.
        assertEquals(2, editor.scrapCanvas().getBinding().brushView.getBrushData().getList().size());

        String saved = published(editor, "涂鸦");
        // The published zip carries both pens' colours as hex strings.
        assertTrue(saved, saved.contains("#E53935") && saved.contains("#1E88E5"));
    }

    @Test
    public void brushToolsFadeOutAsOneRow() throws Exception {
        Activity editor = editor("收画笔");
        // the tool bar's third tool opens the brush tools; their fourth tool closes them
        ((RecyclerView) editor.findViewById(R.id.tools_view).findViewById(R.id.rv)).getChildAt(2).performClick();
        View tools = editor.findViewById(R.id.bottom_panel);
        View first = tools.findViewById(R.id.first_tool_layout);
        View fourth = tools.findViewById(R.id.fourth_tool_layout);
        // Both the first and the fourth tool are fully opaque before closing.
        assertTrue(AppStart.settle(() -> shownAlpha(first, tools) == 1f && shownAlpha(fourth, tools) == 1f, 5000));
        fourth.performClick();
        // Advances the main looper by 150 ms, so the fade is partway through.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        // halfway through the fade every tool is as faint as the first
        assertTrue(shownAlpha(fourth, tools) < 1f);
        // All the tools fade together, so the first and fourth match within 0.01.
        assertEquals(shownAlpha(first, tools), shownAlpha(fourth, tools), 0.01f);
        assertTrue(AppStart.settle(() -> tools.getVisibility() == View.GONE, 5000));
    }

    /** How opaque the view shows: its alpha times its parents' up to the panel's. */
    private static float shownAlpha(View view, View panel) {
        // Starts from the panel's alpha and multiplies in each view from the given one up to, but
        // not including, the panel. With a panel at 0.5, a row at 0.8 and a view at 1, the result
        // is 0.4. The panel must be an ancestor of the view, or the walk runs past the root and
        // fails.
        float alpha = panel.getAlpha();
        for (View v = view; v != panel; v = (View) v.getParent()) {
            alpha *= v.getAlpha();
        }
        return alpha;
    }

    private static void drag(View view, float y) {
        long down = SystemClock.uptimeMillis();
        // Four points 80 px apart: a down, two moves and an up.
        float[] xs = {100, 180, 260, 340};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each point comes 20 ms later and 30 px lower than the last, so a y of 100 gives 100,
            // 130, 160 and 190.
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, xs[i], y + i * 30, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The sheet published under the title into the book, once the server holds it: the text of its saved zip. */
    private String published(Activity editor, String title) throws Exception {
        ((EditText) editor.findViewById(R.id.title_edit)).setText(title);
        // With the title set, the menu button publishes the sheet to the server.
        editor.findViewById(R.id.menu_view).performClick();
        boolean saved = AppStart.settle(() -> sheet(title) != null, 15000);
        // A failed save shows the latest toast in the assertion message.
        assertTrue("saved (" + ShadowToast.getTextOfLatestToast() + ")", saved);
        // the editor takes the server's answer, which opens the sheet's share dialog, before the test goes on
        assertNotNull(AppStart.fragment(editor, ShareDialogFragment.class));
        ApiState.Sheet sheet = sheet(title);
        // Fetches the sheet's zip from its URL and reads only the first entry, decoded as UTF-8.
        try (ZipInputStream zip = new ZipInputStream(new URL(sheet.zipUrl).openStream())) {
            zip.getNextEntry();
            return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The book's sheet of that title on the server, or null; read under the lock that the server writes its state under. */
    private ApiState.Sheet sheet(String title) {
        // Taking the same lock as the server's writes means the sheets map is never read during a
        // write.
        synchronized (AppStart.server) {
            return AppStart.server.state.sheets.values().stream().filter(s -> s.bookId == book.bookId && title.equals(s.name)).findFirst().orElse(null);
        }
    }
}
