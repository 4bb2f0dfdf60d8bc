package mine

import androidx.lifecycle.Observer
import app.mine.MineQRUiModel
import com.zhy.qianyan.ui.mine.MineQRCodeActivity

/** Shows the account's invite code on the QR code screen, once per response. */
class InviteCodeObserver(private val activity: MineQRCodeActivity) : Observer<MineQRUiModel> {
    override fun onChanged(value: MineQRUiModel) {
        val inviteCode = value.inviteCodeResponse?.getContentIfNotHandled()?.inviteCode ?: return
        activity.mBinding.codeText.text = inviteCode
    }
}
