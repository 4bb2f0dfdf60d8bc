/*
 * Each call returns a new, empty HashMap, so no two callers share a map.
 */
package app.chat2;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class HashMapFactory implements Function0 {
    @Override
    public Object invoke() {
        return new HashMap();
    }
}
