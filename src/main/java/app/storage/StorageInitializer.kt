/*
 * Runs the given StorageManager's initialize as a side effect of constructing this object.
 */
package app.storage

import storage.StorageManager

class StorageInitializer(storageManager: StorageManager) {
    init {
        storageManager.initialize()
    }
}
