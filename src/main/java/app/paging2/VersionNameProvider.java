/*
 * Returns the version name DeviceInfoUtils reports for the context from AppContext.getContext(),
 * looked up again on every invoke.
 */
package app.paging2;


import app.di.AppContext;

import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import kotlin.jvm.functions.Function0;

public final class VersionNameProvider implements Function0<String> {

    @Override
    public String invoke() {
        DeviceInfoUtils utils = DeviceInfoUtils.INSTANCE;
        return utils.getVersionName(AppContext.getContext());
    }
}
