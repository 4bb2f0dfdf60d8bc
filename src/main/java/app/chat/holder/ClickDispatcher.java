package app.chat.holder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.personal.GoodLuckNoticeDialogFragment;
import com.zhy.qianyan.core.data.model.Account;

/**
 * The avatar click of the signed-in user's own personal home while its light is on (kind 2): opens
 * the good-luck notice with the account's light status.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final FragmentActivity activity;
    public final int kind;
    public final Account account;

    public ClickDispatcher(FragmentActivity activity, int kind, Account account) {
        this.activity = activity;
        this.kind = kind;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("dialogLightingStatus", this.account.getLightStatus());
        GoodLuckNoticeDialogFragment dialog = new GoodLuckNoticeDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(this.activity.getSupportFragmentManager(), "GoodLuckNoticeDialogFragment");
    }
}
