/*
 * Tests the profile birthday picker reached from settings. The test opens the user-info screen,
 * waits until the nickname field has loaded, opens the picker and confirms its default date. It
 * then checks the month and day shown and saves the profile from the menu button. Last, it checks
 * that the server state got a birthday with year 1900 and a constellation.
 */
package app.chat.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The profile's birthday: picked in the dialog, shown, and saved with its zodiac sign. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayPickerDialogTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void confirmedBirthdayIsSavedWithTheProfile() throws Exception {
        ApiState.User me = AppStart.server.state.addUser("小生");
        me.sign = "生日快乐";
        Activity settings = AppStart.settings(me).get();
        settings.findViewById(R.id.user_info).performClick();
        FragmentActivity info = (FragmentActivity) AppStart.start(AppStart.started()).get();
        TextView nickname = info.findViewById(R.id.micro_ed);
        assertTrue(AppStart.settle(() -> nickname.getText().toString().equals("小生"), 10000));

        info.findViewById(R.id.birthday).performClick();
        // Idles the looper for about 200 ms with a condition that never holds, so the dialog
        // fragment's transaction commits before it is looked up by tag.
        AppStart.settle(() -> false, 200);
        DialogFragment picker = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("SetBirthdayDialogFragment");
        // the picker starts twenty years back on today's date, an adult's birthday
        picker.requireView().findViewById(R.id.confirm_view).performClick();
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added; on 5 March this builds "3月5日".
        String shown = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日";
        assertEquals(shown, ((TextView) info.findViewById(R.id.birthday_txt)).getText().toString());

        // The menu button saves the profile; the activity finishing is taken as the sign that the
        // save returned.
        info.findViewById(R.id.tv_menu).performClick();
        assertTrue(AppStart.settle(info::isFinishing, 10000));
        // a birthday shown without its year is sent as year 1900
        assertEquals("1900." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH), me.birthday);
        // Only the suffix is checked, so any sign computed for today's date passes.
        assertTrue(me.constellation.endsWith("座"));
    }
}
