package app.message;

import android.app.Activity;
import android.view.View;

import app.paging2.PermissionFragment;
import app.teenager.TeenagerBaseFragment;

/*
 * Click listener shared by two fragments, chosen by kind:
 * 0 retries loading the list, otherwise finishes the hosting activity.
 */
public final class DelegatingClickListener implements View.OnClickListener {

    public final PermissionFragment target;
    public final int kind;

    public DelegatingClickListener(PermissionFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind decides the cast of target: 0 needs a MineDiaryFragment, and any other value a
        // TeenagerBaseFragment.
        switch (kind) {
            case 0:
                ((MineDiaryFragment) this.target).getAdapter().retry();
                return;
            default:
                Activity activity = ((TeenagerBaseFragment) this.target).getActivity();
                // getActivity is null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }
                return;
        }
    }
}
