/*
 * Reads the star id and the current fan flag from the arguments, labels the one action button to
 * match, and on a tap calls the repository inside the fragment's lifecycle scope. A success
 * reports the flipped flag to the hosting activity and closes the sheet. An error only shows a
 * toast and leaves the sheet open, so the user can try again.
 */
package com.zhy.qianyan.dialog.star

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent3
import app.toast.ToastUtils
import app.ui.sheet2.BaseSheetFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.dialog.callback.ActivityRefreshCallback
import converters.date.Result2
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The fans list's more sheet: a fan ("star_is_fans" 1) leaves the star's fans, anyone else joins
 * them; the new state goes to the host ("star_is_fans").
 */
class StarActionDialogFragment : BaseSheetFragment() {

    /**
     * Resolved from the application's generated component on first use, so it needs the fragment
     * to be attached; reading it before then makes requireActivity throw.
     */
    private val starRepository by lazy {
        ((requireActivity().application as GeneratedComponentManager<*>).generatedComponent() as AppComponent3).starRepositoryProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.star_action_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val starId = requireArguments().getInt("star_id")
        // A missing argument reads as 0, and any value other than 1 is treated as not yet a fan.
        val isFans = requireArguments().getInt("star_is_fans")
        val fansButton = view.findViewById<TextView>(R.id.fans_button)
        fansButton.setText(if (isFans == 1) R.string.quit_fans else R.string.be_fans)
        fansButton.setOnClickListener {
            lifecycleScope.launch {
                val result = if (isFans == 1) starRepository.quitFans(starId) else starRepository.becomeFans(starId)
                when (result) {
                    is Result2.Success -> {
                        (requireActivity() as ActivityRefreshCallback).onResult(1, Intent().putExtra("star_is_fans", 1 - isFans))
                        dismiss()
                    }
                    is Result2.Error -> ToastUtils.showToast(requireContext(), result.errorMessage)
                }
            }
        }
        // Cancel only closes the sheet and reports nothing to the host.
        view.findViewById<View>(R.id.cancel_view).setOnClickListener { dismiss() }
    }
}
