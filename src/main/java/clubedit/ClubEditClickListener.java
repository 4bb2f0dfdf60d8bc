package clubedit;

import android.view.View;

import com.zhy.qianyan.ui.club.ClubEditActivity;

/**
 * The direct-join option of the club form: joinType becomes 1, and the two options are set
 * together so only one stays checked.
 */
public final class ClubEditClickListener implements View.OnClickListener {
    public final ClubEditActivity activity;

    public ClubEditClickListener(ClubEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.joinType = 1;
        activity.binding.joinDirectOption.setChecked(true);
        activity.binding.joinApproveOption.setChecked(false);
    }
}
