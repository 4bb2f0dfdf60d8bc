/*
 * Applies one progress value to the download dialog by setting the bar and the percent label. At
 * 100 it also sets the completed text and dismisses the dialog. When the dialog is not added,
 * nothing is done, so an update that arrives late never touches a binding that has been cleared.
 */
package app.update

import android.widget.ProgressBar
import android.widget.TextView
import com.zhy.qianyan.R
import kotlinx.coroutines.CoroutineScope

/**
 * 在下载对话框上显示下载进度, 下载完成后关闭对话框.
 */
class ProgressUpdateCoroutine(private val dialog: DownloadDialogFragment, private val progress: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(dialog) {
        if (isAdded) {
            binding!!.fontsView.apply {
                // These casts throw ClassCastException if the bound views are not a ProgressBar
                // and TextViews.
                this as ProgressBar
                this.progress = this@ProgressUpdateCoroutine.progress
            }
            binding!!.colorsView.apply {
                this as TextView
                text = "${this@ProgressUpdateCoroutine.progress}%"
            }

            if (progress == 100) {
                binding!!.alignView.apply {
                    this as TextView
                    text = getString(R.string.dialog_download_completed)
                }
                dismiss()
            }
        }
    }
}
