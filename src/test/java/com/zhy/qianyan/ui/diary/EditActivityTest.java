package com.zhy.qianyan.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import app.di.AppComponent3;
import app.di.BaseApplication;
import app.signing.RequestSigner;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Writing a diary (issue 9, H1): the editor that the main screen's route opens. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    /** A new account, signed in by the token update that the app runs for a kept account. */
    static ApiState.User signIn(String nickname) throws Exception {
        ApiState.User user = AppStart.server.state.addUser(nickname);
        AppComponent3 app = (AppComponent3) ApplicationProvider.<BaseApplication>getApplicationContext().generatedComponent();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> app.chatRepositoryProvider.get().fetchRecord(user.userId, user.loginSign, next));
        assertEquals(user.userId, RequestSigner.currentAccount.getUserId());
        return user;
    }

    /** The screen that the app's route table started last. */
    static Activity started() throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 10000));
        return AppStart.start(next[0]).get();
    }

    private static Activity editor() throws Exception {
        DRouter.build("qianyan://app/app/edit").putExtra("index", 0).start(ApplicationProvider.getApplicationContext());
        Activity edit = started();
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.content_input) != null, 10000));
        return edit;
    }

    @Test
    public void writtenDiaryIsPublishedWithItsMood() throws Exception {
        ApiState.User user = signIn("小记");
        Activity edit = editor();
        ((EditText) edit.findViewById(R.id.content_input)).setText("今天下雨了");
        edit.findViewById(R.id.mood_button).performClick();
        assertTrue(AppStart.settle(() -> edit.findViewById(R.id.seek_bar) != null, 5000));
        ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(100);

        edit.findViewById(R.id.publish_button).performClick();
        assertTrue("the editor closes", AppStart.settle(edit::isFinishing, 10000));
        ApiState.Diary diary = AppStart.server.state.diaries.values().stream().filter(d -> d.userId == user.userId).findFirst().get();
        assertEquals("今天下雨了", diary.content);
        assertNotEquals("#FFA3C9", diary.feelColor);
        assertEquals(edit.getString(R.string.post_diary_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyDiaryIsRefusedAndTheEditorStays() throws Exception {
        ApiState.User user = signIn("空白");
        Activity edit = editor();
        edit.findViewById(R.id.publish_button).performClick();
        assertTrue(AppStart.settle(() -> "浅记内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(edit.isFinishing());
        assertTrue(AppStart.server.state.diaries.values().stream().noneMatch(d -> d.userId == user.userId));
    }
}
