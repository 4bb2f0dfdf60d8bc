/*
 * Observer shared by two screens and chosen by mode. Mode 0 pushes each new PagingData into the
 * scrap book list adapter, tied to the fragment's view lifecycle. Any other mode writes a non-null
 * account's balance as text into the coin charge dialog. Null values are ignored in both modes.
 */
package app.scrap2;

import androidx.fragment.app.Fragment;
import app.ui.binding.CoinChargeBinding;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import mireren.CoinChargeDialog;
import androidx.paging.PagingData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleBalanceHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                PagingData pagingData = (PagingData) value;
                if (pagingData == null) {
                    return Unit.INSTANCE;
                }
                ScrapBookListFragment listFragment = (ScrapBookListFragment) this.fragment;
                // Using the view lifecycle rather than the fragment's own lifecycle stops
                // submission when the view is destroyed, even though the fragment lives on.
                listFragment.getSheetAdapter().submitData(listFragment.getViewLifecycleOwner().getLifecycle(), pagingData);
                return Unit.INSTANCE;
            default:
                AccountEntity account = (AccountEntity) value;
                if (account != null) {
                    CoinChargeDialog coinChargeDialog = (CoinChargeDialog) this.fragment;
                    CoinChargeBinding binding = coinChargeDialog.getBinding();
                    // The binding must still exist; once the view is torn down this throws.
                    Intrinsics.checkNotNull(binding);
                    // A balance of 150, for example, is shown as the text "150".
                    String balance = String.valueOf(account.getBalance());
                    binding.container.setText(balance);
                }
                return Unit.INSTANCE;
        }
    }

    public LifecycleBalanceHandler(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final int mode;
    public final Fragment fragment;
}
