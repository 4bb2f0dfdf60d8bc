package app.flags

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

/** Opens the user agreement in the app's web page. */
class UserAgreementClickAction : () -> Unit {
    override fun invoke() {
        (DRouter.build("qianyan://app/app/web").putExtra("url", "https://app.example/h5/social/agreement.html") as Request).start()
    }
}
