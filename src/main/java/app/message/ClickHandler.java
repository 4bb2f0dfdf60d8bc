/*
 * Click listener whose kind picks one of two actions on its owner. Kind 0 treats the owner as a
 * PreviewEmoticonActivity and launches collectSticker for the shown emoticon in the sticker view
 * model's coroutine scope. Any other kind treats the owner as a ClubInviteFragment and opens an
 * invite share dialog in its child fragment manager, after logging an analytics event when the
 * invite type is 2. The owner's class must match the kind, or the cast throws ClassCastException.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.chat.sticker.ChatStickerViewModel;
import app.chat.sticker.CollectStickerContinuationKt;
import app.chat.sticker.NoOpSupplier;
import app.chat.sticker.StringConsumer;
import app.club.ClubInviteFragment;
import app.push.PushState;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.ui.message.PreviewEmoticonActivity;
import invite.share.InviteShareDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 collects a sticker, and any other value opens the club
     * invite dialog.
     */
    public final int kind;
    public final Object owner;

    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;

        switch (kind) {
            case 0:
                int i = PreviewEmoticonActivity.defaultId;

                PreviewEmoticonActivity activity = (PreviewEmoticonActivity) owner;
                ChatStickerViewModel viewModel = activity.getViewModel();
                int emoticonId = activity.getEmoticonId();
                NoOpSupplier noOpSupplier = new NoOpSupplier();
                StringConsumer stringConsumer = new StringConsumer();
                // The coroutine runs in the view model's scope rather than the view's, so it is
                // tied to the view model's lifetime. A new NoOpSupplier and StringConsumer are
                // passed as its callbacks.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectStickerContinuationKt.collectSticker(viewModel, emoticonId, noOpSupplier, stringConsumer, continuation));
                return;

            default:
                ClubInviteFragment fragment = (ClubInviteFragment) owner;
                // Only invite type 2 records the MobclickAgent event; every other type goes
                // straight to the dialog.
                if (((Number) fragment.getInviteType()).intValue() == 2) {
                    MobclickAgent.onEvent(PushState.appContext, "club_invite", "站外邀请-立即邀请");
                }
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                InviteShareDialogFragment dialog = new InviteShareDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog receives show_hint set to false in its arguments bundle.
                bundle.putBoolean("show_hint", false);
                dialog.setArguments(bundle);
                // showNow commits the dialog synchronously, so it is attached to the child
                // fragment manager by the time onClick returns.
                dialog.showNow(childFragmentManager, "InviteShareDialogFragment");
                return;
        }
    }
}
