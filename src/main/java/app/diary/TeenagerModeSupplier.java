/*
 * Reports whether the signed-in account has teenager mode set to 1; no account, or any other
 * value, gives false.
 */
package app.diary;

import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import kotlin.jvm.functions.Function0;

public final class TeenagerModeSupplier implements Function0 {
    @Override // Function0
    public final Object invoke() {
        boolean teenagerMode = false;
        AccountEntity accountEntity = RequestSigner.currentAccount;
        if (accountEntity != null && accountEntity.getTeenagerMode() == 1) {
            teenagerMode = true;
        }
        return Boolean.valueOf(teenagerMode);
    }
}
