/*
 * Bundles five no-argument lookups and actions behind one Function0, picked by kind with the
 * target cast to match. Kind 0 reads a diary id from an intent, kind 1 returns BindPhoneFragment's
 * navigation args, and kind 3 reads an "obj_id" string from ReportDialog arguments. Kind 2 starts
 * saving a user info card in a coroutine, and any other kind navigates up in
 * TeenagerModePasswordActivity. Return values differ per kind: the id value, the args object, Unit
 * or a String.
 */
package app.diary;

import android.content.Intent;
import android.os.BaseBundle;

import app.dialog2.ReportDialog;
import app.intent.IntentExtras;
import app.login.BindPhoneFragmentArgs;
import app.message.MessageViewModel;
import app.message.SaveUserInfoCardCoroutineKt;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.login.BindPhoneFragment;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.Navigation;
import com.zhy.qianyan.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityQueryAction implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityQueryAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Intent intent = ((DiaryDetailActivity) this.target).getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                return IntentExtras.getInt(0, "diary_id", intent);
            case 1:
                return ((BindPhoneFragment) this.target).getArgs();
            case 2:
                PrivateConversationActivity privateConversationActivity = (PrivateConversationActivity) this.target;
                MessageViewModel conversationViewModel = privateConversationActivity.getConversationViewModel();
                // The user id is read before the launch, so the coroutine works with the value
                // current at call time.
                int userId = privateConversationActivity.userId();
                // The save is launched in the view model's scope and not awaited, so Unit is
                // returned at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(conversationViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveUserInfoCardCoroutineKt.saveUserInfoCard(conversationViewModel, userId, continuation));
                return Unit.INSTANCE;
            case 3:
                BaseBundle arguments = ((ReportDialog) this.target).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("obj_id");
                    // Missing arguments and a missing "obj_id" both give the empty string.
                    return string == null ? "" : string;
                }
                return "";
            default:
                TeenagerModePasswordActivity teenagerModePasswordActivity = (TeenagerModePasswordActivity) this.target;
                // When the nav controller has nothing to go up to, navigateUp returns false and
                // the activity is finished instead. Either way Unit is returned.
                if (!Navigation.findNavController(teenagerModePasswordActivity, R.id.nav_host_fragment).navigateUp()) {
                    teenagerModePasswordActivity.finish();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
