package app.club;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;


public final class ResourceUtils {

    // Checks that the view's context is not null, then returns its resources.
    public static Resources getResources(final View view, String expression) {
        final Context context = view.getContext();
        // The caller's expression string is passed through as the label for that check.
        Intrinsics.checkNotNullExpressionValue(context, expression);
        return context.getResources();
    }
}
