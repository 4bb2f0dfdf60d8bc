/*
 * Tests the help centre reached from settings: the question list, one question's detail, and the
 * feedback form with plain text and with an uploaded screenshot. Each test seeds or reads
 * AppStart.server.state directly and opens settings for a new user. It moves between screens by
 * clicking, then starting the activity from the intent AppStart.started() returns. Questions are
 * added before any screen opens so the first load sees them, and sent feedback is read back from
 * state.feedbacks. The server is set up once for the class, while a new process is made around
 * every test.
 */
package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;


import java.util.List;
import java.util.Map;

/** The help centre from the settings: the server's questions, one opened in full; feedback. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HelpAndFeedbackActivityTest {

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void listsTheQuestionsAndOpensOne() throws Exception {
        ApiState state = AppStart.server.state;
        // The first question carries one image whose URL is under the server's base URL; the
        // second has an empty image list.
        state.questions.add(Map.of("id", 1, "title", "如何修改昵称？", "images", List.of(Map.of("img", AppStart.server.baseUrl() + "a.png"))));
        state.questions.add(Map.of("id", 2, "title", "如何注销账号？", "images", List.of()));
        Activity settings = AppStart.settings(state.addUser("小问")).get();
        settings.findViewById(R.id.help).performClick();
        Activity help = AppStart.start(AppStart.started()).get();

        RecyclerView list = help.findViewById(R.id.recycler_view);
        // AppStart.row gives null when no row shows the text, so this checks that the second
        // question is listed too.
        assertTrue(AppStart.row(list, "如何注销账号？") != null);
        AppStart.row(list, "如何修改昵称？").performClick();
        Activity detail = AppStart.start(AppStart.started()).get();
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // The detail screen repeats the opened question's title as one of its rows.
        assertTrue(AppStart.row(rows, "如何修改昵称？") != null);
        // the title, then its one picture
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** The help centre's feedback button opens the form; it is sent once it has its text. */
    @Test
    public void feedbackIsSentWithItsTitleAndText() throws Exception {
        ApiState state = AppStart.server.state;
        ApiState.User me = state.addUser("反馈");
        Activity settings = AppStart.settings(me).get();
        settings.findViewById(R.id.help).performClick();
        Activity help = AppStart.start(AppStart.started()).get();
        help.findViewById(R.id.image_view).performClick();
        Activity form = AppStart.start(AppStart.started()).get();

        View submit = form.findViewById(R.id.submit_button);
        ((EditText) form.findViewById(R.id.title_input)).setText("闪退");
        // Only the title is filled at this point, so the button staying disabled shows the content
        // is required as well.
        assertFalse("no text, no submit", submit.isEnabled());
        ((EditText) form.findViewById(R.id.content_input)).setText("打开日记时闪退");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The form finishing marks a completed send; the recorded feedback is read only after this
        // wait.
        assertTrue(AppStart.settle(form::isFinishing, 10000));
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = state.feedbacks.get(0);
        assertEquals("闪退", sent.get("title"));
        assertEquals("打开日记时闪退", sent.get("content"));
        // user_id ties the feedback to the user created at the start of this test.
        assertEquals(me.userId, sent.get("user_id"));
    }

    /** The add slot picks a screenshot from the album; it is cropped and uploaded, and the feedback names it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackIsSentWithACroppedScreenshot() throws Exception {
        // The NATIVE graphics mode on this test makes bitmap work such as the crop run with real
        // graphics.
        ApiState state = AppStart.server.state;
        Activity settings = AppStart.settings(state.addUser("截图")).get();
        settings.findViewById(R.id.help).performClick();
        Activity help = AppStart.start(AppStart.started()).get();
        help.findViewById(R.id.image_view).performClick();
        Activity form = AppStart.start(AppStart.started()).get();
        RecyclerView images = form.findViewById(R.id.image_list);
        // The image list starts with a single child, the add slot, and the wait confirms it before
        // it is handed on.
        AppStart.settle(() -> images.getChildCount() == 1, 5000);
        // pickCropped gets the form, the add slot view, a file name and a 300 by 200 size; its
        // boolean result must be true.
        assertTrue(AppStart.pickCropped(form, images.getChildAt(0), "screenshot.png", 300, 200));
        assertTrue("the screenshot and a new add slot", AppStart.settle(() -> images.getChildCount() == 2, 5000));

        ((EditText) form.findViewById(R.id.title_input)).setText("截图");
        ((EditText) form.findViewById(R.id.content_input)).setText("见截图");
        form.findViewById(R.id.submit_button).performClick();
        // This wait is longer, 15000 ms, because the upload comes before the form can finish.
        assertTrue(AppStart.settle(form::isFinishing, 15000));
        // The images entry holds a list of maps and is read through an unchecked cast.
        List<Map<String, Object>> sent = (List<Map<String, Object>>) state.feedbacks.get(0).get("images");
        assertEquals(1, sent.size());
        // Only the path part qyresource/img/ is checked, not a whole URL.
        assertTrue(((String) sent.get(0).get("url")).contains("qyresource/img/"));
    }
}
