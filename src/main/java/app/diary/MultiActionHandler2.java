/*
 * Handles three kinds of observed values through one Function1, choosing by kind and casting
 * target to the screen for that kind. Kind 0 forwards a position from a ResultHolder event to the
 * DiaryListFragment's host activity when it implements IndexCallback. Kind 1 stores a newly
 * received RandomEmoticon on a ConversationFragment, and the default kind fills
 * AccountSecurityActivity's phone and linked-account rows from an AccountEntity. A null input does
 * nothing in every kind.
 */
package app.diary;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.sticker.StickerUiModel;
import app.event.Event;
import app.paging2.IndexCallback;
import app.ui.binding.AccountSecurityBinding;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.RandomEmoticon;
import com.zhy.qianyan.core.data.model.RandomEmoticonResponse;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.ui.setting.account.AccountSecurityActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MultiActionHandler2 implements Function1 {
    public final int kind;
    public final Object target;

    public MultiActionHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ResultHolder resultHolder = (ResultHolder) obj;
                if (resultHolder == null) {
                    return Unit.INSTANCE;
                }
                Event event = resultHolder.event;
                // The event is consumed once, so a repeat delivery does nothing.
                if (!event.hasBeenHandled) {
                    Integer num = (Integer) event.getContentIfNotHandled();
                    if (num != null) {
                        int intValue = num.intValue();
                        FragmentActivity requireActivity = ((DiaryListFragment) obj2).requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        // Hosts that do not implement IndexCallback ignore the position.
                        if (requireActivity instanceof IndexCallback) {
                            ((IndexCallback) requireActivity).onPositionChanged(intValue);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                StickerUiModel stickerUiModel = (StickerUiModel) obj;
                if (stickerUiModel == null) {
                    return Unit.INSTANCE;
                }
                Event event2 = stickerUiModel.onRandomSticker;
                if (event2 != null && !event2.hasBeenHandled) {
                    RandomEmoticonResponse randomEmoticonResponse = (RandomEmoticonResponse) event2.getContentIfNotHandled();
                    if (randomEmoticonResponse != null) {
                        // The result is stored even when null; DiaryEventHandler kind 1 reads
                        // getRandomEmoticon and sends nothing while it returns null.
                        RandomEmoticon result = randomEmoticonResponse.getResult();
                        ((ConversationFragment) obj2).setRandomEmoticon(result);
                    }
                }
                return Unit.INSTANCE;
            default:
                AccountEntity accountEntity = (AccountEntity) obj;
                if (accountEntity != null) {
                    String phone = accountEntity.getPhone();
                    AccountSecurityActivity accountSecurityActivity = (AccountSecurityActivity) obj2;
                    // The phone text is updated only when a phone exists; otherwise the row keeps
                    // what it showed before.
                    if (phone != null) {
                        AccountSecurityBinding accountSecurityBinding = accountSecurityActivity.mBinding;
                        // Every binding access in this branch repeats this check and throws if the
                        // activity's binding was never assigned.
                        if (accountSecurityBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding.phoneText.setText(AccountSecurityActivity.Companion.maskPhone(phone));
                    }
                    AccountSecurityBinding accountSecurityBinding2 = accountSecurityActivity.mBinding;
                    if (accountSecurityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    View view = accountSecurityBinding2.phoneRow;
                    // phoneRow and phoneBadge take opposite visibility from one status: status 1
                    // hides the row and shows the badge, any other status shows the row and hides
                    // the badge.
                    boolean showPhoneRow = accountEntity.getPhoneStatus() != 1;
                    // Starts VISIBLE and is switched to GONE below for any status other than 1.
                    int badgeVisibility = View.VISIBLE;
                    view.setVisibility(showPhoneRow ? View.VISIBLE : View.GONE);
                    AccountSecurityBinding accountSecurityBinding3 = accountSecurityActivity.mBinding;
                    if (accountSecurityBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    if (accountEntity.getPhoneStatus() != 1) {
                        badgeVisibility = View.GONE;
                    }
                    accountSecurityBinding3.phoneBadge.setVisibility(badgeVisibility);
                    // The three linked-account rows follow one pattern: a bound account shows its
                    // nickname in one colour, an unbound one shows a shared string resource in
                    // another colour.
                    if (accountEntity.getWechatBind()) {
                        AccountSecurityBinding accountSecurityBinding4 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // When StringsKt.isBlank reports true for the nickname, a fixed per-platform label
                        // is shown instead.
                        String wechatNickname = !StringsKt.isBlank(accountEntity.getWechatNickname()) ? accountEntity.getWechatNickname() : "微信用户";
                        accountSecurityBinding4.wechatText.setText(wechatNickname);
                        AccountSecurityBinding accountSecurityBinding5 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // Both the text and the colour are set in each branch, so a row that flips
                        // between bound and unbound never keeps the other state's colour.
                        accountSecurityBinding5.wechatText.setTextColor(accountSecurityActivity.getResources().getColor(2131099710));
                    } else {
                        AccountSecurityBinding accountSecurityBinding6 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // The same unbound text resource is used for all three rows.
                        accountSecurityBinding6.wechatText.setText(2131952809);
                        AccountSecurityBinding accountSecurityBinding7 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding7.wechatText.setTextColor(accountSecurityActivity.getResources().getColor(2131099715));
                    }
                    if (accountEntity.getQqBind()) {
                        AccountSecurityBinding accountSecurityBinding8 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // The same blank check as above, with this row's own fallback label.
                        String qqNickname = !StringsKt.isBlank(accountEntity.getQqNickname()) ? accountEntity.getQqNickname() : "QQ用户";
                        accountSecurityBinding8.qqText.setText(qqNickname);
                        AccountSecurityBinding accountSecurityBinding9 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding9.qqText.setTextColor(accountSecurityActivity.getResources().getColor(2131099710));
                    } else {
                        AccountSecurityBinding accountSecurityBinding10 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding10.qqText.setText(2131952809);
                        AccountSecurityBinding accountSecurityBinding11 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding11.qqText.setTextColor(accountSecurityActivity.getResources().getColor(2131099715));
                    }
                    // Like the two rows above, each branch sets both text and colour; a branch
                    // that set only one would leave the other from the previous state.
                    if (accountEntity.getHuaweiBind()) {
                        AccountSecurityBinding accountSecurityBinding12 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        String huaweiNickname = !StringsKt.isBlank(accountEntity.getHuaweiNickname()) ? accountEntity.getHuaweiNickname() : "华为用户";
                        accountSecurityBinding12.huaweiText.setText(huaweiNickname);
                        AccountSecurityBinding accountSecurityBinding13 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding13.huaweiText.setTextColor(accountSecurityActivity.getResources().getColor(2131099710));
                    } else {
                        AccountSecurityBinding accountSecurityBinding14 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding14.huaweiText.setText(2131952809);
                        AccountSecurityBinding accountSecurityBinding15 = accountSecurityActivity.mBinding;
                        if (accountSecurityBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        accountSecurityBinding15.huaweiText.setTextColor(accountSecurityActivity.getResources().getColor(2131099715));
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
