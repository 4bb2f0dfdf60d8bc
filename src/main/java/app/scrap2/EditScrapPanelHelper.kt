package app.scrap2

import android.view.View
import com.zhy.qianyan.ui.scrap.EditScrapActivity

class EditScrapPanelHelper(val activity: EditScrapActivity) {

    fun resetEditor() {
        activity.mBinding.editorView.reset()
    }

    fun hideTextPanel() {
        // Only a visible panel is hidden. An INVISIBLE or GONE panel keeps its state.
        if (activity.mBinding.textPanelTool.visibility == View.VISIBLE) {
            activity.mBinding.textPanelTool.visibility = View.GONE
        }
    }

    fun setSaveNeeded() {
        activity.saveNeeded = true
    }

}
