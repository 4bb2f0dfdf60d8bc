package app.data.continuation

import app.signing.QianyanV2RequestHelper
import com.google.gson.Gson
import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.api.QianyanV2Service

/**
 * The services, Gson and V2 request helper that the one-call wrappers send through.
 */
class ServiceLocator(
	val qianyanService: QianyanService,
	val qianyanV2Service: QianyanV2Service,
	val gson: Gson,
	val util: QianyanV2RequestHelper
)
