/*
 * Walks one user through the whole cancellation flow, each page opened by launching the intent the
 * previous page recorded. The notice's action button stays disabled until the check box is ticked,
 * and the reason's submit until text is entered. The SMS code is read back from the server's
 * smsCodes map under the user's phone. Submitting and confirming sets logOffStatus to 1 and
 * finishes the verify page, and the status page's action button sets it back to 0.
 */
package com.zhy.qianyan.ui.setting.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account cancellation (/app/account_cancellation and the pages it leads to): agree to the notice,
 * give a reason, confirm with the SMS code sent to the account's phone, then withdraw the
 * application from its status page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    private static Activity next() throws Exception {
        return AppStart.start(AppStart.started()).get();
    }

    @Test
    public void appliesWithAReasonAndTheSmsCodeThenRevokes() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小注");
        // The phone is where the code goes and the key it is stored under in smsCodes.
        me.phone = "13900000031";
        AppStart.signedInMain(me);

        DRouter.build("qianyan://app/app/account_cancellation").start(ApplicationProvider.getApplicationContext());
        Activity notice = next();
        // Waits until the notice's content group is shown before checking the button.
        assertTrue(AppStart.settle(() -> notice.findViewById(R.id.group).isShown(), 10000));
        assertFalse(notice.findViewById(R.id.action_button).isEnabled());
        ((CheckBox) notice.findViewById(R.id.check_box)).performClick();
        notice.findViewById(R.id.action_button).performClick();

        Activity reason = next();
        assertFalse(reason.findViewById(R.id.submit_button).isEnabled());
        ((EditText) reason.findViewById(R.id.input_view)).setText("不再使用");
        reason.findViewById(R.id.submit_button).performClick();

        Activity verify = next();
        verify.findViewById(R.id.verify_code_button).performClick();
        // The code request must reach the server before the code can be read back.
        assertTrue(AppStart.settle(() -> AppStart.server.state.smsCodes.containsKey(me.phone), 10000));
        ((EditText) verify.findViewById(R.id.code_edit_text)).setText(AppStart.server.state.smsCodes.get(me.phone));
        verify.findViewById(R.id.submit).performClick();
        // A confirmation dialog follows submit; its positive button sends the application.
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();

        Activity status = next();
        assertEquals(1, me.logOffStatus);
        assertTrue(verify.isFinishing());
        status.findViewById(R.id.action_button).performClick();
        assertTrue(AppStart.settle(status::isFinishing, 10000));
        assertEquals(0, me.logOffStatus);
    }
}
