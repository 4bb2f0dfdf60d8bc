package mine

import androidx.activity.result.ActivityResultCallback
import app.mine.QrCodeSaveAction
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.mine.MineQRCodeActivity

/** Storage permission result of the QR code screen: the card is saved once everything asked is granted. */
class StorageResultHandler(private val activity: MineQRCodeActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.values.contains(false)) {
            ToastUtils.showToast(activity, R.string.permission_rejected_message)
        } else {
            QrCodeSaveAction(0, activity).invoke()
        }
    }
}
