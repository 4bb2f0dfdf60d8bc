package app.data.continuation

import app.device.DeviceIdProvider
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.ui.base.BaseActivity

/** 获取版本信息（updateselfNew：osType + versionName + versionCode + channel） */
suspend fun UpdateSelfNewCall(
    activity: BaseActivity,
    source: ServiceLocator,
) =
    source.qianyanService.updateselfNew(
        hashMapOf(
            "osType" to "1",
            "versionName" to DeviceInfoUtils.getVersionName(activity).split("-")[0],
            "versionCode" to DeviceInfoUtils.getVersionCode(activity).toString(),
            "channel" to DeviceIdProvider.getChannel(activity),
        )
    )
