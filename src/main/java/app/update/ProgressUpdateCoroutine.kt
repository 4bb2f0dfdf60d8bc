package app.update

import android.widget.ProgressBar
import android.widget.TextView
import com.zhy.qianyan.R

/**
 * 在下载对话框上显示下载进度, 下载完成后关闭对话框.
 */
suspend fun AttachmentProgressListener.progressUpdateCoroutine(progress: Int) {
    if (isAdded) {
        binding!!.fontsView.apply {
            this as ProgressBar
            this.progress = progress
        }
        binding!!.colorsView.apply {
            this as TextView
            text = "$progress%"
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
