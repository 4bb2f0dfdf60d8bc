/*
 * Returns a value on demand, chosen by kind: an int intent extra, a Boolean ownership check, or
 * Unit after opening a report dialog for a club. The owner must be the type the kind expects,
 * because it is cast without checking.
 */
package app.message;

import android.content.Intent;
import android.os.Bundle;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.club.ClubHomeActivity;
import com.zhy.qianyan.ui.message.ChatCashRedPacketDetailActivity;

import app.dialog2.ReportDialog;
import app.intent.IntentExtras;
import app.scrap2.ScrapSheetListFragment;
import app.signing.RequestSigner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReportOrDetailProvider implements Function0 {
    public final int kind;

    public final Object owner;

    public ReportOrDetailProvider(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                Intent intent = ((ChatCashRedPacketDetailActivity) this.owner).getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // Reads the int extra under "total_amount" through IntentExtras.getInt, with 0
                // passed alongside the key.
                return IntentExtras.getInt(0, "total_amount", intent);
            case 1:
                ScrapSheetListFragment scrapSheetListFragment = (ScrapSheetListFragment) this.owner;
                RequestSigner requestSigner = RequestSigner.INSTANCE;
                AccountEntity accountEntity = RequestSigner.currentAccount;
                // True only when an account is signed in and its user id equals the fragment's
                // getSpanCount() value. Otherwise the value is false, since z is never changed.
                return accountEntity != null && accountEntity.getUserId() == scrapSheetListFragment.getSpanCount() ? true : z;
            default:
                int i2 = ClubHomeActivity.DEFAULT_VALUE;
                ClubHomeActivity clubHomeActivity = (ClubHomeActivity) this.owner;
                // The club id is sent as a string under "obj_id", with fixed type 6, is_defender
                // false and operate 0.
                String objId = String.valueOf(clubHomeActivity.getClubId());
                Intrinsics.checkNotNullParameter(objId, "objId");
                Bundle bundle = new Bundle();
                bundle.putString("obj_id", objId);
                bundle.putInt("obj_type", 6);
                bundle.putBoolean("is_defender", false);
                bundle.putInt("operate", 0);
                ReportDialog reportDialogFragment = new ReportDialog();
                reportDialogFragment.setArguments(bundle);
                // The dialog is shown on the activity's support fragment manager under the
                // "ReportDialogFragment" tag.
                reportDialogFragment.show(clubHomeActivity.getSupportFragmentManager(), "ReportDialogFragment");
                return Unit.INSTANCE;
        }
    }
}
