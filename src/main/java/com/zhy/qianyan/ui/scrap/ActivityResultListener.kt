/*
 * Refreshes the scrap detail page after a routed page returns: on RESULT_OK it reloads the
 * activity's sheet list through ResultRefreshSuspend, while any other result code does nothing.
 */
package com.zhy.qianyan.ui.scrap

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.core.data.model.Scrap

/** 页面返回后回调 */
class ActivityResultListener(private val activity: ScrapDetailActivity,
                             private val scrap: Scrap) :
	RouterCallback.ActivityCallback() {
	override fun onActivityResult(resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			// 重新拉取数据以刷新展示
			activity.lifecycleScope.launchWhenCreated(ResultRefreshSuspend(activity, scrap))
		}
	}
}
