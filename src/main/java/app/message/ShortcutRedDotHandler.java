/*
 * Handles a tap on a shortcut icon in the message screen. It clears the icon's red dot locally,
 * redraws that row, and asks the app view model to clear the same red dot in the background. The
 * view argument is only null-checked.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.model.ShortcutIcon;

import app.adapter.ShortcutAdapter;
import kotlinx.coroutines.CoroutineScopeKt;
import app.AppViewModel;
import app.di.ClearRedDotTaskKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class ShortcutRedDotHandler implements Function3 {
    public final MessageFragment owner;

    public ShortcutRedDotHandler(MessageFragment messageFragment) {
        this.owner = messageFragment;
    }

    @Override
    public final Object invoke(Object viewArg, Object positionArg, Object iconArg) {
        View view = (View) viewArg;
        // Used to refresh exactly one row, so it must be the adapter position of the tapped icon.
        int intValue = ((Integer) positionArg).intValue();
        ShortcutIcon shortcutIcon = (ShortcutIcon) iconArg;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(shortcutIcon, "shortcutIcon");
        // The local value is zeroed first, so the row redraws without a dot before the background
        // clear finishes.
        shortcutIcon.setRedDotVal(0);
        MessageFragment messageFragment = this.owner;
        messageFragment.getRecentAdapter().notifyItemChanged(intValue);
        AppViewModel appViewModel = messageFragment.mAppViewModel;
        // mAppViewModel is a late-initialised property; reaching here before it is set throws
        // UninitializedPropertyAccessException, after the dot was already cleared locally.
        if (appViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
            throw null;
        }
        String redDotCode = shortcutIcon.getRedDotCode();
        Intrinsics.checkNotNullParameter(redDotCode, "redDotCode");
        // clearRedDot runs with this redDotCode on the IO dispatcher, in a scope created here
        // rather than one tied to the fragment.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ClearRedDotTaskKt.clearRedDot(appViewModel, redDotCode, continuation));
        return Unit.INSTANCE;
    }
}
