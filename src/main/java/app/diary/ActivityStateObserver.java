/*
 * Renders three kinds of observed state onto the activity it was built with, choosing the screen
 * by kind and casting the activity to match. Kind 0 turns a DiaryDetailUiModel into loading, the
 * diary view or an error outcome. Kind 1 turns a ClubInfoUiModel into the join-club success or
 * failure flow. Any other kind fills TeenagerModeMineActivity from an AccountEntity, or shows its
 * login prompt when the account is null. Success and error results arrive wrapped in Event
 * objects, and their content is taken only while hasBeenHandled is false.
 */
package app.diary;

import android.view.View;
import converters.date.Result2;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.DiaryDetailResponse;
import com.zhy.qianyan.core.data.model.SimpleClubInfoData;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeMineActivity;
import com.zhy.qianyan.view.AvatarView;

import app.flags.ChargeDialogHelper;
import app.club.ClubInfoUiModel;
import app.dialog2.ClubInfoDialogFragment;
import app.event.Event;
import app.push.PushState;
import app.toast.ToastUtils;
import databinding.DiaryDetailBinding;
import app.ui.binding.ActivityTeenagerModeMineBinding;
import java.util.Arrays;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityStateObserver implements Function1 {
    /**
     * 0 selects the diary detail screen, 1 the club guest chat, and any other value the
     * teenager-mode account page.
     */
    public final int kind;
    /**
     * Cast on each call to DiaryDetailActivity, ClubGuestConversationActivity or
     * TeenagerModeMineActivity, according to kind.
     */
    public final BaseActivity activity;

    /**
     * Takes the activity first and the kind second, the reverse of the other action classes in
     * this package.
     */
    public ActivityStateObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Every branch returns Unit, whatever it shows.
        Unit unit = Unit.INSTANCE;
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                DiaryDetailUiModel diaryDetailUiModel = (DiaryDetailUiModel) obj;
                // A null model is ignored entirely.
                if (diaryDetailUiModel != null) {
                    boolean showProgress = diaryDetailUiModel.showProgress;
                    DiaryDetailActivity diaryDetailActivity = (DiaryDetailActivity) baseActivity;
                    // Loading is only shown here; it is hidden only when a success or error event
                    // is taken below. A model with showProgress and no event therefore leaves
                    // loading on screen.
                    if (showProgress) {
                        diaryDetailActivity.showLoading();
                    }
                    Event event = diaryDetailUiModel.diarySuccess;
                    if (event != null && !event.hasBeenHandled) {
                        // The step is skipped when the event is already handled or yields null
                        // content.
                        DiaryDetailResponse response = (DiaryDetailResponse) event.getContentIfNotHandled();
                        if (response != null) {
                            diaryDetailActivity.hideLoading();
                            // Loading is hidden before the diary from the response is shown.
                            diaryDetailActivity.showDetail(response.getDiary());
                        }
                    }
                    Event event2 = diaryDetailUiModel.diaryError;
                    if (event2 != null && !event2.hasBeenHandled) {
                        Result2.Error detailError = (Result2.Error) event2.getContentIfNotHandled();
                        if (detailError != null) {
                            diaryDetailActivity.hideLoading();
                            // Error code 0 keeps the screen open with a tappable hint. Any other
                            // code shows the error message as a toast and then finishes the
                            // activity.
                            if (detailError.code == 0) {
                                DiaryDetailBinding detailBinding = diaryDetailActivity.mBinding;
                                if (detailBinding != null) {
                                    // The hint view's click starts the screen again, which loads the diary anew.
                                    detailBinding.hintView.setVisibility(View.VISIBLE);
                                    detailBinding.hintView.setOnClickListener(view -> diaryDetailActivity.recreate());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            } else {
                                ToastUtils.showToast(diaryDetailActivity, detailError.errorMessage);
                                diaryDetailActivity.finish();
                            }
                        }
                    }
                }
                return unit;
            case 1:
                ClubInfoUiModel clubInfoUiModel = (ClubInfoUiModel) obj;
                // A null model is ignored. showLoading is called when the flag is set, and only
                // the join success or error branches below undo it.
                if (clubInfoUiModel != null) {
                    boolean loading = clubInfoUiModel.getShowLoading();
                    ClubGuestConversationActivity clubGuestConversationActivity = (ClubGuestConversationActivity) baseActivity;
                    if (loading) {
                        clubGuestConversationActivity.showLoading();
                    }
                    Event joinEvent = clubInfoUiModel.getJoinClubSuccess();
                    // The success event carries Unit, and the success flow runs only when the
                    // event is unhandled and yields non-null content.
                    if (joinEvent != null && !joinEvent.hasBeenHandled && (Unit) joinEvent.getContentIfNotHandled() != null) {
                        clubGuestConversationActivity.hideLoading();
                        // Logs a club analytics event, then shows a fixed toast message.
                        MobclickAgent.onEvent(PushState.appContext, "club_guest_mode", "");
                        ToastUtils.showToast(clubGuestConversationActivity, "加入社团成功");
                        // Without club info no dialog is shown and the activity stays open. With
                        // it, the dialog is created with 0 and false, and its onDone finishes the
                        // activity through ActivityFinishAction kind 1.
                        if (clubGuestConversationActivity.getClubInfo() != null) {
                            SimpleClubInfoData clubInfo = clubGuestConversationActivity.getClubInfo();
                            Intrinsics.checkNotNull(clubInfo);
                            ClubInfoDialogFragment clubInfoDialogFragment = ClubInfoDialogFragment.Companion.create(0, clubInfo, false);
                            clubInfoDialogFragment.setOnDone(new ActivityFinishAction(1, clubGuestConversationActivity));
                            clubInfoDialogFragment.show(clubGuestConversationActivity.getSupportFragmentManager(), "JoinClubConversationDialogFragment");
                        }
                    }
                    Event errorEvent = clubInfoUiModel.getJoinClubError();
                    if (errorEvent != null && !errorEvent.hasBeenHandled) {
                        Result2.Error joinError = (Result2.Error) errorEvent.getContentIfNotHandled();
                        if (joinError != null) {
                            clubGuestConversationActivity.hideLoading();
                            // The error's code and message are handed to
                            // ChargeDialogHelper.showChargeOptionsDialog together with the
                            // activity.
                            ChargeDialogHelper.INSTANCE.showChargeOptionsDialog(clubGuestConversationActivity, joinError.code, joinError.errorMessage);
                        }
                    }
                }
                return unit;
            default:
                TeenagerModeMineActivity teenagerModeMineActivity = (TeenagerModeMineActivity) baseActivity;
                AccountEntity accountEntity = (AccountEntity) obj;
                ActivityTeenagerModeMineBinding binding;
                // A non-null account shows the account card with progress and an exit action; null
                // shows the login layout instead.
                if (accountEntity != null) {
                    // Each view update re-reads the binding field and throws
                    // UninitializedPropertyAccessException for mBinding if it is null. A null
                    // binding partway through therefore stops the update midway.
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The account views are made visible and the login views hidden, so after this
                    // branch only the account layout of the two is visible.
                    binding.accountLayout.setVisibility(View.VISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.progressText.setVisibility(View.VISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.explainText.setVisibility(View.VISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.loginLayout.setVisibility(View.GONE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.loginHint.setVisibility(View.GONE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.avatarView.setVisibility(View.VISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Sex value 1 selects female_glass_card_bg; any other value selects
                    // male_glass_card_bg.
                    binding.cardBackground.setBackgroundResource(accountEntity.getSex() == 1 ? R.drawable.female_glass_card_bg : R.drawable.male_glass_card_bg);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The fourth argument is true only when the light status equals 3.
                    AvatarView.setAvatarFromEntity(binding.avatarView, accountEntity, false, accountEntity.getLightStatus() == 3, false);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.nicknameText.setText(accountEntity.getNickname());
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.nicknameText.setTextColor(ContextCompat.getColor(teenagerModeMineActivity, R.color.text_dark_3));
                    // Progress as a whole percent: float division, times 100, then truncated. For
                    // 2 of 60 this is 3.33, cut to 3; for 45 of 60 it is 75.
                    int teenagerModeDiaryNum = (int) ((float) accountEntity.getTeenagerModeDiaryNum() / accountEntity.getTeenagerModeDiaryNumSum() * 100);
                    // Values from 1 to 4 are raised to 5 on the bar, while 0 and 5 or more are
                    // shown as computed. So 2 of 60 shows 5 on the bar while the text below still
                    // reads 2/60.
                    if (1 <= teenagerModeDiaryNum && teenagerModeDiaryNum < 5) {
                        binding = teenagerModeMineActivity.binding;
                        if (binding != null) {
                            binding.progressBar.setProgress(5);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        binding = teenagerModeMineActivity.binding;
                        if (binding != null) {
                            binding.progressBar.setProgress(teenagerModeDiaryNum);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    }
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The text shows the raw counts, for example "2/60", not the adjusted bar
                    // value.
                    binding.progressText.setText(accountEntity.getTeenagerModeDiaryNum() + "/" + accountEntity.getTeenagerModeDiaryNumSum());
                    // Integer division by 60, so a sum of 150 gives 2 and any sum under 60 gives
                    // 0.
                    int teenagerModeDiaryNumSum = accountEntity.getTeenagerModeDiaryNumSum() / 60;
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    String string = teenagerModeMineActivity.getString(R.string.teenager_mode_explain2);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // teenager_mode_explain2 is filled with the divided value first and the
                    // undivided sum second; for a sum of 150 that is 2 and 150.
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(teenagerModeDiaryNumSum), Integer.valueOf(accountEntity.getTeenagerModeDiaryNumSum())}, 2));
                    binding.explainText.setText(format);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    String string2 = teenagerModeMineActivity.getString(R.string.exit);
                    // The action button reads exit while an account is present and teenager_login
                    // otherwise.
                    binding.actionButton.setText(string2);
                } else {
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.accountLayout.setVisibility(View.GONE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // With no account, the login layout replaces the account layout, and the
                    // nickname slot is reused for the login prompt in the red_bg colour.
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.nicknameText.setText(teenagerModeMineActivity.getString(R.string.teenager_login));
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.nicknameText.setTextColor(ContextCompat.getColor(teenagerModeMineActivity, R.color.red_bg));
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.loginHint.setVisibility(View.VISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The avatar is made INVISIBLE rather than GONE, so it keeps its space in the
                    // layout.
                    binding.avatarView.setVisibility(View.INVISIBLE);
                    binding = teenagerModeMineActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.actionButton.setText(teenagerModeMineActivity.getString(R.string.teenager_login));
                }
                return unit;
        }
    }
}
