/*
 * Looks up cached resources by key and returns one only while its expiry time has not passed; this
 * lookup leaves expired entries in the map.
 */
package cache;

import resource.Resource;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

final public class ExpiringCache {

    public ConcurrentHashMap<String, CacheEntry> entries;

    public Resource get(String key) {
        CacheEntry entry = this.entries.get(key);

        if (null != entry) {
            long now = (new Date()).getTime();

            // An entry whose expiresAt equals the current millisecond is still returned.
            if (entry.expiresAt >= now) {
                return entry.value;
            }
        }
        return null;
    }
}
