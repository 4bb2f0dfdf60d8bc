/*
 * Exercises the talk create screen against the in-process API state. createScreen signs a user in,
 * opens the screen by its route and waits for the server's tags. fill picks the 情感 tag, types a
 * name and introduction, hands in a small PNG icon and presses the menu's publish. One test checks
 * that the talk is stored with its content, tag and icon and that the screen finishes. The other
 * uses a blank name and checks for the toast, that nothing is stored and that the screen stays.
 */
package com.zhy.qianyan.ui.found.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Creating a talk: its icon, name, introduction and tag reach the server. */
@RunWith(RobolectricTestRunner.class)
public class TalkCreateActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    /** The create screen, opened by its route for a signed-in user, with the server's tags showing. */
    private static TalkCreateActivity createScreen() throws Exception {
        AppStart.signedInMain(AppStart.server.state.addUser("小言"));
        DRouter.build("qianyan://app/app/talk_create").start(ApplicationProvider.getApplicationContext());
        Intent[] next = new Intent[1];
        // The started intent is captured in a one-slot array, because the lambda cannot assign a
        // local variable.
        assertTrue(AppStart.settle(() -> (next[0] = AppStart.nextStarted()) != null, 10000));
        TalkCreateActivity create = (TalkCreateActivity) AppStart.start(next[0]).get();
        // A visible 情感 text is taken as the sign that the server's tags have loaded and can be
        // clicked.
        assertTrue(AppStart.settle(() -> AppStart.findText(create.getWindow().getDecorView(), "情感") != null, 10000));
        return create;
    }

    private static void fill(TalkCreateActivity create, String name, String content) throws Exception {
        View screen = create.getWindow().getDecorView();
        assertTrue(AppStart.clickText(screen, "情感"));
        ((EditText) create.findViewById(R.id.name_edit)).setText(name);
        ((EditText) create.findViewById(R.id.content_edit)).setText(content);
        File icon = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The icon is fed straight to the screen's onResult with code 2 and the file path under
        // image_path.
        create.onResult(2, new Intent().putExtra("image_path", icon.getPath()));
        create.getMMenuText().performClick();
    }

    @Test
    public void createdTalkIsKeptWithItsTagAndTheScreenCloses() throws Exception {
        TalkCreateActivity create = createScreen();
        fill(create, "早起打卡", "每天六点起床");
        ApiState state = AppStart.server.state;
        assertTrue(AppStart.settle(create::isFinishing, 10000));
        ApiState.Talk talk = state.talks.values().stream().filter(t -> t.name.equals("早起打卡")).findFirst().get();
        assertEquals("每天六点起床", talk.content);
        // The 情感 tag clicked in fill must arrive as tag id 2.
        assertEquals(2, talk.tagId);
        assertTrue(talk.iconUrl.endsWith(".png"));
    }

    @Test
    public void talkWithoutANameIsRefusedAndTheScreenStays() throws Exception {
        TalkCreateActivity create = createScreen();
        int talks = AppStart.server.state.talks.size();
        // The name is a single space, which the screen must refuse as empty, with no server call
        // that adds a talk.
        fill(create, " ", "");
        assertTrue(AppStart.settle(() -> "话题名称不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(talks, AppStart.server.state.talks.size());
        assertTrue(!create.isFinishing());
    }
}
