package app.article.collection;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Function3 over (String, String, Integer). Only the Integer is passed on. A null Integer throws
 * at getClass, and a null name is rejected.
 */
public final class IntegerCallback implements Function3 {
    public final Function1 fragment;

    public IntegerCallback(Function1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second, Object value) {
        String name = (String) first;
        String tag = (String) second;
        Integer integer = (Integer) value;
        integer.getClass();
        Intrinsics.checkNotNullParameter(name, "<unused var>");
        fragment.invoke(integer);
        return Unit.INSTANCE;
    }
}
