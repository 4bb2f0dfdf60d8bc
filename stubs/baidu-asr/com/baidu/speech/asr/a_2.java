// Stand-in for a shrunk helper in Baidu speech's package (not served). R8 merged an outlined pair of map puts
// into it: a(v1, map, k1, v2, k2) puts k1 -> v1 and k2 -> v2.
package com.baidu.speech.asr;

import java.util.Map;

public class a_2 {
    public static void a(int value1, Map<String, Integer> map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }
}
