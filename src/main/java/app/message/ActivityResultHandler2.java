/*
 * Observer callback used by three screens. The integer mode picks the branch, and each branch
 * casts the held activity and the incoming value to the types that branch expects. Mode 0 handles
 * a RedPacketUiModel on BindingAlipayActivity, mode 1 a HelpAndFeedbackUiModel on
 * AccountCancellationVerifyActivity, and any other mode copies an AccountEntity into the views of
 * UserInfoActivity. The first two branches show loading when showProgress is set, then check each
 * one-shot Event in a fixed order; when one carries content they hide loading and then toast,
 * navigate or finish. A null value does nothing in every branch, and invoke returns Unit in all of
 * them.
 */
package app.message;

import android.app.Activity;
import android.view.View;
import app.ui.adapter2.ImageLoadHelper;
import android.text.InputFilter;
import android.text.method.SingleLineTransformationMethod;

import android.widget.ImageView;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.BindingAlipayActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;
import com.zhy.qianyan.ui.setting.info.UserInfoActivity;

import app.event.Event;
import app.setting.HelpAndFeedbackUiModel;
import app.toast.ToastUtils;
import app.ui.binding.ActivityUserInfoBinding;
import app.flags.MaxLengthInputFilter;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import converters.date.Result2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

import java.util.Arrays;
import java.util.List;
import kotlin.text.StringsKt;

public final class ActivityResultHandler2 implements Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 match their own cases, and every other value,
     * including negatives such as -1, falls to the user-info branch. It must agree with the
     * runtime class of activity, because each branch casts it without a check and a mismatch
     * throws ClassCastException on the first non-null value.
     */
    public final int mode;
    /**
     * Held for the life of this callback; the branch chosen by mode decides which screen subclass
     * it must be.
     */
    public final BaseActivity activity;

    public ActivityResultHandler2(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        // Set to 1 only in the user-info branch, and only when the auth status is 1. It then
        // decides badge visibility, so any other status leaves it at 0 and hides the badge.
        int i = 0;
        switch (this.mode) {
            case 0:
                // Mode 0 expects a RedPacketUiModel; a value of any other non-null type throws
                // ClassCastException at this cast.
                RedPacketUiModel redPacketUiModel = (RedPacketUiModel) obj;
                if (redPacketUiModel != null) {
                    BindingAlipayActivity bindingAlipayActivity2 = (BindingAlipayActivity) this.activity;
                    // Loading is shown before any event is read. A model that both sets
                    // showProgress and carries a result therefore shows and then hides the
                    // indicator in the same pass.
                    if (redPacketUiModel.showProgress) {
                        bindingAlipayActivity2.showLoading();
                    }
                    Event<String> oneShotEvent = redPacketUiModel.getAlipayAuthParamSuccess;
                    // Each event is read only while its hasBeenHandled flag is false, and only
                    // non-null content triggers work, so an event already marked handled is
                    // skipped.
                    if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
                        String str = oneShotEvent.getContentIfNotHandled();
                        if (str != null) {
                            bindingAlipayActivity2.hideLoading();
                            // Success hides loading before handing the returned string to
                            // setAlipayAccount.
                            bindingAlipayActivity2.setAlipayAccount(str);
                        }
                    }
                    // Fetch failure and bind failure get the same treatment: hide loading, then
                    // toast the message the event carries.
                    Event<String> oneShotEvent2 = redPacketUiModel.getAlipayAuthParamFail;
                    if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled) {
                        String str2 = oneShotEvent2.getContentIfNotHandled();
                        if (str2 != null) {
                            bindingAlipayActivity2.hideLoading();
                            ToastUtils.showToast(bindingAlipayActivity2, str2);
                        }
                    }
                    Event<Unit> oneShotEvent3 = redPacketUiModel.bindingAlipaySuccess;
                    // This event carries Unit, so its content only signals success; the non-null
                    // check stands in for reading a value.
                    if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled && oneShotEvent3.getContentIfNotHandled() != null) {
                        bindingAlipayActivity2.hideLoading();
                        // The result is set before finish so the launching screen receives
                        // RESULT_OK. The remaining event check below still runs in this pass,
                        // because finish does not return from invoke.
                        bindingAlipayActivity2.setResult(Activity.RESULT_OK);
                        bindingAlipayActivity2.finish();
                    }
                    Event<String> oneShotEvent4 = redPacketUiModel.bindingAlipayFail;
                    if (oneShotEvent4 != null && !oneShotEvent4.hasBeenHandled) {
                        String str3 = oneShotEvent4.getContentIfNotHandled();
                        if (str3 != null) {
                            bindingAlipayActivity2.hideLoading();
                            ToastUtils.showToast(bindingAlipayActivity2, str3);
                        }
                    }
                }
                return unitValue;
            case 1:
                HelpAndFeedbackUiModel helpAndFeedbackUiModel = (HelpAndFeedbackUiModel) obj;
                int initMarker2 = AccountCancellationVerifyActivity.INIT_MARKER;
                if (helpAndFeedbackUiModel != null) {
                    AccountCancellationVerifyActivity accountCancellationVerifyActivity = (AccountCancellationVerifyActivity) this.activity;
                    if (helpAndFeedbackUiModel.showProgress) {
                        accountCancellationVerifyActivity.showLoading();
                    }
                    Event<Unit> oneShotEvent5 = helpAndFeedbackUiModel.accountCancellationApplySuccess;
                    // On success, the cancellation status page is opened through DRouter with no
                    // context and no callback. The verify screen then finishes, so it is removed
                    // from the back stack.
                    if (oneShotEvent5 != null && !oneShotEvent5.hasBeenHandled && oneShotEvent5.getContentIfNotHandled() != null) {
                        accountCancellationVerifyActivity.hideLoading();
                        DRouter.build("qianyan://app/app/account_cancellation_status").start(null, null);
                        accountCancellationVerifyActivity.finish();
                    }
                    // The error content carries both a numeric code and a message, and the two are
                    // used separately below.
                    Event<? extends Result2.Error> oneShotEvent6 = helpAndFeedbackUiModel.accountCancellationApplyError;
                    if (oneShotEvent6 != null && !oneShotEvent6.hasBeenHandled) {
                        Result2.Error error = oneShotEvent6.getContentIfNotHandled();
                        if (error != null) {
                            accountCancellationVerifyActivity.hideLoading();
                            // The error message is always toasted first, and only code 4 adds the
                            // same navigation as success. For example, code 4 shows the toast,
                            // opens the status page and finishes, while code 3 shows the toast and
                            // leaves the screen open.
                            ToastUtils.showToast(accountCancellationVerifyActivity, error.errorMessage);
                            if (error.code == 4) {
                                DRouter.build("qianyan://app/app/account_cancellation_status").start(null, null);
                                accountCancellationVerifyActivity.finish();
                            }
                        }
                    }
                }
                return unitValue;
            default:
                AccountEntity accountEntity = (AccountEntity) obj;
                if (accountEntity != null) {
                    UserInfoActivity userInfoActivity = (UserInfoActivity) this.activity;
                    // The binding field is reread and checked before every use. When it is unset,
                    // throwUninitializedPropertyAccessException throws an
                    // UninitializedPropertyAccessException naming mBinding, so the throw null
                    // after it is never reached.
                    ActivityUserInfoBinding userInfoBinding = userInfoActivity.mBinding;
                    if (userInfoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Text fields are copied from the entity one after another, nickname first.
                    userInfoBinding.nickname.setText(accountEntity.getNickname());
                    ActivityUserInfoBinding userInfoBinding2 = userInfoActivity.mBinding;
                    if (userInfoBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The length filter and the single-line transformation are installed after the
                    // text is set, and they are installed again each time an entity arrives.
                    userInfoBinding2.nickname.setFilters(new InputFilter[]{new MaxLengthInputFilter()});
                    ActivityUserInfoBinding userInfoBinding3 = userInfoActivity.mBinding;
                    if (userInfoBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    userInfoBinding3.nickname.setTransformationMethod(SingleLineTransformationMethod.getInstance());
                    String birthday = accountEntity.getBirthday();
                    // Only a result with more than two entries is reformatted, which guarantees
                    // that position 2 exists. Positions 1 and 2 fill the two placeholders in that
                    // order. For [x, y, z] the text is "y月z日". A shorter result shows the raw
                    // birthday string.
                    List strList = StringsKt.split(birthday, new String[]{"."}, false, 0);
                    if (strList.size() > 2) {
                        String str4 = (String) strList.get(1);
                        String str5 = (String) strList.get(2);
                        ActivityUserInfoBinding userInfoBinding4 = userInfoActivity.mBinding;
                        if (userInfoBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding4.birthday.setText(String.format("%s月%s日", Arrays.copyOf(new Object[]{str4, str5}, 2)));
                    } else {
                        ActivityUserInfoBinding userInfoBinding5 = userInfoActivity.mBinding;
                        if (userInfoBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding5.birthday.setText(accountEntity.getBirthday());
                    }
                    ActivityUserInfoBinding userInfoBinding6 = userInfoActivity.mBinding;
                    if (userInfoBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Constellation, address, sign and job are shown as returned, without the
                    // reformatting applied to the birthday.
                    userInfoBinding6.constellation.setText(accountEntity.getConstellation());
                    ActivityUserInfoBinding userInfoBinding7 = userInfoActivity.mBinding;
                    if (userInfoBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    userInfoBinding7.address.setText(accountEntity.getAddress());
                    ActivityUserInfoBinding userInfoBinding8 = userInfoActivity.mBinding;
                    if (userInfoBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    userInfoBinding8.sign.setText(accountEntity.getSign());
                    ActivityUserInfoBinding userInfoBinding9 = userInfoActivity.mBinding;
                    if (userInfoBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Only sex value 1 maps to the male string; 0, 2 or any other value shows the
                    // female string.
                    userInfoBinding9.sex.setText(accountEntity.getSex() == 1 ? R.string.male : R.string.female);
                    ActivityUserInfoBinding userInfoBinding10 = userInfoActivity.mBinding;
                    if (userInfoBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    userInfoBinding10.job.setText(accountEntity.getJob());
                    ActivityUserInfoBinding userInfoBinding11 = userInfoActivity.mBinding;
                    if (userInfoBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    ImageView avatarView = userInfoBinding11.avatar;
                    String avatar = accountEntity.getAvatar();
                    // The Coil image loader and the request builder both use the avatar view's own
                    // context, and the avatar string becomes the request data.
                    ImageLoader imageLoader = Coil.imageLoader(avatarView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(avatarView.getContext());
                    builder.data(avatar);
                    // The same default circular avatar drawable is passed in both drawable
                    // positions of loadImage.
                    ImageLoadHelper.loadImage(builder, avatarView, R.drawable.account_bg_default_avatar_circle, R.drawable.account_bg_default_avatar_circle, imageLoader);
                    ActivityUserInfoBinding userInfoBinding12 = userInfoActivity.mBinding;
                    if (userInfoBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    if (accountEntity.getAuthStatus() == 1) {
                        i = 1;
                    }
                    // The badge is VISIBLE for auth status 1 and GONE for any other status, so a
                    // hidden badge takes no layout space.
                    userInfoBinding12.authBadge.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                    // The auth status is read a second time here. Status 1 labels the row as
                    // authed, hides its arrow and disables it, and a disabled row receives no
                    // clicks.
                    if (accountEntity.getAuthStatus() == 1) {
                        ActivityUserInfoBinding userInfoBinding13 = userInfoActivity.mBinding;
                        if (userInfoBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding13.authText.setText(R.string.user_info_activity_authed);
                        ActivityUserInfoBinding userInfoBinding14 = userInfoActivity.mBinding;
                        if (userInfoBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding14.authArrow.setVisibility(View.GONE);
                        ActivityUserInfoBinding userInfoBinding15 = userInfoActivity.mBinding;
                        if (userInfoBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding15.authRow.setEnabled(false);
                    } else {
                        ActivityUserInfoBinding userInfoBinding16 = userInfoActivity.mBinding;
                        if (userInfoBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        // Every other status enables the row again, since an earlier entity with
                        // status 1 may have disabled it.
                        userInfoBinding16.authRow.setEnabled(true);
                    }
                    // When StringsKt.isBlank returns true for the IP address, the row is hidden. Otherwise
                    // the text is set before the row is made visible.
                    if (StringsKt.isBlank(accountEntity.getIpAddress())) {
                        ActivityUserInfoBinding userInfoBinding17 = userInfoActivity.mBinding;
                        if (userInfoBinding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding17.ipRow.setVisibility(View.GONE);
                    } else {
                        ActivityUserInfoBinding userInfoBinding18 = userInfoActivity.mBinding;
                        if (userInfoBinding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding18.ipText.setText(accountEntity.getIpAddress());
                        ActivityUserInfoBinding userInfoBinding19 = userInfoActivity.mBinding;
                        if (userInfoBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        userInfoBinding19.ipRow.setVisibility(View.VISIBLE);
                    }
                } else {
                }
                // Also reached for a null entity, because the empty else branch does nothing.
                return unitValue;
        }
    }
}
