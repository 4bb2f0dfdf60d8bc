/*
 * Kotlin callback over ScrapTag that only checks its argument is non-null and returns Unit; a null
 * tag throws NullPointerException.
 */
package app.scrap5;



import com.zhy.qianyan.core.data.model.ScrapTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ScrapTagCallback implements Function1<ScrapTag, Unit> {
    @Override
    public final Unit invoke(ScrapTag scrapTag) {
        Intrinsics.checkNotNullParameter(scrapTag, "it");
        return Unit.INSTANCE;
    }
}
