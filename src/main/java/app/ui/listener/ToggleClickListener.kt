/*
 * Click handler with three branches by kind: 0 sends a gift to seat index 2 of a MorePopupWindow,
 * 1 shows pager page 1, and any other kind flips the scanner camera's torch and updates its label
 * to match.
 */
package app.ui.listener

import android.view.View
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity
import com.zhy.qianyan.utils.scan.BarCodeScanningActivity

class ToggleClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val popup = target as MorePopupWindow
                popup.listener?.sendGift(2, popup.binding.thirdSeat.tag as Int)
                popup.dismiss()
            }
            1 -> {
                val activity = target as TeenagerModeMainActivity
                activity.mBinding.viewPager.setCurrentItem(1)
            }
            else -> {
                val activity = target as BarCodeScanningActivity
                val camera = activity.camera
                // Before the camera is bound, a click does nothing.
                if (camera != null) {
                    // Torch state 0 means off, so a click turns it on
                    val torchState = camera.cameraInfo.torchState.value
                    // Any other state, including a null value, counts as on, so the click turns
                    // the torch off; for example, state 1 gives enable false.
                    val enable = torchState == 0
                    camera.cameraControl.enableTorch(enable)
                    if (enable) {
                        activity.mBinding.torchText.setText("轻触关闭")
                    } else {
                        activity.mBinding.torchText.setText("轻触打开")
                    }
                }
            }
        }
    }
}
