/*
 * Supplies a value chosen by type: the signed-in user's id, a fresh empty ConcatAdapter, or Unit
 * for any other type.
 */
package app.talk;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;

import app.signing.RequestSigner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserIdProvider implements Function0 {
    public final int type;

    public UserIdProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        RequestSigner requestSigner;
        switch (this.type) {
            case 0:
                requestSigner = RequestSigner.INSTANCE;
                AccountEntity accountEntity = RequestSigner.currentAccount;
                if (accountEntity != null) {
                    // Returns the boxed id of RequestSigner's current account, or null when nobody
                    // is signed in.
                    return Integer.valueOf(accountEntity.getUserId());
                }
                return null;
            case 1:
                // Each call builds a new adapter with no child adapters, so no two callers share
                // one instance.
                return new ConcatAdapter(new RecyclerView.Adapter[0]);
            default:
                return Unit.INSTANCE;
        }
    }
}
