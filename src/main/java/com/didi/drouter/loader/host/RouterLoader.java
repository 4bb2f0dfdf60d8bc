package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * The route table that DRouter's build plugin writes from the {@code @Router} annotations; there is
 * no plugin in this build, so it is kept here by hand. RouterStore loads it on the first request.
 * A screen's route is added here when its activity comes into the build.
 */
public class RouterLoader extends MetaLoader {

    @Override
    public void load(Map data) {
        activity(data, "/app/gesture_unlock", "com.zhy.qianyan.ui.setting.GestureUnlockActivity");
        activity(data, "/app/login", "com.zhy.qianyan.ui.login.LoginActivity");
        activity(data, "/app/main", "com.zhy.qianyan.ui.main.MainActivity");
        activity(data, "/app/teenager_mode_main", "com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity");
    }

    /** Puts a route under the key RouterStore looks up: scheme@@host$$path. */
    @SuppressWarnings("unchecked")
    private static void activity(Map data, String path, String activityName) {
        data.put("qianyan@@app$$" + path, RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("qianyan", "app", path, activityName, null, null, null, 0, 0, false));
    }
}
