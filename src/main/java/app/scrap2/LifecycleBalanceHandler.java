package app.scrap2;

import androidx.fragment.app.Fragment;
import app.ui.binding.CoinChargeBinding;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import mireren.CoinChargeDialog;

public final class LifecycleBalanceHandler implements Bb.l_2 {
    @Override
    public final Object m(Object value) {
        // Mode 0 expects paging data for a ScrapBookListFragment. Any other mode expects an
        // account for a CoinChargeDialog.
        switch (mode) {
            case 0:
                W0.N0_2 pagingData = (W0.N0_2) value;
                // Null paging data is ignored.
                if (pagingData == null) {
                    return nb.s_2.a;
                }
                ScrapBookListFragment listFragment = (ScrapBookListFragment) this.fragment;
                listFragment.getSheetAdapter().g(listFragment.getViewLifecycleOwner().getLifecycle(), pagingData);
                return nb.s_2.a;
            default:
                AccountEntity account = (AccountEntity) value;
                // A null account leaves the balance text unchanged.
                if (account != null) {
                    CoinChargeDialog coinChargeDialog = (CoinChargeDialog) this.fragment;
                    CoinChargeBinding binding = coinChargeDialog.binding;
                    // The binding must still exist when the account arrives, or this check fails.
                    Cb.n_2.c(binding);
                    String balance = String.valueOf(account.getBalance());
                    binding.balanceText.setText(balance);
                }
                return nb.s_2.a;
        }
    }

    public LifecycleBalanceHandler(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final int mode;
    public final Fragment fragment;
}
