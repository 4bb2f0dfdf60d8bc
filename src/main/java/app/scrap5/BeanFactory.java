/*
 * Kotlin zero-argument function that builds a new ScrapBookAdapter on every call.
 */
package app.scrap5;


import ui.scrap.adapter.ScrapBookAdapter;
import kotlin.jvm.functions.Function0;

public final class BeanFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ScrapBookAdapter();
    }
}
