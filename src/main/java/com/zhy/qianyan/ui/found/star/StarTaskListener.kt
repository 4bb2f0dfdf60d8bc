package com.zhy.qianyan.ui.found.star

import androidx.fragment.app.DialogFragment
import com.zhy.qianyan.core.data.model.StarDoCallResponse

/**
 * The task sheet's cheer: shown on the star home as the support sheet's is.
 */
class StarTaskListener(
    private val activity: StarHomeActivity,
    private val dialog: DialogFragment
) : (StarDoCallResponse.Result) -> Unit {
    override fun invoke(result: StarDoCallResponse.Result) {
        val starHome = activity.viewModel.starHomePage ?: return
        FansDialogListener(starHome, activity, dialog).invoke(result)
    }
}
