/*
 * A fragment that inflates a two-text layout and attaches DialogClickListener to the second text
 * and DismissClickListenerB to the first. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.diary.adapter.DialogClickListener
import app.ui.binding.TextPairBinding2
import app.ui.sheet2.BaseSheetFragment

class ConfirmDialog : BaseSheetFragment() {
    var callback: () -> Unit = {}
    private var binding: TextPairBinding2? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextPairBinding2.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops the view tree. The !! accesses in onViewCreated depend
        // on onCreateView having set it first.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.secondText.setOnClickListener(DialogClickListener(1, this))
        binding!!.firstText.setOnClickListener(DismissClickListenerB(this))
    }
}
