/*
 * Click listener that calls ChargeDialogHelper.openRechargeUrl on every tap, whichever view was
 * tapped.
 */
package app.dialog2;

import android.view.View;

import app.flags.ChargeDialogHelper;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ChargeDialogHelper.openRechargeUrl();
    }
}
