/*
 * Produces one value on each call for a target object, and the int type picks both how the target
 * is cast and what is returned. The results include flags read from fragment arguments or intent
 * extras and a new paging source. Other branches only run side effects and return Unit.
 */
package app.talk;

import app.message.MessageViewModel;

import android.os.Bundle;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.ChatVipRedPacketDetailActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;

import app.chat.holder.EmoticonItemProvider;
import app.intent.IntentExtras;
import app.paging.MyGroupPagingSource;
import app.personal.home.PersonalHomeFragment;
import app.scrap5.ChooseBookDialogFragment;
import app.signing.RequestSigner;
import app.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared supplier; the type selects which value is produced for the target.
public final class SwitchSupplier implements Function0 {
    /**
     * Picks the branch in invoke. Types 0 to 5 are matched explicitly and any other value falls
     * into the default branch, so target must be of the class that its branch casts to.
     */
    public final int type;
    public final Object target;

    public SwitchSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        switch (this.type) {
            case 0:
                Bundle arguments = ((TalkListFragment) this.target).getArguments();
                if (arguments != null) {
                    return Boolean.valueOf(arguments.getBoolean("is_recommend"));
                }
                // A fragment with no arguments Bundle yields false, the same as a missing
                // is_recommend key.
                return false;
            case 1:
                return IntentExtras.getInt(1, "total_count", ((ChatVipRedPacketDetailActivity) this.target).getIntent());
            case 2:
                // A new MyGroupPagingSource is built on every call, which fits a Paging source
                // factory because a source cannot be reused once it is invalidated.
                return new MyGroupPagingSource(((MessageViewModel) this.target).getMessageRepository());
            case 3:
                EmoticonItemProvider provider = (EmoticonItemProvider) this.target;
                BaseActivity baseActivity = (BaseActivity) provider.getActivity();
                baseActivity.hideLoading();
                ToastUtils.showToast(provider.getActivity(), 2131951974);
                return Unit.INSTANCE;
            case 4:
                PersonalHomeFragment fragment = (PersonalHomeFragment) this.target;
                RequestSigner requestSigner = RequestSigner.INSTANCE;
                AccountEntity accountEntity = RequestSigner.currentAccount;
                // True only when a signed-in account's id equals the profile's user id, and no
                // account gives false. For example, account 7 viewing user 7 gives true.
                if (accountEntity != null && accountEntity.getUserId() == fragment.getUserId()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 5:
                return Boolean.valueOf(((TeenagerModeDiaryDetailActivity) this.target).getIntent().getBooleanExtra("is_remote", false));
            // Any type outside 0 to 5 asks the book chooser's adapter to retry its load.
            default:
                ((ChooseBookDialogFragment) this.target).adapter.getValue().retry();
                return Unit.INSTANCE;
        }
    }
}
