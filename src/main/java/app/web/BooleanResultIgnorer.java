/*
 * Accepts a Boolean result, discards it and returns Unit; an argument that is not a Boolean fails
 * the cast.
 */
package app.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zhy.qianyan.ui.web.WebViewActivity;

public final class BooleanResultIgnorer implements Function1 {
    @Override
    public Object invoke(Object it) {
        ((Boolean) it).booleanValue();
        int i = WebViewActivity.initMarker;
        return Unit.INSTANCE;
    }
}
