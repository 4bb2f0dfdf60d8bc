/*
 * Checks that an account in teenager mode lands on the teenager main screen and that the router
 * then lets only some routes start. A route to the club home starts nothing, while the about route
 * starts AboutActivity. The app process is reset before and after the test.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiState;

import com.didi.drouter.api.DRouter;
import com.zhy.qianyan.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route guard: in teenager mode only the routes it lists open. */
@RunWith(RobolectricTestRunner.class)
public class RouteInterceptorTest {

    @BeforeClass
    public static void serve() throws Exception {
        AppStart.serve();
    }

    @Before
    @After
    public void newProcess() throws Exception {
        AppStart.newProcess();
    }

    @Test
    public void teenagerModeOpensOnlyTheListedRoutes() throws Exception {
        ApiState.User user = AppStart.server.state.addUser("小青");
        user.teenagerMode = 1;
        // Stores the account the way an earlier install would have, so the launch below starts
        // already signed in.
        AppStart.legacyAccount(user);
        AppStart.start(AppStart.launcherIntent(null));
        assertEquals("com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity", AppStart.started().getComponent().getClassName());

        DRouter.build("qianyan://app/app/club_home").start();
        // The condition never holds, so this only waits 1 s for any start the blocked route could
        // cause.
        AppStart.settle(() -> false, 1000);
        assertNull(AppStart.nextStarted());

        DRouter.build("qianyan://app/app/about").start();
        // Polls the started intents until AboutActivity appears, skipping any others.
        assertTrue(AppStart.settle(() -> {
            android.content.Intent next = AppStart.nextStarted();
            return next != null && next.getComponent().getClassName().equals("com.zhy.qianyan.ui.setting.AboutActivity");
        }, 10000));
    }
}
