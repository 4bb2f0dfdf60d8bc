/*
 * Click listener for the black list screen: any click, whatever view it comes from, is forwarded
 * to the activity's adapter as a call to d().
 */
package app.blacklist;

import android.view.View;

import com.zhy.qianyan.ui.setting.black.BlackListActivity;

public final class BlackListClickHandler implements View.OnClickListener {
    public final BlackListActivity activity;

    public BlackListClickHandler(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getAdapter().d();
    }
}
