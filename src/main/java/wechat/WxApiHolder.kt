package wechat

import app.di.AppContext
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's one WeChat SDK handle, made on first use. */
object WxApiHolder {
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContext.context, "YOUR_WECHAT_APP_ID", true)
    }

    fun api(): IWXAPI = wxApi
}
