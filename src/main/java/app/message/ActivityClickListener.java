/*
 * Click listener that acts on the activity it was given: variant 0 finishes a
 * CreateGroupChatActivity, and any other value refreshes the adapter of a
 * SetClubChatManagerActivity. The activity must be the subclass its variant expects, or the click
 * throws ClassCastException. The clicked view is not used.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int variant;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                {
                    int ignored = CreateGroupChatActivity.DEFAULT_FLAGS;
                    ((CreateGroupChatActivity) activity).finish();
                    return;
                }
            default:
                {
                    int ignored = SetClubChatManagerActivity.DEFAULT_VALUE;
                    ((SetClubChatManagerActivity) activity).getAdapter().refresh();
                    return;
                }
        }
    }
}
