/*
 * Function0 that passes its bound ScrapBook to the owner adapter's clickCallback, if one is set,
 * and returns Unit.
 */
package app.scrap4;

import app.article.collection.ActivityResultActions;

import com.zhy.qianyan.core.data.model.ScrapBook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrapBookDeleteAction implements Function0<Unit> {
    public final ScrapBookAdapter owner;
    public final ScrapBook scrapBook;

    public ScrapBookDeleteAction(ScrapBookAdapter owner, ScrapBook scrapBook) {
        this.owner = owner;
        this.scrapBook = scrapBook;
    }

    @Override
    public final Unit invoke() {
        // The callback is read on each invoke rather than at construction, so one set later still
        // receives the book.
        ActivityResultActions actions = owner.clickCallback;
        if (actions != null) {
            actions.invoke(scrapBook);
        }
        return Unit.INSTANCE;
    }
}
