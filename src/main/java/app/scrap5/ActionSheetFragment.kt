/*
 * A sheet fragment with three text rows that reports a yes/no choice to its caller through a
 * callback and closes itself after any tap.
 */
package app.scrap5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TripleTextBinding
import app.ui.sheet2.BaseSheetFragment

class ActionSheetFragment : BaseSheetFragment() {

    /**
     * Defaults to a no-op, so if the caller never assigns it, both choice rows just dismiss the
     * sheet.
     */
    var callback: (Boolean) -> Unit = {}

    private var _binding: TripleTextBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TripleTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // detailView reports true and subtitleView false; titleView only closes the sheet and never
        // calls callback.
        binding.detailView.setOnClickListener {
            callback(true)
            dismiss()
        }
        binding.subtitleView.setOnClickListener {
            callback(false)
            dismiss()
        }
        binding.titleView.setOnClickListener {
            dismiss()
        }
    }

}
