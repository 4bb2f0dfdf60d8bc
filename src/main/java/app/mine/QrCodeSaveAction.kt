package app.mine

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.lifecycleScope
import app.flags.BitmapUtils
import app.flags.ImageUtils
import app.toast.ToastUtils
import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.ui.mine.MineQRCodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Kind 0: the QR code screen's card is drawn into a bitmap, written as a PNG to the cache and put
 * in the gallery; a toast tells how it went.
 */
class QrCodeSaveAction(private val kind: Int, private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        val qrCodeActivity = activity as MineQRCodeActivity
        val card = qrCodeActivity.mBinding.root
        val bitmap = Bitmap.createBitmap(card.width.coerceAtLeast(1), card.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        qrCodeActivity.lifecycleScope.launch {
            val file = File(qrCodeActivity.cacheDir, "qrcode_${System.currentTimeMillis()}.png")
            val saved = withContext(Dispatchers.IO) {
                BitmapUtils.saveBitmap(file.absolutePath, bitmap) && ImageUtils.saveImageToGallery(qrCodeActivity, file) != null
            }
            ToastUtils.showToast(qrCodeActivity, if (saved) "保存成功" else "保存失败")
        }
    }
}
