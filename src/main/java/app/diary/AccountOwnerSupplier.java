package app.diary;

import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;

public final class AccountOwnerSupplier implements Bb.a_2 {
    public final DiaryListFragment fragment;

    public AccountOwnerSupplier(DiaryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Bb.a_2
    public final Object c() {
        RequestSigner requestSigner = RequestSigner.INSTANCE;
        AccountEntity accountEntity = RequestSigner.currentAccount;
        // True only when someone is signed in and their user id equals getStatus(). With no
        // account the result is false.
        return Boolean.valueOf(accountEntity != null && accountEntity.getUserId() == this.fragment.getStatus());
    }
}
