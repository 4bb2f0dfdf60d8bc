/*
 * Answers whether the signed-in account owns the list a DiaryListFragment shows, by comparing the
 * current account's user id with the fragment's status value.
 */
package app.diary;

import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import kotlin.jvm.functions.Function0;

public final class AccountOwnerSupplier implements Function0 {
    public final DiaryListFragment fragment;

    public AccountOwnerSupplier(DiaryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Function0
    public final Object invoke() {
        AccountEntity accountEntity = RequestSigner.currentAccount;
        // With no signed-in account the result is false and the fragment is never read.
        return Boolean.valueOf(accountEntity != null && accountEntity.getUserId() == this.fragment.getStatus());
    }
}
