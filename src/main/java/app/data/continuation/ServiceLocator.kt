package app.data.continuation

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.signing.QianyanV2RequestHelper
import com.google.gson.Gson
import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.api.QianyanV2Service

/**
 * Slots are typed Any so one class can hold either services or views, and callers cast on read.
 */
class ServiceLocator {
	val qianyanService: Any
	val qianyanV2Service: Any
	val gson: Any
	val util: Any

	constructor(
		qianyanService: QianyanService,
		qianyanV2Service: QianyanV2Service,
		gson: Gson,
		util: QianyanV2RequestHelper
	) {
		this.qianyanService = qianyanService
		this.qianyanV2Service = qianyanV2Service
		this.gson = gson
		this.util = util
	}

	// The same slots also hold a layout's root, image and two text views.
	constructor(image: ImageView, title: TextView, subtitle: TextView, root: ConstraintLayout) {
		// Suspend helpers that cast qianyanService fail on a locator built this way.
		qianyanService = root
		qianyanV2Service = image
		gson = title
		util = subtitle
	}
}
