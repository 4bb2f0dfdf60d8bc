/*
 * Item click callback on the club title list that opens ClubTitleEditFragment for the clicked
 * title, passing the activity's group id and the title as arguments. The fragment's onSubmit is
 * set to a ClubTitleEditCallback bound to the activity, which carries the result of the edit back
 * to that screen.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.model.ClubTitle;
import com.zhy.qianyan.ui.message.ClubTitleActivity;

import club.ui.ClubTitleEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the edit dialog for the clicked club title.
 */
public final class ClubTitleEditListener implements Function3 {

    public final ClubTitleActivity activity;

    public ClubTitleEditListener(ClubTitleActivity clubTitleActivity) {
        this.activity = clubTitleActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View it = (View) obj;
        ((Integer) obj2).intValue();
        ClubTitle chooseBean = (ClubTitle) obj3;
        Intrinsics.checkNotNullParameter(it, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseBean, "clubTitle");
        ClubTitleActivity activity = this.activity;
        String groupId = activity.groupId;
        // groupId must already be set on the activity; a null value throws here before the dialog
        // is built.
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        ClubTitleEditFragment clubTitleEditFragment = new ClubTitleEditFragment();
        Bundle bundle = new Bundle();
        // The fragment reads these two keys, "group_id" and "club_title", so they must match on
        // both sides.
        bundle.putString("group_id", groupId);
        bundle.putParcelable("club_title", chooseBean);
        clubTitleEditFragment.setArguments(bundle);
        // onSubmit is set before show, so the callback is in place before the dialog can appear.
        clubTitleEditFragment.onSubmit = new ClubTitleEditCallback(activity);
        clubTitleEditFragment.show(activity.getSupportFragmentManager(), "EditClubTitleDialogFragment");
        return Unit.INSTANCE;
    }
}
