/*
 * A supplier with five branches picked by kind, and each branch casts the target to its own type.
 * Kinds 0 and 3 retry the adapter of a NotifyFragment or a MineStickersFragment and return Unit.
 * Kind 1 returns the SearchFragment's word. Kind 2 returns the user_id argument of a
 * FocusThenChatDialog, boxed as an Integer. Any other kind reads msg_id from an InviteActivity's
 * intent through IntentExtras.
 */
package app.message;

import android.content.Intent;
import android.os.BaseBundle;

import com.zhy.qianyan.ui.club.InviteActivity;

import app.dialog2.FocusThenChatDialog;
import app.emoticon.panel.MineStickersFragment;
import app.hilt.ui.SearchFragment;
import app.intent.IntentExtras;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiSourceProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MultiSourceProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // This is the fallback for kind 2: when there are no arguments, or no user_id key, the
        // result is 0.
        int userId = 0;
        Object obj = target;
        switch (kind) {
            case 0: {
                ((NotifyFragment) obj).getAdapter().retry();
                return Unit.INSTANCE;
            }
            case 1: {
                return ((SearchFragment) obj).getWord();
            }
            case 2: {
                FocusThenChatDialog focusThenChatDialog = (FocusThenChatDialog) obj;
                BaseBundle arguments = focusThenChatDialog.getArguments();
                if (arguments != null) {
                    userId = arguments.getInt("user_id", 0);
                }
                return Integer.valueOf(userId);
            }
            case 3: {
                MineStickersFragment mineStickersFragment = (MineStickersFragment) obj;
                mineStickersFragment.getAdapter().retry();
                return Unit.INSTANCE;
            }
            default: {
                Intent intent = ((InviteActivity) obj).getIntent();
                // The intent must be non-null; a null intent throws here before msg_id is read.
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                return IntentExtras.getInt(0, "msg_id", intent);
            }
        }
    }
}
