package app.flags

import com.didi.drouter.api.DRouter

/** The 《注销须知》 link of the account cancellation page: opens the notice in the web page. */
class ClickSpanHandler : () -> Unit {
    override fun invoke() {
        DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.ACCOUNT_CANCELLATION_URL).start(null, null)
    }
}
