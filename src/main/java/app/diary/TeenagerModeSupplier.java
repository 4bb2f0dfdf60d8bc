package app.diary;

import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;

public final class TeenagerModeSupplier implements Bb.a_2 {
    @Override // Bb.a_2
    public final Object c() {
        boolean z = false;
        RequestSigner requestSigner = RequestSigner.INSTANCE;
        AccountEntity accountEntity = RequestSigner.currentAccount;
        // Only a value of exactly 1 counts as on. No signed-in account counts as off.
        if (accountEntity != null && accountEntity.getTeenagerMode() == 1) {
            z = true;
        }
        return Boolean.valueOf(z);
    }
}
