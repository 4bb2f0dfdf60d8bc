package app.actions

import app.flags.AvatarList
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

/** Opens the privacy policy in the app's web page; kind names where it is opened from. */
class PrivacyPolicyClickAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        (DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.privacyUrl) as Request).start()
    }
}
