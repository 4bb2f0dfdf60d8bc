/*
 * Checks that a gift received by the signed-in user, seeded into the server's bag records, shows
 * on the first tab of the bag-record page opened by its route. Tapping that gift's row must open
 * the share dialog, whose ShareWebsite names the gift and links to its page with the gift id and
 * the user's id.
 */
package app.bag;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.dialog2.ShareDialogFragment;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.utils.share.ShareWebsite;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One's own bag records: a gift received is shared through the share sheet, with the link to its page. */
@RunWith(RobolectricTestRunner.class)
public class BagRecordFragmentTest {

    /**
     * Started once for the class; AppStart.server holds the state that each test seeds.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /**
     * A fresh app process for each test, so sign-in and screens start empty.
     */
    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void aReceivedGiftIsSharedFromTheOwnRecords() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("收礼的人");
        ApiState.User giver = state.addUser("送礼的人");
        // The gift itself, nested in the record; its p_id of 7 is the id the share link must
        // carry.
        Map<String, Object> piece = new LinkedHashMap<>();
        piece.put("p_id", 7);
        piece.put("name", "玫瑰");
        for (String image : new String[] {"icon", "share_icon", "img_s", "img_l"}) piece.put(image, "");
        piece.put("val", 1);
        piece.put("type", 1);
        piece.put("num", 1);
        Map<String, Object> from = new LinkedHashMap<>();
        from.put("user_id", giver.userId);
        from.put("nickname", giver.nickname);
        from.put("avtar", giver.avatar);
        // The received record: gift 7 from the giver to this user, with the giver's profile under
        // user.
        Map<String, Object> received = new LinkedHashMap<>();
        received.put("id", 1);
        received.put("p_id", 7);
        received.put("user_id", me.userId);
        received.put("from_user_id", giver.userId);
        received.put("content", "");
        received.put("anonymous", 0);
        received.put("piece_num", 1);
        received.put("create_time", "2026-07-01 10:00:00");
        received.put("piece", piece);
        received.put("user", from);
        // Seeded before sign-in and navigation, so the records page's first load finds it.
        state.bag(me.userId).received.add(received);

        AppStart.signIn(me);
        DRouter.build("qianyan://app/app/bag_record").start(ApplicationProvider.getApplicationContext());
        FragmentActivity records = (FragmentActivity) AppStart.start(AppStart.started()).get();
        BagRecordFragment[] got = new BagRecordFragment[1];
        assertTrue(AppStart.settle(() -> {
            // Fragments can exist for several tabs; the test expects the received gifts in the
            // fragment at position 0.
            for (Fragment f : records.getSupportFragmentManager().getFragments()) if (f instanceof BagRecordFragment && ((BagRecordFragment) f).getTabPosition() == 0) got[0] = (BagRecordFragment) f;
            return got[0] != null;
        }, 15000));
        View row = AppStart.row(got[0].mBinding.recyclerView, "玫瑰");
        assertTrue(row != null);
        row.findViewById(R.id.click_view).performClick();
        // The share dialog is shown in the fragment's child manager under the tag ShareDialog, and
        // its ShareWebsite argument carries the title and the link.
        ShareDialogFragment share = (ShareDialogFragment) got[0].getChildFragmentManager().findFragmentByTag("ShareDialog");
        ShareWebsite website = share.requireArguments().getParcelable("share_website");
        assertTrue(website.getTitle(), website.getTitle().contains("玫瑰"));
        assertTrue(website.getUrl(), website.getUrl().contains("upgrade?id=7&suid=" + me.userId));
    }
}
