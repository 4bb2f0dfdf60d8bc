package com.zhy.qianyan.ui.found.star

import androidx.fragment.app.DialogFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarDoCallResponse
import com.zhy.qianyan.core.data.model.StarHomePageResponse
import com.zhy.qianyan.utils.StringUtil

/**
 * A cheer given from the star home's sheets: the star's charm grows by it on the page and in what
 * the page hands back ("charmValue"), and the sheet closes.
 */
class FansDialogListener(
    private val starHome: StarHomePageResponse,
    private val activity: StarHomeActivity,
    private val dialog: DialogFragment
) : (StarDoCallResponse.Result) -> Unit {
    override fun invoke(result: StarDoCallResponse.Result) {
        starHome.charmValue += result.charmBarNum
        activity.binding.charmText.text = activity.getString(R.string.format_charm_value, StringUtil.getNumFormat(starHome.charmValue))
        activity.resultIntent.putExtra("charmValue", starHome.charmValue)
        dialog.dismiss()
    }
}
