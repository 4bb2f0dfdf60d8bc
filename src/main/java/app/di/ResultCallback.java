/*
 * One-argument callback: kind 0 continues the splash flow whatever Boolean it gets, and any other
 * kind forwards a tab position to the adapter's onFirstTabCount callback.
 */
package app.di;

import app.personal.home.HomeTabAdapter;

import com.zhy.qianyan.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultCallback implements Function1 {

    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The Boolean is only unboxed, so a null argument throws before goNext runs.
            case 0:
                ((Boolean) obj).booleanValue();
                ((SplashActivity) this.target).goNext();
                return Unit.INSTANCE;
            default:
                Integer position = (Integer) obj;
                position.getClass();
                ((HomeTabAdapter) this.target).getOnFirstTabCount().invoke(position);
                return Unit.INSTANCE;
        }
    }
}
