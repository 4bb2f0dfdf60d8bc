package app.account3

import app.flags.AvatarList
import com.didi.drouter.api.DRouter

/** The bill page's menu (账单): opens the recharge record web page. */
class MyBillMenuClickListener : () -> Unit {
    override fun invoke() {
        DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.rechargeRecordUrl).start(null, null)
    }
}
