package com.zhy.qianyan.ui.setting.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import app.mine.MineFragment;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing my profile from the Mine tab (issue 14, F12): saved on the server, shown on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void editedNicknameAndSignAreSavedAndShowOnMine() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小言");
        me.avatar = AppStart.server.baseUrl() + "avatar.png";
        Activity main = AppStart.signedInMain(me);
        main.findViewById(R.id.mine_tab).performClick();
        AppStart.settle(() -> AppStart.visibleTexts(main).contains("小言"), 10000);
        MineFragment mine = (MineFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.binding.avatarView.performClick();
        Activity info = AppStart.start(AppStart.nextStarted()).get();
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
        assertTrue(AppStart.settle(info::isFinishing, 10000));
        assertEquals("新昵称", me.nickname);
        assertEquals("一句新签名", me.sign);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(main).contains("新昵称"), 10000));
    }
}
