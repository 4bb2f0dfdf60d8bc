/*
 * Two-way Function0: id 0 builds a new ShortcutAdapter with a null argument on each call, and any
 * other id runs ChargeDialogHelper.update and returns Unit.
 */
package app.mine;

import app.adapter.ShortcutAdapter;
import app.flags.ChargeDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class SingletonProvider implements Function0 {
    public final int id;

    public SingletonProvider(int index) {
        this.id = index;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return new ShortcutAdapter(null);
            default:
                ChargeDialogHelper.update();
                return Unit.INSTANCE;
        }
    }
}
