/*
 * Shows the update offer carried in the "response" argument. Policy 1 makes the dialog
 * non-cancellable and hides the cancel button and the checkbox. Confirm opens
 * DownloadDialogFragment with the same argument and dismisses this dialog. Cancel dismisses the
 * dialog, first passing the version to FlagPrefsJob when the checkbox is ticked.
 */
package app.update

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.flags.FlagPrefsJob
import app.flags.FlagStore
import app.database.util.DebugSettings
import app.ui.binding.UpdateDialogBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UpdateDialogFragment : Hilt_UpdateDialogFragment(), View.OnClickListener {
    /**
     * Non-null only from onCreateView to onDestroyView. The !! uses throw if a click or callback
     * runs outside that span.
     */
    var binding: UpdateDialogBinding? = null

    /**
     * Reads the argument once, on first access. The value is null if the argument is missing.
     */
    private val updateInfo = lazy { arguments?.getParcelable<UpdateSelfResponse>("response") }

    @Inject
    lateinit var flagUtils: FlagStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A null parent with attachToRoot false leaves sizing to the dialog window.
        binding = UpdateDialogBinding.inflate(inflater, null, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an argument the views keep their layout defaults and no click listeners are set,
        // so the buttons do nothing.
        val value = updateInfo.value ?: return
        if (value.policy == 1) {
            dialog?.setCancelable(false)
        }
        binding!!.apply {
            titleView.text = value.title
            contentView.text = value.content

            // With policy 1 both views are GONE; any other policy, including 0, shows both.
            cancelButton.visibility = if (value.policy != 1) View.VISIBLE else View.GONE
            checkBox.visibility = if (value.policy == 1) View.GONE else View.VISIBLE

            confirmButton.setOnClickListener(this@UpdateDialogFragment)
            cancelButton.setOnClickListener(this@UpdateDialogFragment)
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.cancel_button -> {
                DebugSettings.updateDialogState = 4

                when {
                    binding!!.checkBox.isChecked -> {
                        // dismiss runs inside the coroutine after the IO work finishes. The dialog
                        // therefore stays open until FlagPrefsJob has been created, and closes
                        // even if updateInfo is null.
                        lifecycleScope.launch {
                            updateInfo.value?.let { info ->
                                withContext(Dispatchers.IO) {
                                    FlagPrefsJob(flagUtils, FlagStore.updateCustomKey, info.versionName)
                                }
                            }
                            dismiss()
                        }
                    }
                    else -> {
                        dismiss()
                    }
                }
            }
            R.id.confirm_button -> {
                updateInfo.value?.let {
                    val bundle = Bundle().apply { putParcelable("response", it) }
                    // showNow commits at once, so the download dialog is shown before this dialog
                    // dismisses itself.
                    DownloadDialogFragment().apply { arguments = bundle }.showNow(parentFragmentManager, "DownloadDialogFragment")
                }
                this.dismiss()
            }
        }
    }
}
