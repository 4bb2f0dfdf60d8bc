/*
 * Serves two screens, chosen by kind: kind 0 feeds paged member data into a chat-manager list, and
 * any other kind renders a phone-binding UI state. Each branch casts the constructor's activity to
 * its own screen type, so the activity must match the kind or a ClassCastException is thrown. Both
 * branches ignore a null value and return Unit.INSTANCE. In the binding branch each one-shot event
 * is checked for hasBeenHandled before its content is read, so an event already consumed is not
 * acted on again.
 */
package app.message;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.message.ChooseClubMemberKt;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;
import com.zhy.qianyan.ui.setting.account.BindPhoneActivity;

import app.account3.BindPhoneUiModel;
import app.event.Event;
import app.toast.ToastUtils;
import app.ui.binding.CountDownFormBinding;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataTransforms;

public final class ActivityViewModelObserver implements Function1 {
   /**
    * Selects the branch in invoke: 0 handles paged member data, and every other value handles the
    * phone-binding state.
    */
   public final int kind;
    /**
     * Cast in invoke to SetClubChatManagerActivity for kind 0 and to BindPhoneActivity otherwise,
     * so the caller must pair it with the right kind.
     */
    public final BaseActivity activity;

    public ActivityViewModelObserver(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object obj) {
        return switch (kind) {

            case 0 -> {
                PagingData it = (PagingData) obj;
                if (it == null) {
                    yield Unit.INSTANCE;
                }
                int i = SetClubChatManagerActivity.DEFAULT_VALUE;
                SetClubChatManagerActivity managerActivity = (SetClubChatManagerActivity) activity;
                PagingDataAdapter adapter = managerActivity.getAdapter();

                androidx.lifecycle.Lifecycle lifecycle = managerActivity.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");

                // Each ChooseBean in the page is mapped through chooseClubMember with the
                // activity. Runnable::run as the executor makes the mapping run on the calling
                // thread. Passing the activity's lifecycle lets the adapter tie collection of this
                // data to that lifecycle.
                adapter.submitData(lifecycle, PagingDataTransforms.map(it, Runnable::run, bean -> ChooseClubMemberKt.chooseClubMember(managerActivity, (ChooseBean) bean)));
                yield Unit.INSTANCE;
            }
            default -> {
        BindPhoneUiModel uiState = (BindPhoneUiModel) obj;
        int i = BindPhoneActivity.NONE;
        if (uiState == null) {
            yield Unit.INSTANCE;
        }
        BindPhoneActivity bindActivity = (BindPhoneActivity) activity;
        // Loading is hidden only when one of the events below carries content, so a state with
        // showProgress and no pending event leaves the loading indicator showing.
        if (uiState.showProgress)  {
            bindActivity.showLoading();
        }
        Event oneShotEvent = uiState.verifyCodeError;
        // Skips an event already consumed by an earlier emission, so a repeated state does not
        // toast twice.
        if (oneShotEvent != null && !oneShotEvent.hasBeenHandled) {
            String it = (String) oneShotEvent.getContentIfNotHandled();
            if (it != null) {
                bindActivity.hideLoading();
                ToastUtils.showToast(bindActivity, it);
            }
        }
        Event oneShotEvent1 = uiState.verifyCodeSuccess;
        if (oneShotEvent1 != null && !oneShotEvent1.hasBeenHandled) {
            Unit unitValue = (Unit) oneShotEvent1.getContentIfNotHandled();
            if (unitValue != null) {
                bindActivity.hideLoading();
                // After a successful verify-code event the binding's countdown is started. If
                // mBinding was never set, throwUninitializedPropertyAccessException throws
                // instead.
                ToastUtils.showToast(bindActivity, 2131952547);

                CountDownFormBinding mBinding;
                CountDownFormBinding mBinding1 = bindActivity.mBinding;
                if (mBinding1 != null) {
                    mBinding = mBinding1;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    mBinding = null;
                }
                mBinding.countDown.startCountdown();
            }
        }
        Event oneShotEvent2 = uiState.bindPhoneError;
        if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled) {
            String it2 = (String) oneShotEvent2.getContentIfNotHandled();
            if (it2 != null) {
                bindActivity.hideLoading();
                ToastUtils.showToast(bindActivity, it2);
            }
        }

        Event oneShotEvent3 = uiState.bindPhoneSuccess;
        if (oneShotEvent3 != null && !oneShotEvent3.hasBeenHandled) {
            Unit unitValue = (Unit) oneShotEvent3.getContentIfNotHandled();
            if (unitValue != null) {
                bindActivity.hideLoading();
                ToastUtils.showToast(bindActivity, 2131951808);
                // A successful bind closes the screen after its toast, so no later state is
                // rendered on it.
                bindActivity.finish();
            }
        }

        yield Unit.INSTANCE;
    }

        };
    }

}
