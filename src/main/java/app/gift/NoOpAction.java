package app.gift;

import base.Unit;

import functions.Function0;

/**
 * Placeholder callback. Invoking it changes nothing and returns Unit.
 */
public final class NoOpAction implements Function0 {
    @Override // functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
