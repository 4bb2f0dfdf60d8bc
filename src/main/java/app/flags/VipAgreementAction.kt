package app.flags

import com.didi.drouter.api.DRouter

/**
 * The 《会员服务协议》 link of the VIP purchase pages: opens the agreement page (the code names no
 * separate VIP agreement address).
 */
class VipAgreementAction : () -> Unit {
    override fun invoke() {
        DRouter.build("qianyan://app/app/plain_web").putExtra("url", AvatarList.agreementUrl).start(null, null)
    }
}
