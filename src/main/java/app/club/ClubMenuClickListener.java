/*
 * Opens the club menu sheet over ClubHomeActivity. It builds an ExitMenuFragment whose menu_exit
 * argument says whether the item reports membership, wires close and confirm callbacks that both
 * target the activity, and shows it under the tag ClubMenuDialogFragment.
 */
package app.club;

import android.os.Bundle;
import android.view.View;

import app.message.DeferredValueProvider;
import app.message.ReportOrDetailProvider;
import club.ui.ExitMenuFragment;
import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.ui.club.ClubHomeActivity;

public final class ClubMenuClickListener implements View.OnClickListener {
    public final ClubHomeActivity activity;

    public final ClubItem item;

    public ClubMenuClickListener(ClubItem clubItem, ClubHomeActivity clubHomeActivity) {
        this.item = clubItem;
        this.activity = clubHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the value 1 counts as membership; any other value passes false.
        boolean isMember = item.isMember() == 1;
        ExitMenuFragment exitMenuFragment = new ExitMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("menu_exit", isMember);
        exitMenuFragment.setArguments(bundle);
        ClubHomeActivity clubHomeActivity = this.activity;
        // Both providers get the same selector 2 and the activity. The callbacks are assigned
        // before show, so they are in place when the sheet appears.
        DeferredValueProvider onClose = new DeferredValueProvider(2, clubHomeActivity);
        ReportOrDetailProvider reportOrDetailProvider = new ReportOrDetailProvider(2, clubHomeActivity);
        exitMenuFragment.onClose = onClose;
        exitMenuFragment.onConfirm = reportOrDetailProvider;
        exitMenuFragment.show(clubHomeActivity.getSupportFragmentManager(), "ClubMenuDialogFragment");
    }
}
