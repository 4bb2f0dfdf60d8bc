/*
 * Robolectric tests that drive the teenager-mode screens by clicks and check the outcome against
 * the server state in AppStart.server.state. Each test adds its own user there and sets fields
 * such as teenagerMode, teenagerPassword or phone directly before signing in. Afterwards it reads
 * the same user, diary and order objects back to see what the app sent. Screens are advanced by
 * taking the intent a click started and launching it with AppStart.start. The helpers enter,
 * passwordToLeave and writeAndOpen hold the click sequences that several tests share.
 */
package com.zhy.qianyan.ui.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;
import app.AppViewModel;
import app.di.AppComponent3;
import app.di.BaseApplication;
import app.signing.RequestSigner;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pay.WechatPay;

/**
 * Teenager mode: turned on and off with its password; a diary written on its home is
 * kept on the device and read there; an unsaved one comes back as a draft. A diary pack is bought and listed
 * among the purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeMainActivityTest {

    /**
     * AppStart.serve runs once for the whole class, while newProcess runs before each test, so
     * server state added by one test can still be there in the next.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** Types a code into the current password step and takes the step's action. */
    private static void enter(Activity password, String code) {
        // The password activity swaps its steps (set, confirm, code check) inside the same
        // activity. Both views must be present and the action view shown before typing; otherwise
        // the code would go into the step being left. The test fails if this takes more than 10 s.
        assertTrue(AppStart.settle(() -> password.findViewById(2131296693) != null && password.findViewById(2131297464).isShown(), 10000));
        ((EditText) password.findViewById(2131296693)).setText(code);
        password.findViewById(2131297464).performClick();
    }

    @Test
    public void passwordSetInSettingsTurnsTeenagerModeOn() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("家长");
        // the settings row that opens teenager mode is the one the code names clear_cache
        Activity settings = AppStart.settings(user).get();
        settings.findViewById(R.id.clear_cache).performClick();
        // Under Robolectric a started activity is not launched by itself. Each screen change
        // therefore takes the intent the click started and launches it by hand.
        Activity teenSettings = AppStart.start(AppStart.started()).get();
        teenSettings.findViewById(R.id.btn_pay).performClick();
        Activity password = AppStart.start(AppStart.started()).get();

        // set, then confirm
        enter(password, "1234");
        // The condition never holds and the result is ignored, so this call only lets 500 ms of
        // the app's work run while the screen moves on to the confirm step.
        AppStart.settle(() -> false, 500);
        enter(password, "1234");
        Intent next = AppStart.started();
        assertEquals(TeenagerModeMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, user.teenagerMode);
        assertEquals("1234", new String(android.util.Base64.decode(user.teenagerPassword, 0)));
    }

    /** The password step that leaving teenager mode asks for: the teenager home's switch opens its settings, which ask. */
    private static Activity passwordToLeave(ApiState.User user) throws Exception {
        Activity main = AppStart.signedInMain(user);
        main.findViewById(2131298114).performClick();
        Activity teenSettings = AppStart.start(AppStart.started()).get();
        teenSettings.findViewById(R.id.btn_pay).performClick();
        return AppStart.start(AppStart.started()).get();
    }

    @Test
    public void rightPasswordTurnsTeenagerModeOff() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小青年");
        // Mode and stored password are put on the server user before signing in, so the app starts
        // in teenager mode with that password already set.
        user.teenagerMode = 1;
        user.teenagerPassword = "MTIzNA==";
        Activity password = passwordToLeave(user);

        // a wrong password is refused and the mode stays on
        enter(password, "4321");
        AppStart.settle(() -> false, 1000);
        // No activity is started by a refused password, and the server user keeps mode 1.
        assertEquals(null, AppStart.nextStarted());
        assertEquals(1, user.teenagerMode);
        enter(password, "1234");
        // The right password opens the ordinary main screen, and the server user now has mode 0.
        assertEquals("com.zhy.qianyan.ui.main.MainActivity", AppStart.started().getComponent().getClassName());
        assertEquals(0, user.teenagerMode);
    }

    /** A wrong password's toast is shown once: back from the forgotten password's step, the password step shows it no more. */
    @Test
    public void aWrongPasswordsToastIsNotShownAgainOnComingBack() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小回");
        user.teenagerMode = 1;
        user.teenagerPassword = "MTIzNA==";
        Activity password = passwordToLeave(user);
        enter(password, "4321");
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("密码错误"), 10000));
        ShadowToast.reset();

        assertTrue(AppStart.settle(() -> password.findViewById(R.id.forgot_password) != null, 10000));
        password.findViewById(R.id.forgot_password).performClick();
        assertTrue(AppStart.settle(() -> password.findViewById(R.id.verify_code_button) != null, 10000));
        password.findViewById(R.id.iv_back).performClick();
        // Back from the code step in the same activity: the password input has returned and the
        // verify button has left the view tree.
        assertTrue(AppStart.settle(() -> password.findViewById(2131296693) != null && password.findViewById(R.id.verify_code_button) == null, 10000));
        // A further second of app time passes before checking, so a repeated toast would have had
        // time to appear.
        AppStart.settle(() -> false, 1000);
        assertFalse(ShadowToast.showedToast("密码错误"));
    }

    @Test
    public void forgottenPasswordIsSetAnewWithAnSmsCode() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("忘了");
        user.teenagerMode = 1;
        user.teenagerPassword = "MTIzNA==";
        // The phone is set so the code can be sent to it; the server keeps sent codes in smsCodes
        // keyed by phone.
        user.phone = "13800000009";
        Activity password = passwordToLeave(user);

        // "forgot password" sends a code to the account's phone; a wrong code is refused
        assertTrue(AppStart.settle(() -> password.findViewById(R.id.forgot_password) != null, 10000));
        password.findViewById(R.id.forgot_password).performClick();
        assertTrue(AppStart.settle(() -> password.findViewById(R.id.verify_code_button) != null, 10000));
        password.findViewById(R.id.verify_code_button).performClick();
        assertTrue(AppStart.settle(() -> AppStart.server.state.smsCodes.containsKey(user.phone), 10000));
        ((EditText) password.findViewById(R.id.code_edit_text)).setText("000000".equals(AppStart.server.state.smsCodes.get(user.phone)) ? "111111" : "000000");
        password.findViewById(R.id.next).performClick();
        assertTrue(AppStart.settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // the right one leads on to a new password, which turns the mode off
        ((EditText) password.findViewById(R.id.code_edit_text)).setText(AppStart.server.state.smsCodes.get(user.phone));
        password.findViewById(R.id.next).performClick();
        // Once the verify button is gone, the right code has led on to the new-password step,
        // which enter then waits for.
        assertTrue(AppStart.settle(() -> password.findViewById(R.id.verify_code_button) == null, 10000));
        enter(password, "5678");
        AppStart.settle(() -> false, 500);
        enter(password, "5678");
        assertEquals("com.zhy.qianyan.ui.main.MainActivity", AppStart.started().getComponent().getClassName());
        assertEquals(0, user.teenagerMode);
        assertEquals("5678", new String(android.util.Base64.decode(user.teenagerPassword, 0)));
    }

    /** Writes a diary on the teenager home, which keeps it on the device, and opens it from the home's list. */
    private static Activity writeAndOpen(Activity main, String text) throws Exception {
        // The click must start TeenagerModeEditDiaryActivity; the intent is checked before it is
        // launched.
        main.findViewById(2131298411).performClick();
        Intent edit = AppStart.started();
        assertEquals(TeenagerModeEditDiaryActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = AppStart.start(edit).get();
        // The editor's text field can appear late, so the test waits up to 15 s before typing.
        assertTrue(AppStart.settle(() -> editor.findViewById(2131296914) != null, 15000));
        ((EditText) editor.findViewById(2131296914)).setText(text);
        editor.findViewById(2131297664).performClick();

        // kept on the device: the editor says so and closes on a tap
        String saved = editor.getString(R.string.diary_saved_toast);
        assertTrue(AppStart.settle(() -> AppStart.visibleTexts(editor).contains(saved), 15000));
        // AppStart.clickText taps the view that shows the message. The editor is finishing
        // straight after the tap, checked without waiting.
        AppStart.clickText(editor.getWindow().getDecorView(), saved);
        assertTrue(editor.isFinishing());

        // the home's device page lists it, and a tap reads it
        assertTrue(AppStart.settle(() -> {
            // Each poll idles the main looper by 16 ms so the home's list gets laid out. The
            // lookup is for the diary text with one trailing space appended.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.findText(main.getWindow().getDecorView(), text + " ") != null;
        }, 15000));
        AppStart.clickText(main.getWindow().getDecorView(), text + " ");
        Activity detail = AppStart.start(AppStart.started()).get();
        // The tap must open TeenagerModeDiaryDetailActivity, which is handed to the caller for its
        // own checks.
        assertEquals(TeenagerModeDiaryDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void diaryWrittenOfflineShowsOnTheTeenagerHome() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小青");
        user.teenagerMode = 1;
        Activity main = AppStart.signedInMain(user);
        // With teenagerMode 1, signing in lands directly on the teenager home.
        assertEquals(TeenagerModeMainActivity.class, main.getClass());

        Activity detail = writeAndOpen(main, "今天下雨了");
        // The detail is matched with contains, so a shown text that holds more than the diary
        // still counts.
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(detail).stream().anyMatch(t -> t.contains("今天下雨了"));
        }, 15000));
    }

    /** Signed out of teenager mode, a diary's location asks to sign in first and leads to login. */
    @Test
    public void signedOutTeenagersLocationLeadsToLogin() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小松");
        user.teenagerMode = 1;
        Activity main = AppStart.signedInMain(user);
        // The avatar opens the mine screen, whose button 2131296714 signs out and starts the login
        // screen.
        main.findViewById(R.id.avatar_view).performClick();
        Activity mine = AppStart.start(AppStart.started()).get();
        mine.findViewById(2131296714).performClick();
        assertEquals(LoginActivity.class.getName(), AppStart.started().getComponent().getClassName());
        // the logout ends once the stored account has reached the app's account observer as signed out
        AppViewModel appViewModel = ((AppComponent3) ApplicationProvider.<BaseApplication>getApplicationContext().generatedComponent()).messageManagerProvider.get();
        // The logout counts as done only when both the view model's account and
        // RequestSigner.currentAccount are null. The editor below is opened only after that, so it
        // sees the signed-out state.
        assertTrue(AppStart.settle(() -> appViewModel.accountEntity.getValue() == null && RequestSigner.currentAccount == null, 15000));

        // back on the teenager home, signed out
        main.findViewById(2131298411).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> editor.findViewById(R.id.location_layout) != null && editor.findViewById(R.id.location_layout).isShown(), 15000));
        editor.findViewById(R.id.location_layout).performClick();
        // The test waits until a dialog is showing that contains the confirm text. clickText must
        // return true, meaning it found and tapped that text.
        assertTrue(AppStart.settle(() -> AppStart.showingDialog() != null && AppStart.findText(AppStart.showingDialog().getWindow().getDecorView(), editor.getString(R.string.dialog_confirm)) != null, 15000));
        assertTrue(AppStart.clickText(AppStart.showingDialog().getWindow().getDecorView(), editor.getString(R.string.dialog_confirm)));
        assertEquals(LoginActivity.class.getName(), AppStart.started().getComponent().getClassName());
    }

    @Test
    public void unsavedTeenagerDiaryComesBackAsADraft() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小草");
        user.teenagerMode = 1;
        Activity main = AppStart.signedInMain(user);
        main.findViewById(2131298411).performClick();
        Activity editor = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> editor.findViewById(2131296914) != null, 15000));
        ((EditText) editor.findViewById(2131296914)).setText("没写完的话");
        // the editor keeps what is typed every three seconds; it is closed unsaved once the draft is kept
        androidx.sqlite.db.SupportSQLiteDatabase db = ((com.zhy.qianyan.QianyanApplication) editor.getApplication())
                .qianyanDatabase.getOpenHelper().getReadableDatabase();
        // The app's Room database is queried directly for a diary_draft row with exactly the typed
        // content. Try-with-resources closes each cursor between polls.
        assertTrue(AppStart.settle(() -> {
            try (android.database.Cursor c = db.query("SELECT content FROM diary_draft WHERE content = ?", new Object[]{"没写完的话"})) {
                return c.moveToFirst();
            }
        }, 15000));
        // The close button finishes the editor at once, although nothing was saved by hand.
        editor.findViewById(2131296480).performClick();
        assertTrue(editor.isFinishing());

        // Reopening the editor from the home must refill the text field with the kept draft.
        main.findViewById(2131298411).performClick();
        Activity again = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> again.findViewById(2131296914) != null
                && "没写完的话".equals(((EditText) again.findViewById(2131296914)).getText().toString()), 15000));
    }

    @Test
    public void diaryPackEndsUnpaidIsAddedOncePaidAndShowsInThePurchases() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小买");
        user.teenagerMode = 1;
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("id", "7");
        pack.put("copy", "1");
        pack.put("piece", "30");
        pack.put("price", "6");
        pack.put("privilege", "三十篇日记");
        AppStart.server.state.diaryPrices.add(pack);
        Activity main = AppStart.signedInMain(user);
        main.findViewById(R.id.avatar_view).performClick();
        Activity mine = AppStart.start(AppStart.started()).get();
        mine.findViewById(R.id.vip).performClick();
        Activity vip = AppStart.start(AppStart.started()).get();
        assertEquals(TeenagerModeVipActivity.class, vip.getClass());
        TextView price = vip.findViewById(R.id.tv_price);
        assertTrue(AppStart.settle(() -> "6".equals(price.getText().toString()), 15000));

        // WeChat's stand-in answers unpaid: the order stays open and nothing is bought
        vip.findViewById(R.id.btn_wechat).performClick();
        vip.findViewById(R.id.btn_pay).performClick();
        // Paying with WeChat chosen creates exactly one diary order on the server.
        assertTrue(AppStart.settle(() -> AppStart.server.state.diaryOrders.size() == 1, 15000));
        // A further second of app time lets any payment outcome arrive before the order is
        // checked.
        AppStart.settle(() -> false, 1000);
        // The single diary order's key finds the matching entry in orders, whose paid flag must
        // still be false; the user's diary count stays 0.
        assertFalse(AppStart.server.state.orders.get(AppStart.server.state.diaryOrders.keySet().iterator().next()).paid);
        assertEquals(0, user.diaryNumSum);

        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("code", 0);
        // With a result whose code is 0 set on WechatPay.INSTANCE, the second pay must end with
        // the user's diaryNumSum at the pack's 30.
        WechatPay.INSTANCE.setResult(paid);
        vip.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppStart.settle(() -> user.diaryNumSum == 30, 15000));

        // the purchase records list it
        vip.findViewById(R.id.btn_record).performClick();
        Activity record = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.visibleTexts(record).contains("三十篇日记");
        }, 15000));
        // The purchase records also show the piece count 30 alongside the privilege text.
        assertTrue(AppStart.visibleTexts(record).contains("30"));
    }

    @Test
    public void vipScreenWithNoDiaryPackOnTheServerShowsItsErrorToast() throws Exception {
        // diaryPrices belongs to the state the class shares, and the pack test adds to it.
        // Clearing it here leaves the list empty whichever test ran before.
        AppStart.server.state.diaryPrices.clear();
        ApiState.User user = AppStart.server.state.addUser("小看");
        user.teenagerMode = 1;
        Activity main = AppStart.signedInMain(user);
        main.findViewById(R.id.avatar_view).performClick();
        Activity mine = AppStart.start(AppStart.started()).get();
        mine.findViewById(R.id.vip).performClick();
        Activity vip = AppStart.start(AppStart.started()).get();
        assertEquals(TeenagerModeVipActivity.class, vip.getClass());
        // With no pack in the list, the VIP screen shows this network-error toast.
        assertTrue(AppStart.settle(() -> ShadowToast.showedToast("似乎网络开小差了哦~"), 15000));
    }

    @Test
    public void teenagerDiaryDeletedFromItsDetailLeavesTheHome() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小删");
        user.teenagerMode = 1;
        Activity main = AppStart.signedInMain(user);
        Activity detail = writeAndOpen(main, "要删掉的话");
        // The delete icon may appear only after loading, so the test waits for it to be shown.
        assertTrue(AppStart.settle(() -> detail.findViewById(R.id.delete_icon).isShown(), 15000));

        // the header's delete asks first, then removes it from the device
        detail.findViewById(R.id.delete_icon).performClick();
        // The delete tap alone starts no activity; it only opens the confirm dialog.
        assertEquals(null, AppStart.nextStarted());
        // The dialog's positive button confirms the deletion.
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(AppStart.settle(detail::isFinishing, 15000));
        // Once the detail closes, the home must no longer list the text with its trailing space.
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return AppStart.findText(main.getWindow().getDecorView(), "要删掉的话 ") == null;
        }, 15000));
    }

    @Test
    public void teenagerDiaryOnTheServerIsDeletedToTheRecycleBin() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小云");
        user.teenagerMode = 1;
        // The diary is created on the server for this user, with teenager mode, colour and time
        // set. The chained assignment gives the four remaining text fields one shared empty
        // string.
        ApiState.Diary diary = AppStart.server.state.addDiary(user.userId);
        diary.content = "云上的话";
        diary.teenagerMode = 1;
        diary.feelColor = "#FFA3C9";
        diary.createTime = "2026-12-01 08:00:00";
        diary.address = diary.tag = diary.audio = diary.audioContent = "";
        Activity main = AppStart.signedInMain(user);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(2131298353)).setCurrentItem(1);
        // A one-element array lets the lambda store the found text, since a lambda can only
        // capture effectively final locals.
        String[] shown = new String[1];
        assertTrue(AppStart.settle(() -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // The first visible text that contains the content is kept, because a row's text may
            // hold more than the diary.
            shown[0] = AppStart.visibleTexts(main).stream().filter(t -> t.contains("云上的话")).findFirst().orElse(null);
            return shown[0] != null;
        }, 15000));
        AppStart.clickText(main.getWindow().getDecorView(), shown[0]);
        Activity detail = AppStart.start(AppStart.started()).get();
        assertTrue(AppStart.settle(() -> detail.findViewById(R.id.delete_icon).isShown(), 15000));

        detail.findViewById(R.id.delete_icon).performClick();
        AppStart.showingDialog().findViewById(R.id.positive_button).performClick();
        // The deletion is seen on the server as the diary's status turning 0, and it is awaited
        // before the detail must close.
        assertTrue(AppStart.settle(() -> diary.status == 0, 15000));
        assertTrue(AppStart.settle(detail::isFinishing, 15000));
    }
}
