/*
 * Common contract for payloads that can be hashed, added to and read back as a map.
 */
package analytics.payload;

import java.util.HashMap;

public interface Payload {
    long computeHash();

    void addString(String string, String string2);

    HashMap getData();
}
