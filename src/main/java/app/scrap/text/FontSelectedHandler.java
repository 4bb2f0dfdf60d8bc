/*
 * Handles a font pick from the fonts list. Given a position and a TextFontType, it starts a
 * coroutine in the lifecycle scope of the view tree's owner, and that coroutine runs
 * FontDownloadCoroutineKt.downloadFont with the view, font, context and position. The call returns
 * Unit whether or not anything was launched.
 */
package app.scrap.text;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.zhy.qianyan.core.data.model.TextFontType;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class FontSelectedHandler implements Function2 {
    public final ScrapTextFontsView view;
    public final Context context;
    public FontSelectedHandler(ScrapTextFontsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int pos = (Integer) p0;
        TextFontType textFontType = (TextFontType) p1;

        int defaultIndex = ScrapTextFontsView.DEFAULT_INDEX;
        // A null font throws here, before any lookup or launch.
        Intrinsics.checkNotNullParameter(textFontType, "textFontType");
        // ViewTreeLifecycleOwner.get returns null when neither the view nor any parent has an
        // owner set, and then the pick is dropped silently.
        LifecycleOwner lifecycleOwnerNullable = ViewTreeLifecycleOwner.get(view);
        if (lifecycleOwnerNullable != null) {
            // A job launched in lifecycleScope is cancelled when that lifecycle is destroyed, so a
            // download cannot outlive its owner.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwnerNullable), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FontDownloadCoroutineKt.downloadFont(view, textFontType, context, pos, continuation));
        }
        return Unit.INSTANCE;
    }
}
