/*
 * Edits the signed-in user's profile through the editor that the Mine tab's avatar opens, then
 * checks the saved values on the server's user record and on the Mine tab. The address, occupation
 * and tag pickers are separate activities. After each pick, AppStart.returnResult hands the
 * picker's result back to the activity that started it: the city list to the province list, and
 * the province list to the editor. The class runs with Robolectric's lazy application loading.
 */
package com.zhy.qianyan.ui.setting.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.mine.MineFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Editing my profile from the Mine tab: saved on the server, shown on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserInfoActivityTest {

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** The profile editor, as the Mine tab's avatar opens it. */
    private static Activity userInfo(Activity main) throws Exception {
        main.findViewById(R.id.mine_tab).performClick();
        AppStart.settle(() -> AppStart.visibleTexts(main).contains("小言"), 10000);
        MineFragment mine = (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.binding.avatarView.performClick();
        return AppStart.start(AppStart.nextStarted()).get();
    }

    @Test
    public void editedNicknameAndSignAreSavedAndShowOnMine() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        Activity main = AppStart.signedInMain(me);
        Activity info = userInfo(main);
        TextView nickname = info.findViewById(R.id.micro_ed);
        TextView sign = info.findViewById(R.id.signature);
        assertTrue(AppStart.settle(() -> nickname.getText().toString().equals("小言"), 10000));

        // an empty nickname is refused before anything is sent
        nickname.setText("");
        info.findViewById(R.id.tv_menu).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        nickname.setText("新昵称");
        sign.setText("一句新签名");
        info.findViewById(R.id.tv_menu).performClick();
        // Saving closes the editor; the server record must then hold both new values.
        assertTrue(AppStart.settle(info::isFinishing, 10000));
        assertEquals("新昵称", me.nickname);
        assertEquals("一句新签名", me.sign);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(main).contains("新昵称"), 10000));
    }

    /** The address, the occupation and the tags: each picker's choice shows on the profile and is saved with it. */
    @Test
    public void pickedAddressOccupationAndTagsAreSaved() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        me.sign = "签名";
        // Tags are stored as ids joined by commas; ids 1 and 3 show as two names joined by " | ".
        me.tags = "1,3";
        Activity info = userInfo(AppStart.signedInMain(me));
        assertTrue(AppStart.settle(() -> ((TextView) info.findViewById(R.id.micro_ed)).getText().toString().equals("小言"), 10000));
        assertTrue(AppStart.settle(() -> "读书 | 旅行".contentEquals(((TextView) info.findViewById(R.id.tag_name)).getText()), 10000));

        info.findViewById(R.id.address_layout).performClick();
        Activity provinces = AppStart.start(AppStart.started()).get();
        // The city list opens from the province pick and finishes itself on a pick. returnResult
        // hands its result to the province list, which then finishes and hands its own result to
        // the editor.
        AppStart.row(provinces.findViewById(R.id.symbol), "广东").performClick();
        Activity cities = AppStart.start(AppStart.started()).get();
        AppStart.row(cities.findViewById(R.id.symbol), "深圳").performClick();
        assertTrue(cities.isFinishing());
        AppStart.returnResult(provinces, cities);
        assertTrue(provinces.isFinishing());
        AppStart.returnResult(info, provinces);
        // The address is shown as province and city joined by a hyphen.
        assertEquals("广东-深圳", ((TextView) info.findViewById(R.id.address)).getText().toString());

        info.findViewById(R.id.occupation_layout).performClick();
        Activity jobs = AppStart.start(AppStart.started()).get();
        AppStart.row(jobs.findViewById(R.id.symbol), "学生").performClick();
        assertTrue(jobs.isFinishing());
        AppStart.returnResult(info, jobs);
        assertEquals("学生", ((TextView) info.findViewById(R.id.occupation)).getText().toString());

        // the picker offers the whole catalogue with my own two tags chosen; both are dropped and another picked
        info.findViewById(R.id.tag_layout).performClick();
        Activity tags = AppStart.start(AppStart.started()).get();
        RecyclerView chosen = tags.findViewById(R.id.second_list);
        // The chosen list holds the two tags from "1,3" and the catalogue list holds three
        // entries.
        assertTrue(AppStart.settle(() -> chosen.getAdapter().getItemCount() == 2 && tags.<RecyclerView>findViewById(R.id.first_list).getAdapter().getItemCount() == 3, 10000));
        AppStart.row(chosen, "读书").performClick();
        AppStart.row(chosen, "旅行").performClick();
        AppStart.row(tags.findViewById(R.id.first_list), "音乐").performClick();
        // A short wait lets the list updates from the three taps land before counting.
        AppStart.settle(() -> false, 100);
        // Dropping two tags and adding one leaves one chosen.
        assertEquals(1, chosen.getAdapter().getItemCount());
        tags.findViewById(R.id.tv_menu).performClick();
        AppStart.returnResult(info, tags);
        assertEquals("音乐", ((TextView) info.findViewById(R.id.tag_name)).getText().toString());

        info.findViewById(R.id.tv_menu).performClick();
        assertTrue(AppStart.settle(info::isFinishing, 10000));
        assertEquals("广东-深圳", me.addr);
        assertEquals("学生", me.job);
        // Only the id of the remaining tag is saved.
        assertEquals("2", me.tags);
    }
}
