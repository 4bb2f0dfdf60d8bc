/*
 * Supplies a value on demand, chosen by kind and computed from owner: an int intent extra from a
 * red-packet detail activity, a swipe-refresh flag from a scrap sheet list fragment's arguments,
 * or, for any other kind, Unit after showing a confirmation dialog on a ClubHomeActivity. The
 * returned value's type therefore depends on kind.
 */
package app.message;

import android.content.Intent;
import android.os.Bundle;

import com.zhy.qianyan.ui.club.ClubHomeActivity;
import com.zhy.qianyan.ui.message.ChatCashRedPacketDetailActivity;

import app.club.ClubHomeLoader;
import app.club.ClubHomeUnitSupplier;
import app.dialog2.AlertDialogBuilder;
import app.intent.IntentExtras;
import app.scrap2.ScrapSheetListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredValueProvider implements Function0 {
    public final int kind;

    public final Object owner;

    public DeferredValueProvider(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        Object extra;
        switch (this.kind) {
            case 0:
                Intent intent = ((ChatCashRedPacketDetailActivity) this.owner).getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // Reads the int extra under "im_type" through IntentExtras.getInt, with 0 passed
                // alongside the key.
                extra = IntentExtras.getInt(0, "im_type", intent);
                break;
            case 1:
                Bundle arguments = ((ScrapSheetListFragment) this.owner).getArguments();
                // Yields true both when the fragment has no arguments and, by Bundle.getBoolean's
                // default, when the key is absent.
                extra = arguments != null ? arguments.getBoolean("swipe_refresh_enable", true) : true;
                break;
            default:
                int i3 = ClubHomeActivity.DEFAULT_VALUE;
                ClubHomeActivity clubHomeActivity2 = (ClubHomeActivity) this.owner;
                // Cancel runs ClubHomeUnitSupplier and confirm runs ClubHomeLoader, which is bound
                // to this activity. Title, message and confirm text come from string resources.
                ClubHomeUnitSupplier clubHomeUnitSupplier = new ClubHomeUnitSupplier();
                ClubHomeLoader clubHomeLoader = new ClubHomeLoader(clubHomeActivity2);
                Intrinsics.checkNotNullParameter(clubHomeActivity2, "context");
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(clubHomeActivity2);
                alertDialogBuilder.setTitle(2131952786);
                alertDialogBuilder.setMessage(clubHomeActivity2.getString(2131951914));
                alertDialogBuilder.setPositiveText(2131951913);
                alertDialogBuilder.negativeListener = clubHomeUnitSupplier;
                alertDialogBuilder.positiveListener = clubHomeLoader;
                alertDialogBuilder.show();
                // This kind exists for its side effect; the dialog is shown before Unit is
                // returned.
                extra = Unit.INSTANCE;
                break;
        }
        return extra;
    }
}
