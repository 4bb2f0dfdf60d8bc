package app.about;

import android.view.View;

import com.zhy.qianyan.ui.club.ClubHomeActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import app.club.ClubHomeLoadJob;
import widget.PopupWindowHelper;

/**
 * The first entry of the club home's member menu: reloads the members in order 3, closes the
 * menu and switches the adapter to order 3.
 */
public final class ClubAboutClickListener implements View.OnClickListener {
    public final ClubHomeActivity activity;

    public final int kind;

    public final PopupWindowHelper popup;

    public ClubAboutClickListener(ClubHomeActivity activity, int kind, PopupWindowHelper popup) {
        this.activity = activity;
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new ClubHomeLoadJob(activity, 3, null));
        popup.onDismiss();
        activity.getAdapter().chooseIndex = 3;
        activity.getAdapter().notifyDataSetChanged();
    }
}
