package com.zhy.qianyan.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiState;

import com.zhy.qianyan.AppStart;
import com.zhy.qianyan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The help centre from the settings (issue 14, F5): the server's questions, one opened in full. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Test
    public void listsTheQuestionsAndOpensOne() throws Exception {
        ApiState state = AppStart.server.state;
        state.questions.add(Map.of("id", 1, "title", "如何修改昵称？", "images", List.of(Map.of("img", AppStart.server.baseUrl() + "a.png"))));
        state.questions.add(Map.of("id", 2, "title", "如何注销账号？", "images", List.of()));
        Activity settings = AppStart.settings(state.addUser("小问")).get();
        settings.findViewById(R.id.help).performClick();
        Activity help = AppStart.start(AppStart.started()).get();

        RecyclerView list = help.findViewById(R.id.recycler_view);
        assertTrue(AppStart.row(list, "如何注销账号？") != null);
        AppStart.row(list, "如何修改昵称？").performClick();
        Activity detail = AppStart.start(AppStart.started()).get();
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        assertTrue(AppStart.row(rows, "如何修改昵称？") != null);
        // the title, then its one picture
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
