package app.widget;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

/**
 * View's hidden computeFitSystemWindows(Rect, Rect), looked up once; null where the platform hides it.
 */
public final class ViewReflection {
    public static final Method computeFitSystemWindows = find();

    private static Method find() {
        try {
            Method method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            if (!method.isAccessible()) method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
