package com.oblevel.sdk.news.utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.oblevel.sdk.news.ui.city.LocationBean

/**
 * The SDK-wide live state: the back-end config, the location and the DP SDK's init status.
 */
class SdkAppViewModel(application: Application) : AndroidViewModel(application) {

    val sdkConfigLiveData = MutableLiveData<SdkConfig>()

    val locationInfo = MutableLiveData<LocationBean>()

    /** 0 failed, 1 done, 2 pending. */
    val bytedanceDspInitStatus = MutableLiveData<Int>()
}
