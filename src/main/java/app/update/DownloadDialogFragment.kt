/*
 * Shows a dialog that the user cannot dismiss, with its view taken from ScrapTextPanelBinding.
 * Once the view exists, it reads the update response from the fragment's arguments and starts the
 * view model's download in the fragment's lifecycle scope, passing in a notification manager and a
 * builder for the download channel.
 */
package app.update

import android.app.NotificationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ScrapTextPanelBinding
import app.ui.listener.SeatIndexHandler
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import kotlinx.coroutines.launch

/**
 * 下载对话框: downloads the version that [UpdateDialogFragment] hands over under "response" and
 * shows the progress ([ProgressUpdateCoroutine]) until it closes at 100%.
 */
class DownloadDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: ScrapTextPanelBinding? = null

    private val downloader: UpdateDownloader by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        binding = ScrapTextPanelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a response argument, nothing is started; requireArguments throws if the fragment
        // has no arguments at all.
        val response = requireArguments().getParcelable<UpdateSelfResponse>("response") ?: return
        val context = requireContext().applicationContext
        val manager = context.getSystemService(NotificationManager::class.java)
        val builder = NotificationCompat.Builder(context, UpdateDownloader.CHANNEL_ID)
        // The coroutine is cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            downloader.downloadUpdate(manager, builder, context, response, SeatIndexHandler(1, this@DownloadDialogFragment))
        }
    }
}
