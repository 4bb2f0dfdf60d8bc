/*
 * Runs one of three click actions when a view is clicked: closing the search screen, retrying a
 * list adapter's load, or cancelling an action sheet.
 */
package app.found;

import android.view.View;

import com.zhy.qianyan.ui.found.FoundSearchActivity;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment;

import app.scrap5.ActionSheetFragment;

/**
 * Click listener shared by three screens. `kind` picks the action, and `target` must match the cast
 * in that branch.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // There is no case 1, so kind 1 and any value other than 0 or 2 fall into the default
        // branch and need an ActionSheetFragment target.
        switch (this.kind) {
            case 0:
                int defaultType = FoundSearchActivity.DEFAULT_TYPE;
                ((FoundSearchActivity) this.target).finish();
                return;
            case 2:
                ((SyviNexListFragment) this.target).getAdapter().retry();
                return;
            default:
                ActionSheetFragment actionSheetFragment = (ActionSheetFragment) this.target;
                // The sheet's callback is told false first, and only then is the sheet dismissed.
                actionSheetFragment.getCallback().invoke(Boolean.FALSE);
                actionSheetFragment.dismiss();
                return;
        }
    }
}
