/*
 * Routes a view click to one of three screen actions, picked by the kind number given at
 * construction. The shared target object is cast to the type that kind expects. Kind 0 toggles
 * voice input on a VoiceFragment: while its view model is publishing it stops recording in a
 * coroutine, otherwise it first asks for the audio permissions. Kind 1 opens the personal home
 * page of a UserDetailInfo's user. Every other kind asks the user to confirm deleting a
 * conversation from ChatSessionOptionsFragment. If kind and target don't match, the cast throws
 * ClassCastException.
 */
package app.diary;

import android.content.Context;
import android.view.View;

import app.chat.sticker.ChatSessionOptionsFragment;
import app.dialog2.AlertDialogBuilder;
import app.message.IntentExtraSupplier;
import app.navigation.RouteNavigator;
import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.UserDetailInfo;
import com.zhy.qianyan.ui.base.BaseActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener22 implements View.OnClickListener {
    /**
     * 0 selects voice input, 1 selects the personal home page, and any other value selects the
     * conversation-delete branch.
     */
    public final int kind;
    /**
     * Cast on each click to VoiceFragment, UserDetailInfo or ChatSessionOptionsFragment, according
     * to kind.
     */
    public final Object target;

    public ActionClickListener22(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VoiceFragment voiceFragment = (VoiceFragment) this.target;
                if (voiceFragment.getViewModel().isPublishing()) {
                    if (voiceFragment.getViewModel().isPublishing()) {
                        // The stop runs in the fragment's lifecycle scope, so it is cancelled with
                        // that scope when the fragment's lifecycle ends.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(voiceFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StopRecordCoroutineKt.stopRecord(voiceFragment, continuation));
                        return;
                    }
                    return;
                }
                // When not publishing, the audio permission set from BaseActivity is requested
                // with a rationale, and StringResultHandler(0, fragment) receives the outcome.
                String[] permissions = BaseActivity.audioPermissions.getValue();
                voiceFragment.requestPermissionsWithRationale(new StringResultHandler(0, voiceFragment), permissions);
                return;
            case 1:
                RouteNavigator.INSTANCE.openPersonalHome(((UserDetailInfo) this.target).getUserId(), null);
                return;
            default:
                ChatSessionOptionsFragment chatSessionOptionsFragment = (ChatSessionOptionsFragment) this.target;
                Context requireContext = chatSessionOptionsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext);
                alertDialogBuilder.setMessage(alertDialogBuilder.getContext().getString(R.string.want_delete_conversation));
                alertDialogBuilder.setPositiveText(R.string.ok);
                alertDialogBuilder.setNegativeText(R.string.cancel);
                // Only the positive button gets a listener here, so confirming runs
                // IntentExtraSupplier(2, fragment).
                alertDialogBuilder.positiveListener = new IntentExtraSupplier(2, chatSessionOptionsFragment);
                alertDialogBuilder.show();
                // The sheet is dismissed only after the dialog has been shown. The dialog was
                // built on the context taken while the fragment was still attached, because
                // requireContext throws once the fragment is no longer attached.
                chatSessionOptionsFragment.dismiss();
                return;
        }
    }
}
