/*
 * Forwards a chosen color string from a ScrapTextColorsView to that view's callback, if one is
 * set, and returns Unit.
 */
package app.scrap.text;

import app.talk.TalkUiHandler;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextColorsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextColorConsumer implements Function1 {
    public final ScrapTextColorsView view;

    public TextColorConsumer(ScrapTextColorsView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object p0) {
        String it = (String) p0;
        int defaultIndex = ScrapTextColorsView.DEFAULT_INDEX;
        // A null string throws here, before any callback runs.
        Intrinsics.checkNotNullParameter(it, "it");
        ScrapTextColorsView scrapTextColorsView = view;
        TalkUiHandler talkUiHandler = scrapTextColorsView.callback;
        // With no callback set, the color is dropped.
        if (talkUiHandler != null) {
            talkUiHandler.invoke(it);
        }
        return Unit.INSTANCE;
    }
}
