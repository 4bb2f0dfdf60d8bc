/*
 * Shows a sheet with close, confirm and exit actions, and every click dismisses the sheet before
 * running its action. Close and confirm call the onClose and onConfirm lambdas. Exit is visible
 * only when the "menu_exit" argument is true, and it passes the hosting ClubHomeActivity to a
 * DeferredValueProvider.
 */
package club.ui

import com.zhy.qianyan.ui.club.ClubHomeActivity
import app.message.DeferredValueProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.ExitMenuBinding
import app.ui.sheet2.BaseSheetFragment

class ExitMenuFragment : BaseSheetFragment() {

    private var _binding: ExitMenuBinding? = null
    private val binding get() = _binding!!

    private var menuExit: Boolean = false

    /**
     * Both default to no-ops, so an unassigned button only dismisses the sheet.
     */
    @JvmField var onClose: () -> Unit = {}
    @JvmField var onConfirm: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ExitMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle and a missing key both give false, which hides the exit row.
        menuExit = arguments?.getBoolean("menu_exit", false) ?: false

        binding.exit.isVisible = menuExit

        binding.close.setOnClickListener {
            dismiss()
            onClose()
        }

        binding.confirm.setOnClickListener {
            dismiss()
            onConfirm()
        }

        binding.exit.setOnClickListener {
            dismiss()
            // The club home asks to confirm before leaving the club.
            (activity as? ClubHomeActivity)?.let { DeferredValueProvider(2, it).invoke() }
        }
    }

}
