/*
 * Stores a sub-news tab's TabBean and channel config, both null until a fragment assigns them.
 */
package com.oblevel.sdk.news.ui

import androidx.lifecycle.ViewModel

import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.SdkConfig

internal class BaseSubNewsViewModel : ViewModel() {

    var mTabBean: TabBean? = null
    var mTabChannelConfig: SdkConfig.TabChannelConfig? = null
}
