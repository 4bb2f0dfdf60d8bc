package app.paging2;

import functions.Function0;

import app.di.AppContext;

import com.zhy.qianyan.core.utils.DeviceInfoUtils;

public final class VersionNameProvider implements Function0<String> {

    @Override
    public String invoke() {
        // The version name is looked up on every call through the application context.
        DeviceInfoUtils utils = DeviceInfoUtils.INSTANCE;
        return utils.getVersionName(AppContext.getContext());
    }
}
