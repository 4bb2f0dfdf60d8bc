/*
 * Each invoke returns a newly constructed RecommendAdapter, typed only as Object.
 */
package app.club;

import app.club.ui.RecommendAdapter;
import kotlin.jvm.functions.Function0;

public final class RecommendAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new RecommendAdapter();
    }
}
