/*
 * Runs one of three actions by kind. Kind 0 swaps the picture panel into an EditDiaryFragment's
 * child container and changes its icon. Kind 1 sends back navigation to an AuthenticationActivity.
 * Any other kind answers whether the signed-in account's user id equals a BagRecordFragment's
 * record type.
 */
package app.diary;

import app.bag.BagRecordFragment;
import app.signing.RequestSigner;
import app.ui.binding.FragmentEditDiaryBinding;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.setting.AuthenticationActivity;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public FragmentActionSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // A new picture panel is built on every call, so repeated calls add another
                // instance under the same tag.
                DiaryInfoFragment pictureFragment = new DiaryInfoFragment();
                FragmentEditDiaryBinding binding = editDiaryFragment.binding;
                // Fails fast when the binding is null, before the icon or any child transaction is
                // touched.
                Intrinsics.checkNotNull(binding);
                // raw drawable resource id
                binding.pictureIcon.setImageResource(2131231502);
                FragmentTransaction transaction = editDiaryFragment.getChildFragmentManager().beginTransaction();
                // raw container view id
                transaction.replace(2131296971, pictureFragment, "PictureFragment");
                // commitAllowingStateLoss lets the replacement go through even after the host has
                // saved its state; the change may then be lost if that saved state is restored.
                transaction.commitAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                ((AuthenticationActivity) this.target).onBackPressed();
                return Unit.INSTANCE;
            default:
                AccountEntity accountEntity = RequestSigner.currentAccount;
                boolean z = false;
                // With no signed-in account the result is false.
                if (accountEntity != null && accountEntity.getUserId() == ((BagRecordFragment) this.target).getRecordType()) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
