/*
 * One Kotlin callback class serving four screens, picked by the kind given at construction: kind 0
 * closes an article detail activity on a click, 1 hides the keyboard and asks for confirmation in
 * a scrap book editor, 2 moves the bag activity's pager, and any other kind reacts to the
 * gift-giving UI model of a give-gift fragment. The target is cast to the type its kind expects,
 * so a kind paired with the wrong target fails with ClassCastException only when invoked. Every
 * branch that returns gives Unit.
 */
package app.article.collection;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.core.data.model.Change;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;
import com.zhy.qianyan.ui.setting.bag.BagActivity;

import java.util.Arrays;

import app.ui.binding.EditScrapBookBinding;
import app.ui.binding.ImageIndicatorBinding;
import app.dialog2.ConfirmDialog;
import app.scrap2.ScrapBookLoadTask;
import app.gift.GiftType;
import app.gift.GiftUiModel;
import app.gift.GiveGiftFragment;
import app.gift.GiveGiftOrVipDialogFragment;
import app.flags.ChargeDialogHelper;
import app.util.EditTextUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;
import kotlin.Unit;
import app.toast.ToastUtils;
import app.util.NumberFormatUtil;
import app.event.Event;

public final class MultiActionHandler implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * kind selects the branch in invoke; target must be an ArticleDetailActivity for 0, an
     * EditScrapBookActivity for 1, a BagActivity for 2 and a GiveGiftFragment for anything else.
     */
    public MultiActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                // The clicked view must be non-null or this throws before the activity is
                // finished.
                Intrinsics.checkNotNullParameter(view, "it");
                ((ArticleDetailActivity) target).finish();
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                EditScrapBookActivity editScrapBookActivity = (EditScrapBookActivity) target;
                EditScrapBookBinding editScrapBookBinding = editScrapBookActivity.mBinding;
                // An unset binding throws the uninitialized-property error here, before the
                // keyboard or dialog is touched.
                if (editScrapBookBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                EditTextUtils.hideKeyboard(editScrapBookBinding.nameEditText);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The dialog runs ScrapBookLoadTask kind 0 (delete the book) on this activity when confirmed. The
                // tag is how the fragment manager finds the dialog.
                confirmDialog.setCallback(new ScrapBookLoadTask(0, editScrapBookActivity));
                confirmDialog.show(editScrapBookActivity.getSupportFragmentManager(), "CommonDeleteDialogFragment");
                return Unit.INSTANCE;
            case 2:
                // obj is the page index to show; a null or non-Integer argument fails on the cast
                // or unboxing.
                int intValue = ((Integer) obj).intValue();
                ImageIndicatorBinding imageIndicatorBinding = ((BagActivity) target).mBinding;
                // A null binding falls through to the uninitialized-property exception below
                // without moving the pager.
                if (imageIndicatorBinding != null) {
                    imageIndicatorBinding.pager.setCurrentItem(intValue);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            default:
                // Default branch: obj is the latest gift UI model, and a null model returns Unit
                // without touching the fragment.
                GiftUiModel giftUiModel = (GiftUiModel) obj;
                Unit unit = Unit.INSTANCE;
                if (giftUiModel != null) {
                    GiveGiftFragment giveGiftFragment = (GiveGiftFragment) target;
                    // The loading indicator is only shown here; it is hidden again only when a
                    // success or error event is read below.
                    if (giftUiModel.showProgress) {
                        giveGiftFragment.showActivityLoading();
                    }
                    Event event = giftUiModel.giveGiftSuccess;
                    // Only an event not yet marked handled is read, and null content skips every
                    // success step.
                    if (event != null && !event.hasBeenHandled) {
                        Change change = (Change) event.getContentIfNotHandled();
                        if (change != null) {
                            giveGiftFragment.hideActivityLoading();
                            giveGiftFragment.trackGiftEvent("礼物-赠送成功");
                            Fragment parentFragment = giveGiftFragment.getParentFragment();
                            // Toasts and dismissal only happen when the fragment sits inside the
                            // gift-or-VIP dialog; otherwise success just hides loading and records
                            // the tracking event.
                            if (parentFragment instanceof GiveGiftOrVipDialogFragment) {
                                // Pay unit 1 picks one of two string resources by source type and
                                // fills it with the change cast to int; any other unit builds the
                                // text from a prefix plus the formatted amount.
                                if (change.getPayUnit() == 1) {
                                    String string = giveGiftFragment.getString(giveGiftFragment.getSourceType() == GiftType.DIARY ? 2131951773 : 2131952693);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    Object[] args = new Object[]{Integer.valueOf((int) change.getChange())};
                                    ToastUtils.showToast(giveGiftFragment, String.format(string, Arrays.copyOf(args, 1)));
                                } else {
                                    String amount;
                                    String prefix;
                                    // Diary sources and other sources differ only in the prefix;
                                    // the amount is formatted the same way in both.
                                    if (giveGiftFragment.getSourceType() == GiftType.DIARY) {
                                        amount = NumberFormatUtil.format(change.getChange());
                                        prefix = "赞赏成功 ";
                                    } else {
                                        amount = NumberFormatUtil.format(change.getChange());
                                        prefix = "送礼成功 ";
                                    }
                                    ToastUtils.showToast(giveGiftFragment, prefix + amount + "浅币");
                                }
                                GiveGiftOrVipDialogFragment giveGiftOrVipDialogFragment = (GiveGiftOrVipDialogFragment) parentFragment;
                                // The parent's dismiss callback runs before the parent dialog
                                // itself is dismissed.
                                giveGiftOrVipDialogFragment.getOnDismiss().invoke();
                                giveGiftOrVipDialogFragment.dismiss();
                            }
                        }
                    }
                    Event event2 = giftUiModel.giveGiftError;
                    if (event2 != null && !event2.hasBeenHandled) {
                        Triple triple = (Triple) event2.getContentIfNotHandled();
                        if (triple != null) {
                            giveGiftFragment.hideActivityLoading();
                            // Every error toasts the message held in the triple's second element;
                            // the first element is the numeric code checked next.
                            ToastUtils.showToast(giveGiftFragment, (CharSequence) triple.getSecond());
                            // Error code 100063 opens the charge dialog
                            if (((Number) triple.getFirst()).intValue() == 100063) {
                                String chargeSource = null;
                                // A null value here leaves the charge source null.
                                String str = giveGiftFragment.eventId.getValue();
                                // Map the fragment's value to the charge dialog source
                                if (str != null) {
                                    // Example: "2" maps to "1", "6" to "14", and an unlisted value
                                    // such as "4" leaves the source null, which is still passed to
                                    // the charge dialog.
                                    switch (str) {
                                        case "1":
                                        case "2":
                                            chargeSource = "1";
                                            break;
                                        case "3":
                                            chargeSource = "2";
                                            break;
                                        case "6":
                                            chargeSource = "14";
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // requireActivity throws IllegalStateException if the fragment is
                                // no longer attached to an activity.
                                FragmentActivity requireActivity = giveGiftFragment.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                ChargeDialogHelper.INSTANCE.showCoinChargeDialog(requireActivity, chargeSource);
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
