/*
 * Click handler that launches a ClubHomeLoadJob with argument 1 in the activity's lifecycle scope
 * and dismisses the popup. It then sets the adapter's chooseIndex to 1 and redraws the whole list.
 */
package app.club;

import android.view.View;

import widget.PopupWindowHelper;

import com.zhy.qianyan.ui.club.ClubHomeActivity;
import androidx.lifecycle.LifecycleOwnerKt;


public final class ClubHomeDismissListener2 implements View.OnClickListener {

    public final ClubHomeActivity activity;
    public final PopupWindowHelper dialog;

    public ClubHomeDismissListener2(ClubHomeActivity activity, PopupWindowHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ClubHomeActivity homeActivity = activity;
        homeActivity.getClass();
        LifecycleOwnerKt.getLifecycleScope(homeActivity).launchWhenStarted(new ClubHomeLoadJob(homeActivity, 1, null));
        dialog.onDismiss();
        // chooseIndex is set before notifyDataSetChanged so the rebound rows see the new
        // selection.
        homeActivity.getAdapter().chooseIndex = 1;
        homeActivity.getAdapter().notifyDataSetChanged();
    }
}
