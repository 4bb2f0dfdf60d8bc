/*
 * Holds a cached Resource with its expiry time in epoch milliseconds.
 */
package cache;

import resource.Resource;

import java.util.Random;

final public class CacheEntry {

    /**
     * Fixed once per class load at 15 to 19 whole minutes in milliseconds: nextInt(5) giving 2
     * yields 17 × 60000 = 1020000.
     */
    final public static long DEFAULT_TTL = (15L + new Random(System.currentTimeMillis()).nextInt(5)) * 60 * 1000L;

    public Resource value;
    public long expiresAt;
}
