/*
 * Keeps the account list adapter's edit mode in step with an observed Boolean, redrawing the rows
 * only when the mode really changes.
 */
package app.account3;

import app.adapter2.AccountAdapter;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountManagerObserver implements Function1 {
    public final AccountManagerActivity activity;

    public AccountManagerObserver(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean editMode = (Boolean) obj;
        AccountAdapter value = this.activity.adapterLazy.getValue();
        // A null value throws here, so the observed source must hold TRUE or FALSE whenever it
        // emits.
        Intrinsics.checkNotNull(editMode);
        boolean booleanValue = editMode.booleanValue();
        // Skipping equal values avoids a full notifyDataSetChanged rebind when the same mode is
        // emitted again.
        if (value.getEditMode() != booleanValue) {
            value.setEditMode(booleanValue);
            value.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
