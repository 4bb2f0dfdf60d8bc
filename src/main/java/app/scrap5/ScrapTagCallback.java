package app.scrap5;



import com.zhy.qianyan.core.data.model.ScrapTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ScrapTagCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ScrapTag scrapTag = (ScrapTag) obj;
        Intrinsics.checkNotNullParameter(scrapTag, "it");
        return Unit.INSTANCE;
    }
}
