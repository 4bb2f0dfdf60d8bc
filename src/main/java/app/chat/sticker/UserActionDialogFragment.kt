/*
 * A BaseSheetFragment with two labels for one user, whose id comes from the user_id argument. Each
 * label forwards clicks to its own listener, built with this fragment and a numeric code.
 */
package app.chat.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.collection.SubmitOrReportClickListener
import app.ui.binding.LabelPairBinding
import app.ui.sheet2.BaseSheetFragment

class UserActionDialogFragment : BaseSheetFragment() {
    private var binding: LabelPairBinding? = null
    @JvmField
    var userId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LabelPairBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or without the key, userId stays 0, since Bundle.getInt returns 0 for
        // a missing key.
        userId = arguments?.getInt("user_id") ?: 0

        binding!!.subtitleText.setOnClickListener(SubmitOrReportClickListener(1, this))

        binding!!.titleText.setOnClickListener(SwitchClickListener(0, this))
    }
}
