/*
 * Shows a user's coin balances from a serialized UserGold argument and lets them pick one of two
 * options, each sent to AccountUpdateViewModel with a flag of 0 or 1. The view model writes the
 * result to the database and publishes UI state, which this fragment observes. An exit event
 * dismisses the dialog.
 */
package app.account.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.DialogAccountUpdateBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.UserGold

class AccountUpdateDialog : HiltBaseFragment(), View.OnClickListener {

    val viewModel by viewModels<AccountUpdateViewModel>()

    /**
     * Read lazily from the "coins" argument. It is null when there are no arguments or no such
     * key, and the cast throws if the stored value is not a UserGold.
     */
    private val coins by lazy { arguments?.getSerializable("coins") as UserGold? }

    private var _binding: DialogAccountUpdateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe calls skip this step when there is no dialog or window. Otherwise the window
        // background becomes transparent.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = DialogAccountUpdateBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog closes through dismiss when an exit event arrives.
        isCancelable = false
        binding.btnChooseOld.setOnClickListener(this)
        binding.btnExpand.setOnClickListener(this)

        coins?.let { it ->
            it.newBalance?.let { binding.txtNewCoins.text = it.toInt().toString() }
            it.rewardBalance?.let { binding.txtOldCoins.text = "${it.toInt()}糖豆" }
            // Balances are truncated to Int and a missing one counts as 0. For example, new 12.7
            // and reward 5.2 show 12 - 5 = 7; a null new balance with reward 5.2 shows -5.
            binding.txtCoinsDiff.text =
                ((it.newBalance?.toInt() ?: 0) - (it.rewardBalance?.toInt() ?: 0)).toString()
        }
        viewModel.uiState.observe(viewLifecycleOwner) {
            // dismiss runs only when getContentIfNotHandled returns non-null content.
            it.exit?.getContentIfNotHandled()?.let {
                dismiss()
            }
            it.balanceInfo?.getContentIfNotHandled()?.let { }
        }
    }

    override fun onClick(v: View) {
        // Flag 0 goes with btn_choose_old and flag 1 with btn_expand. Both do nothing if coins is
        // null.
        when (v.id) {
            R.id.btn_choose_old -> {
                coins?.let { viewModel.coinOldCoinExtend(0, it) }
            }
            R.id.btn_expand -> {
                coins?.let { viewModel.coinOldCoinExtend(1, it) }
            }
            else -> {}
        }
    }
}
