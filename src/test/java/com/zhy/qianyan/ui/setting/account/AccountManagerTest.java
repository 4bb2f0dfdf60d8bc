/*
 * Tests the saved-accounts screen. Two users log in by password one after the other, and the
 * screen is then opened directly by its class. One account is switched to, then in edit mode the
 * other is removed. RequestSigner.currentAccount is cleared before each test and read afterwards
 * to see which account became current. The row helper forces a measure and a layout inside each
 * settle attempt, so the list has child views to search.
 */
package com.zhy.qianyan.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.signing.RequestSigner;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.base.BaseTitleActivity;
import com.zhy.qianyan.ui.login.LoginTest;
import com.zhy.qianyan.ui.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved accounts (route /app/account_manager): switch to one, remove one. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void signOut() {
        // Nulling the static current account before each test keeps an earlier sign-in from
        // carrying into the next test.
        RequestSigner.currentAccount = null;
    }

    /** The row of the account named so, once the list shows it. */
    private static View row(RecyclerView list, String nickname) {
        // A one-slot array holds the match, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        AppStart.settle(() -> {
            // The list is measured 1080 px wide and at most 1920 px tall, then laid out at its
            // measured height, so its rows become children that can be searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.nickname);
                // Rows without a nickname view are skipped; if several rows match, the last one
                // found is kept.
                if (name != null && name.getText().toString().equals(nickname)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 10000);
        // Returns null if no row showed the nickname within 10000 ms.
        return found[0];
    }

    @Test
    public void switchesToASavedAccountAndRemovesAnother() throws Exception {
        ApiState.User first = LoginTest.user("账号甲", "13800000011", "pass11");
        ApiState.User second = LoginTest.user("账号乙", "13800000012", "pass12");
        LoginTest.passwordLogin(first);
        // After both logins, the screen has two saved accounts to list.
        LoginTest.passwordLogin(second);

        Activity activity = AppStart.start(new Intent(ApplicationProvider.getApplicationContext(), AccountManagerActivity.class)).get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        row(list, first.nickname).performClick();
        assertEquals(MainActivity.class.getName(), AppStart.started().getComponent().getClassName());
        // After the switch, the current account must carry the first user's id and login sign.
        assertEquals(first.userId, RequestSigner.currentAccount.getUserId());
        assertEquals(first.loginSign, RequestSigner.currentAccount.getLoginSign());

        // In edit mode a row's delete icon asks, then removes the account that is not the current one.
        ((BaseTitleActivity) activity).mMenuText.performClick();
        // A 200 ms wait lets edit mode take effect before the delete icon is looked up.
        AppStart.settle(() -> false, 200);
        row(list, second.nickname).findViewById(R.id.delete_icon).performClick();
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(AppStart.settle(() -> list.getAdapter().getItemCount() == 2, 10000));
        // The first account, which is current, must still be listed after the other one is
        // removed.
        assertEquals(first.nickname, ((TextView) row(list, first.nickname).findViewById(R.id.nickname)).getText().toString());
    }
}
