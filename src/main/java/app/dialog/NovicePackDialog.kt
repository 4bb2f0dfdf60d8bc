package app.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.NovicePackBinding
import com.zhy.qianyan.R
import kotlinx.coroutines.launch
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class NovicePackDialog : HiltBaseFragment(), View.OnClickListener {

    var binding: NovicePackBinding? = null

    /**
     * Read lazily on first use in onViewCreated. A missing argument bundle or key gives 0.
     */
    private val upperCount by lazy { arguments?.getInt("growth", 0) ?: 0 }
    private val lowerCount by lazy { arguments?.getInt("candy", 0) ?: 0 }

    var dismissCallback: () -> Any? = {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_view -> dismiss()
            R.id.confirm_button -> {
                // The route start and the dismiss run in a coroutine tied to this fragment's
                // lifecycle, so the launch is cancelled if that lifecycle ends first.
                lifecycleScope.launch {
                    (DRouter.build("qianyan://app/app/edit").putExtra("index", 0) as Request).start(null, null)
                    dismiss()
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        binding = NovicePackBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment stops holding the destroyed view hierarchy. The binding!! uses
        // are valid only between onCreateView and this point.
        binding = null
    }

    override fun dismiss() {
        super.dismiss()
        dismissCallback()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissCallback()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.closeView.setOnClickListener(this)
        binding!!.confirmButton.setOnClickListener(this)
        // Example: growth 5 and candy 0 show "+5" with its icon and hide the lower icon and count
        // entirely.
        binding!!.upperIcon.visibility = if (upperCount == 0) View.GONE else View.VISIBLE
        binding!!.upperCountView.visibility = if (upperCount == 0) View.GONE else View.VISIBLE
        binding!!.upperCountView.text = "+$upperCount"
        binding!!.lowerIcon.visibility = if (lowerCount == 0) View.GONE else View.VISIBLE
        binding!!.lowerCountView.visibility = if (lowerCount == 0) View.GONE else View.VISIBLE
        binding!!.lowerCountView.text = "+$lowerCount"
    }
}
