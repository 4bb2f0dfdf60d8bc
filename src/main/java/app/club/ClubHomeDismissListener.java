package app.club;

import android.view.View;

import widget.PopupWindowHelper;
import com.zhy.qianyan.ui.club.ClubHomeActivity;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ClubHomeDismissListener implements View.OnClickListener {
    public final ClubHomeActivity activity;

    public final PopupWindowHelper dialog;

    public ClubHomeDismissListener(ClubHomeActivity activity, PopupWindowHelper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClubHomeActivity activity = this.activity;
        // Reloads the members in order 2, closes the dialog, then sets the adapter to mode 2 and
        // redraws every row. Both activity references are the same object.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new ClubHomeLoadJob(activity, 2, null));
        dialog.onDismiss();
        this.activity.getAdapter().chooseIndex = 2;
        activity.getAdapter().notifyDataSetChanged();
    }
}
