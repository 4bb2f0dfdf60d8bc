package app.diary;

import android.os.Bundle;
import app.scrap2.ScrapBookListFragment;
import app.signing.RequestSigner;
import app.teenager.ConfirmPasswordFragmentArgs;
import app.ui.ActionRowView;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.diary.GiftLogListActivity;
import com.zhy.qianyan.ui.setting.FocusActivity;
import com.zhy.qianyan.ui.teenager.password.ConfirmPasswordFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Produces one of five values by kind, most of them Boolean flags. Kinds 0 and 1 are side effects
 * that return Unit. Kind 2 reads the edit-mode flag from arguments. Kind 3 reports whether the
 * signed-in account's id matches the page's user id. The default kind reads the password flow type
 * from navigation arguments.
 */
public final class FlagSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public FlagSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        boolean notOwner = true;
        boolean editModeDefault = false;
        switch (this.kind) {
            case 0:
                int i = GiftLogListActivity.ZERO;
                ((GiftLogListActivity) this.target).getPagingViewModel().retry();
                return Unit.INSTANCE;
            case 1:
                ((ActionRowView) this.target).setSuppressNextClick(true);
                return Unit.INSTANCE;
            case 2:
                Bundle arguments = ((ScrapBookListFragment) this.target).getArguments();
                // False when there are no arguments or the key is missing.
                return Boolean.valueOf(arguments != null ? arguments.getBoolean("is_edit_mode", false) : editModeDefault);
            case 3:
                FocusActivity focusActivity = (FocusActivity) this.target;
                AccountEntity accountEntity = RequestSigner.currentAccount;
                // The page's user id is the one pageTypeLazy reads, and it is read only when an
                // account exists.
                if (accountEntity != null && accountEntity.getUserId() == ((Number) new MultiSourceAction(3, focusActivity).invoke()).intValue()) {
                    notOwner = false;
                }
                // notOwner starts true and is cleared only on a match, so the result is true only
                // when an account exists and its id equals the page's. For example, account 5 on
                // page 5 gives true, and no account gives false.
                return Boolean.valueOf(!notOwner);
            default:
                // requireArguments throws when the fragment has no arguments.
                return ConfirmPasswordFragmentArgs.fromBundle(((ConfirmPasswordFragment) this.target).requireArguments()).type;
        }
    }
}
