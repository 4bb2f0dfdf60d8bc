/*
 * Holds a public array of reentrant locks, which this class neither creates nor indexes.
 */
package cache;

import java.util.concurrent.locks.ReentrantLock;

final public class StripedLocks {

    public ReentrantLock[] locks;
}
