/*
 * Reads total_amount from the fragment's arguments on each call, yielding 0 when there are no
 * arguments or no such key.
 */
package app.chat.sticker;

import android.os.Bundle;
import kotlin.jvm.functions.Function0;

public final class FragmentTotalAmountProvider implements Function0 {
    public final RedPacketDialog2 fragment;

    public FragmentTotalAmountProvider(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = fragment.getArguments();
        return arguments == null ? 0 : Integer.valueOf(arguments.getInt("total_amount"));
    }
}
