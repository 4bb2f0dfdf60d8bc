/*
 * Click handler for the scrap editor that closes whichever of the text, sticker and color panels
 * are showing, clears the editor selection, resets the toolbar, and advances the pager when a next
 * page exists. Closing the text panel also turns off brush touch input and re-enables editor
 * touch. Every binding read re-checks the activity's lateinit binding and throws if it is unset,
 * so clicks must come only after the binding is created.
 */
package app.scrap2;

import app.ui.binding.EditScrapBinding;
import app.ui.binding.ScrapCanvasBinding;

import android.view.View;

import com.zhy.qianyan.ui.scrap.EditScrapActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditScrapClickListener implements View.OnClickListener {
    public final EditScrapActivity activity;

    public EditScrapClickListener(EditScrapActivity editScrapActivity) {
        this.activity = editScrapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditScrapActivity editScrapActivity = this.activity;
        EditScrapBinding editScrapBinding = editScrapActivity.binding;
        if (editScrapBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // 0 is View.VISIBLE, so the text panel is hidden only when it is currently shown.
        if (editScrapBinding.textPanel.getVisibility() == 0) {
            EditScrapBinding editScrapBinding2 = editScrapActivity.binding;
            if (editScrapBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            editScrapBinding2.textPanel.hide();
            // Once the text panel closes, the brush view stops taking touches and the editor
            // helper takes them again.
            ScrapCanvasBinding scrapCanvasBinding = editScrapActivity.getEditorHelper().canvas;
            Intrinsics.checkNotNull(scrapCanvasBinding);
            scrapCanvasBinding.brushView.setTouchEvent(false);
            editScrapActivity.getEditorHelper().setTouchEnabled(true);
        }
        EditScrapBinding editScrapBinding3 = editScrapActivity.binding;
        if (editScrapBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        if (editScrapBinding3.stickerPanel.getVisibility() == 0) {
            EditScrapBinding editScrapBinding4 = editScrapActivity.binding;
            if (editScrapBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            editScrapBinding4.stickerPanel.hide();
        }
        EditScrapBinding editScrapBinding5 = editScrapActivity.binding;
        if (editScrapBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        if (editScrapBinding5.colorPanel.getVisibility() == 0) {
            EditScrapBinding editScrapBinding6 = editScrapActivity.binding;
            if (editScrapBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // 8 is View.GONE; this panel is hidden by setting its visibility rather than by a
            // hide() call.
            editScrapBinding6.colorPanel.setVisibility(8);
        }
        // The helper's selection is cleared after all panels close and before the toolbar reset
        // and page change.
        editScrapActivity.getEditorHelper().clearSelection();
        EditScrapBinding editScrapBinding7 = editScrapActivity.binding;
        if (editScrapBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        editScrapBinding7.toolbar.reset();
        // The next index is computed before currentIndex is set to -1. For example, on page 2 of
        // five items (last index 4), nextIndex is 3 and the pager smooth-scrolls there.
        int nextIndex = editScrapActivity.currentIndex + 1;
        editScrapActivity.setCurrentIndex(-1);
        // On the last page, nextIndex exceeds the last index, so no page change happens and
        // currentIndex stays -1.
        if (nextIndex <= CollectionsKt.getLastIndex(editScrapActivity.getPagerAdapter().items)) {
            EditScrapBinding editScrapBinding8 = editScrapActivity.binding;
            if (editScrapBinding8 != null) {
                editScrapBinding8.viewPager.setCurrentItem(nextIndex, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }
}
