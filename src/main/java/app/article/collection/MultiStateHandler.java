/*
 * Kotlin callback serving four screens by kind: 0 forwards the position from a like result to the
 * hosting activity, 1 shows an account update dialog based on the signed-in account's gold status,
 * 2 moves the friend activity's pager, and any other kind switches a scrap book between public and
 * private. Each branch casts the stored target to its own type, so the kind given at construction
 * decides which target is valid.
 */
package app.article.collection;

import app.diary.LikeUiModel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.database.entity.UserGold;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.main.MainActivity;
import com.zhy.qianyan.ui.message.FriendActivity;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;

import app.account.dialog.AccountUpdateDialog;
import app.paging2.IndexCallback;
import app.ui.binding.BannerPagerBinding;
import app.ui.binding.EditScrapBookBinding;
import app.event.Event;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MultiStateHandler implements Function1 {
    public final int kind;
    public final Object target;

    public MultiStateHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                LikeUiModel likeUiModel = (LikeUiModel) obj;
                Unit unit = Unit.INSTANCE;
                if (likeUiModel != null) {
                    Event event = likeUiModel.likeSuccess;
                    // Only an event not yet marked handled is read; null content leaves the
                    // position unchanged.
                    if (!event.hasBeenHandled) {
                        Integer num = (Integer) event.getContentIfNotHandled();
                        if (num != null) {
                            int intValue = num.intValue();
                            FragmentActivity requireActivity = ((ArticleListFragment) target).requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            // Host activities that don't implement IndexCallback receive nothing.
                            if (requireActivity instanceof IndexCallback) {
                                ((IndexCallback) requireActivity).onPositionChanged(intValue);
                            }
                        }
                    }
                }
                return unit;
            case 1:
                AccountEntity accountEntity = (AccountEntity) obj;
                // A null account, or one without gold data, shows no dialog.
                UserGold userGold = accountEntity != null ? accountEntity.getGold() : null;
                if (userGold != null) {
                    Integer status = userGold.getStatus();
                    // Only a status of exactly 0 shows the dialog; null or any other status does
                    // nothing.
                    if (status != null && status.intValue() == 0) {
                        FragmentActivity mainActivity = (MainActivity) target;
                        Fragment findFragmentByTag = mainActivity.getSupportFragmentManager().findFragmentByTag("AccountUpdateDialogFragment");
                        // Show the dialog only when it is not already visible
                        if (findFragmentByTag == null || !findFragmentByTag.isVisible()) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("user_gold", userGold);
                            AccountUpdateDialog accountUpdateDialog = new AccountUpdateDialog();
                            accountUpdateDialog.setArguments(bundle);
                            // The tag matches the one looked up above, which is how a later
                            // delivery finds this dialog already showing.
                            accountUpdateDialog.showNow(mainActivity.getSupportFragmentManager(), "AccountUpdateDialogFragment");
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // obj is the page index; a null or non-Integer argument fails on the cast or
                // unboxing.
                int position = ((Integer) obj).intValue();
                BannerPagerBinding bannerPagerBinding = ((FriendActivity) target).binding;
                if (bannerPagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                bannerPagerBinding.pager.setCurrentItem(position);
                return Unit.INSTANCE;
            default:
                // obj is the private flag: true makes the book non-public, and the label and cover
                // are then refreshed from that state.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                EditScrapBookActivity editScrapBookActivity = (EditScrapBookActivity) target;
                editScrapBookActivity.setPublic(!booleanValue);
                EditScrapBookBinding editScrapBookBinding = editScrapBookActivity.mBinding;
                if (editScrapBookBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String string;
                // One of two string resources is picked by the new flag for the privacy label.
                if (booleanValue) {
                    string = editScrapBookActivity.getString(2131952263);
                } else {
                    string = editScrapBookActivity.getString(2131952262);
                }
                editScrapBookBinding.privateText.setText(string);
                EditScrapBookBinding editScrapBookBinding2 = editScrapBookActivity.mBinding;
                if (editScrapBookBinding2 != null) {
                    // The cover reads isPublic back rather than the argument, so it reflects
                    // whatever setPublic stored.
                    editScrapBookBinding2.scrapBookCover.setPrivateImageVisible(!editScrapBookActivity.isPublic());
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
        }
    }
}
