package app.message;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.model.ClubTitle;
import com.zhy.qianyan.ui.message.ClubTitleActivity;

import club.ui.ClubTitleEditFragment;

/**
 * Opens the edit dialog for the clicked club title.
 */
public final class ClubTitleEditListener implements Bb.q_2 {

    public final ClubTitleActivity activity;

    public ClubTitleEditListener(ClubTitleActivity clubTitleActivity) {
        this.activity = clubTitleActivity;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3) {
        View it = (View) obj;
        ((Integer) obj2).intValue();
        ClubTitle chooseBean = (ClubTitle) obj3;
        Cb.n_2.f(it, "<unused var>");
        Cb.n_2.f(chooseBean, "clubTitle");
        ClubTitleActivity activity = this.activity;
        String groupId = activity.groupId;
        Cb.n_2.f(groupId, "groupId");
        ClubTitleEditFragment clubTitleEditFragment = new ClubTitleEditFragment();
        // The values go in as arguments, so the fragment gets them back if the system recreates
        // it.
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putParcelable("club_title", chooseBean);
        clubTitleEditFragment.setArguments(bundle);
        // The callback is a plain field rather than an argument, so it is not restored if the
        // dialog is recreated.
        clubTitleEditFragment.editCallback = new ClubTitleEditCallback(activity);
        clubTitleEditFragment.show(activity.getSupportFragmentManager(), "EditClubTitleDialogFragment");
        return nb.s_2.a;
    }
}
