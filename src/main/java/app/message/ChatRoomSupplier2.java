package app.message;

import android.content.Context;
import android.os.Bundle;

import app.club.ClubMyFragment;
import app.club.ui.MyClubAdapter;
import app.dialog2.ActionSheetFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the target's type: 1 an ActionSheetFragment, any other value but 0 a ClubMyFragment; a
 * mismatch fails with ClassCastException.
 */
public final class ChatRoomSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public ChatRoomSupplier2(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // No caller builds kind 0: ChatRoomDetailActivity loads its detail itself
                // (requestData), and the members this branch read (viewModelLazy, groupId,
                // LoadGroupDetailTask) stand in no version of that screen.
                return Unit.INSTANCE;
            }
            case 1: {
                Bundle arguments = ((ActionSheetFragment) this.target).getArguments();
                // Missing arguments or a missing key both yield false.
                return arguments != null ? arguments.getBoolean("show_delete", false) : false;
            }
            default: {
                Object object = this.target;
                // requireContext throws unless the fragment is attached.
                Context requireContext = ((ClubMyFragment) object).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                return new MyClubAdapter(requireContext);
            }
        }
    }
}
