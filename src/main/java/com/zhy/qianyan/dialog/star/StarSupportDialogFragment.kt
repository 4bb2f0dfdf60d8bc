/*
 * Reads the star id from the arguments, and a tap on the support button calls doCall inside the
 * fragment's lifecycle scope. On success it shows a toast, passes the response's result to the
 * listener when both are present, and dismisses. On error it toasts the message and stays open.
 * The listener lives only in a field, so it has to be set after newInstance and before the tap.
 */
package com.zhy.qianyan.dialog.star

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent3
import app.toast.ToastUtils
import app.ui.sheet2.BaseSheetFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarDoCallResponse
import converters.date.Result2
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The star's support sheet: 应援 gives the star the charm the user gathered (its tasks, the
 * day's check-in); the charm given goes to the support listener. "source" is the screen that
 * opened it ("2" the star home, "3" its fans list).
 */
class StarSupportDialogFragment : BaseSheetFragment() {

    /**
     * Kept only in memory and not in the arguments, so a sheet the system recreates comes back
     * without a listener.
     */
    private var onSupportListener: ((StarDoCallResponse.Result) -> Unit)? = null

    private val starRepository by lazy {
        ((requireActivity().application as GeneratedComponentManager<*>).generatedComponent() as AppComponent3).starRepositoryProvider.get()
    }

    fun setOnSupportListener(listener: (StarDoCallResponse.Result) -> Unit) {
        onSupportListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.star_support_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val starId = requireArguments().getInt("star_id")
        view.findViewById<View>(R.id.support_button).setOnClickListener {
            lifecycleScope.launch {
                // Because it runs in lifecycleScope, the call is cancelled if the fragment is
                // destroyed before the repository answers.
                when (val result = starRepository.doCall(starId)) {
                    is Result2.Success -> {
                        ToastUtils.showToast(requireContext(), R.string.support_success)
                        // A null result or a missing listener skips the callback, but the sheet is
                        // still dismissed.
                        result.data.result?.let { onSupportListener?.invoke(it) }
                        dismiss()
                    }
                    is Result2.Error -> ToastUtils.showToast(requireContext(), result.errorMessage)
                }
            }
        }
    }

    companion object {
        /**
         * Both values go into the arguments so they survive recreation; onViewCreated reads only
         * "star_id" back.
         */
        fun newInstance(starId: Int, source: String) = StarSupportDialogFragment().apply {
            arguments = bundleOf("star_id" to starId, "source" to source)
        }
    }
}
