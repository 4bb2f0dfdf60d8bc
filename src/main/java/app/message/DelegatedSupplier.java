/*
 * Two lazy suppliers share this Function0, picked by kind. Kind 0 asks the group-creation
 * activity's list adapter to retry and returns Unit. Any other kind builds an unstarted animator
 * that spins the red packet dialog's arrow view.
 */
package app.message;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import app.chat.sticker.RedPacketDialog;
import app.ui.binding.ArrowItemBinding;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * Function0 shared by two call sites, chosen by kind:
 * 0 retries loading the member list of CreateGroupChatActivity,
 * otherwise builds the endless flip animation of the red packet arrow.
 */
public final class DelegatedSupplier implements Function0 {

    public final Object target;
    public final int kind;

    public DelegatedSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CreateGroupChatActivity host = (CreateGroupChatActivity) this.target;
                int defaultState = CreateGroupChatActivity.DEFAULT_STATE;
                host.getListAdapter().retry();
                return Unit.INSTANCE;
            }
            default: {
                RedPacketDialog host = (RedPacketDialog) this.target;
                ArrowItemBinding binding = host.binding;
                // Each call creates a new animator that turns rotationY from 0 to 360 over 1000
                // ms, one full turn per second.
                ValueAnimator animator = ObjectAnimator.ofFloat(binding.arrowView, "rotationY", 0.0f, 360.0f).setDuration(1000L);
                // A repeat count of -1 is ValueAnimator.INFINITE, and mode 1 is RESTART, so each
                // turn starts again from 0 rather than reversing.
                animator.setRepeatCount(-1);
                animator.setRepeatMode(1);
                return animator;
            }
        }
    }
}
