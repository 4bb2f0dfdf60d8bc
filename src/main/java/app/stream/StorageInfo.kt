package app.stream

import java.io.File

/** A storage volume's folder and its sizes in bytes. */
class StorageInfo {
    var directory: File? = null
    var totalSize: Long = 0
    var availableSize: Long = 0
}
