/*
 * Tests the recycle bin's sheets page: a sheet seeded with status 0 is listed there, and
 * recovering it sets its status on the server back to 1. The test opens the settings for the user,
 * taps through to the recycle bin, and moves its pager to the sheets page. It taps the sheet's
 * row, then taps 恢复 in the dialog that the row opens.
 */
package app.scrap2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The recycle bin's sheets: a deleted sheet is taken back into its book. */
@RunWith(RobolectricTestRunner.class)
public class ScrapSheetListFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void sheetInTheRecycleBinIsRecovered() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("收拾的人");
        ApiState.Book book = AppStart.server.state.addBook(me.userId);
        book.name = "旧本子";
        book.coverId = 1;
        book.tagId = 1;
        ApiState.Sheet sheet = AppStart.server.state.addSheet(me.userId, book.bookId);
        sheet.name = "删掉的一页";
        sheet.paperCount = 1;
        sheet.zipUrl = "";
        sheet.createTime = "2026-07-01 10:00:00";
        // Status 0 places the sheet in the recycle bin, where the page lists it.
        sheet.status = 0;

        Activity settings = AppStart.settings(me).get();
        settings.findViewById(R.id.recycle_bin).performClick();
        Activity bin = AppStart.start(AppStart.started()).get();
        ((ViewPager2) bin.findViewById(R.id.pager_view)).setCurrentItem(1);
        ScrapSheetListFragment sheets = AppStart.fragment(bin, ScrapSheetListFragment.class);
        assertTrue(String.valueOf(AppStart.visibleTexts(bin)), AppStart.settle(() -> {
            // Each poll advances the main looper by 16 ms so the list can load and lay out its
            // rows before the click is tried again.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.clickText(sheets.requireView(), "删掉的一页");
        }, 15000));

        // its choice of recover or delete: recovered, it leaves the bin
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), "恢复"), 5000));
        assertTrue(AppStart.settle(() -> sheet.status == 1, 10000));
    }
}
