/*
 * Click listener for the create-scrap entry on the home fragment: it logs an analytics event, then
 * shows the choose-book dialog in the fragment's child fragment manager under the
 * "ScrapChooseBookDialogFragment" tag.
 */
package app.scrap2;

import android.view.View;

import app.push.PushState;
import app.scrap5.ChooseBookDialogFragment;
import com.umeng.analytics.MobclickAgent;

public final class ChooseBookClickListener implements View.OnClickListener {
    public final ScrapHomeFragment fragment;

    public ChooseBookClickListener(ScrapHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(PushState.appContext, "edit_scrap", "创建手账");
        new ChooseBookDialogFragment().show(this.fragment.getChildFragmentManager(), "ScrapChooseBookDialogFragment");
    }
}
