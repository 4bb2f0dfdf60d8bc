package app.scrap2

import android.view.View
import com.zhy.qianyan.ui.scrap.EditScrapActivity

class EditScrapPanelHelper(val activity: EditScrapActivity) {

    /**
     * Puts the editor back to no sticker in hand: the sticker layer tools go away.
     */
    fun resetEditor() {
        activity.mBinding.stickerMenu.hide()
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
