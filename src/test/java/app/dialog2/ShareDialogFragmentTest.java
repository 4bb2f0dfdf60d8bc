/*
 * Opens the share sheet from an article reader and checks its invite-code copy and its share
 * action, against the API server that AppStart serves. The test publishes a collection through
 * ArticleTabFragmentTest's helpers and opens it from the article page. It then waits for the
 * reader to load and presses its setup icon. The package-visible helper shown, which
 * ActionSheetFragmentTest also calls, waits for a dialog fragment with a given tag until its view
 * exists.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.article.collection.ArticleTabFragmentTest;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share sheet, as the article reader opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The dialog fragment of the tag that the activity shows, once its view is made. */
    static DialogFragment shown(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        // The tag is the assertion message, so a timeout names the dialog that never appeared; the
        // fragment is held in an array because the lambda cannot assign a local.
        assertTrue(tag, AppStart.settle(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && found[0].getView() != null, 15000));
        return found[0];
    }

    /** The article reader's share sheet offers the account's invite code to copy, and shares the collection's page to WeChat. */
    @Test
    public void aCollectionIsSharedFromTheReader() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("分享的人");
        ArticleTabFragmentTest.published(state, state.addUser("写文的人").userId, 11, "可分享的文集", "第一页");
        Activity main = AppStart.signedInMain(me);
        ArticleTabFragmentTest.articlePage(main);
        assertTrue(AppStart.clickText(ArticleTabFragmentTest.collectionRow(main, "可分享的文集"), "可分享的文集"));
        ArticleDetailActivity reader = (ArticleDetailActivity) AppStart.start(AppStart.started()).get();
        // Waits for the reader to hold its article before the setup icon is pressed.
        assertTrue(AppStart.settle(() -> reader.articleDetail != null, 15000));
        reader.findViewById(R.id.setup_icon).performClick();

        DialogFragment sheet = shown(reader, "ShareDialog");
        TextView copy = sheet.requireView().findViewById(R.id.copy_button);
        // The copy button's text is the invite code, so the wait lasts until that text is filled
        // in.
        assertTrue(AppStart.settle(() -> copy.getText().length() > 0, 10000));
        // inviteCodes maps each code to its owner's id, so the code shown must belong to the
        // signed-in account.
        assertEquals(Integer.valueOf(me.userId), state.inviteCodes.get(copy.getText().toString()));
        copy.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the code the button shows.
        assertEquals(copy.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertTrue(AppStart.clickText(sheet.requireView(), "微信"));
        Intent weChat = AppStart.started();
        assertEquals(WXEntryActivity.class.getName(), weChat.getComponent().getClassName());
        // After the share entry activity is started, the sheet must remove itself.
        assertTrue(AppStart.settle(() -> !sheet.isAdded(), 5000));
    }
}
