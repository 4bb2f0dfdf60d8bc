/*
 * Bundles the activity, the ids, the title and the callback proxy for a microphone feature.
 */
package com.zhy.qianyan.im.module

import android.app.Activity

data class MicrophoneContainer(val activity: Activity, val account: String, val tid: String, val title: String, val moduleProxy: MicrophoneModuleProxy)
