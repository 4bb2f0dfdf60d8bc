/*
 * Keeps one device ID as a UUID string in an app-private file and, when WRITE_EXTERNAL_STORAGE is
 * granted and external storage is mounted, also in a file under the external storage root.
 * getUUIDPair first uses the cached fields, then reads the files, and drops any value that does
 * not parse as a UUID. A valid internal value wins and is copied outward. Otherwise a valid
 * external value is copied inward. If neither is valid, a new random UUID is written to both
 * places. The synchronized entry point stores the result back in the two cached fields.
 */
package com.zhy.qianyan.core.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.annotation.Keep
import app.image.ImageUtils
import androidx.core.content.ContextCompat
import java.io.File
import java.util.UUID

@Keep
object UUIDUtils {

    private const val UUID_FILE_NAME = "uuid"

    private const val UUID_FILE_DIR = ".ylsdk"

    private var mInternalUUID: String? = null

    private var mExternalUUID: String? = null

    /**
     * Any Throwable from UUID.fromString counts as "not a UUID", so malformed text never reaches
     * the caller.
     */
    private fun checkIsUuid(uuidStr: String): Boolean {
        val isUUID = try {
            UUID.fromString(uuidStr).toString()
            true
        } catch (e: Throwable) {
            false
        }
        return isUUID
    }

    private fun generateUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Returns null when permission is missing, storage is unmounted, the file is absent or reading
     * throws. A directory at the path is deleted, so the exists check then fails and null is
     * returned.
     */
    private fun getExternalUUID(): String? {
        val context = ImageUtils.application
        var uuid: String? = null
        try {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val file = getExternalUUIDFile() ?: return null
                //make sure file is not directory
                if (file.isDirectory) {
                    file.deleteRecursively()
                }
                if (file.exists()) {
                    uuid = file.readText()
                }
            }
        } catch (e: Exception) {
            // do nothing
        }
        return uuid
    }

    /**
     * The path is <external root>/.ylsdk/uuid. It is null when the storage state is anything other
     * than MEDIA_MOUNTED.
     */
    private fun getExternalUUIDFile(): File? {
        val separator = File.separator
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
            File(
                Environment.getExternalStorageDirectory(),
                separator + UUID_FILE_DIR + separator + UUID_FILE_NAME
            )
        else null
    }

    /**
     * getInternalUUIDFile creates an empty file when none exists, so a first run reads "" rather
     * than null. IO errors here are not caught.
     */
    private fun getInternalUUID(): String? {
        val context = ImageUtils.application
        return getInternalUUIDFile(context).readText()
    }

    /**
     * Guarantees a regular file at filesDir/uuid: it is created if absent, and a directory at that
     * path is replaced by an empty file.
     */
    private fun getInternalUUIDFile(context: Context): File {
        val uuidFile = File(context.filesDir.path + File.separator + UUID_FILE_NAME)
        return if (!uuidFile.exists()) {
            uuidFile.createNewFile()
            uuidFile
        } else if (uuidFile.isDirectory) {
            uuidFile.deleteRecursively()
            uuidFile.createNewFile()
            uuidFile
        } else {
            uuidFile
        }
    }

    /**
     * first is always a parseable UUID, and second is the external copy or null. Example: internal
     * "" is rejected, external is valid, so the internal file is overwritten with the external
     * value and (ext, ext) is returned.
     */
    private fun getUUIDFromFile(): Pair<String, String?> {
        var internalUUID = mInternalUUID ?: getInternalUUID()
        var externalUUID = mExternalUUID ?: getExternalUUID()

        internalUUID?.let {
            if (it.isEmpty() || !checkIsUuid(it)) {
                internalUUID = null
            }
        }
        externalUUID?.let {
            if (it.isEmpty() || !checkIsUuid(it)) {
                externalUUID = null
            }
        }
        when {
            internalUUID != null -> {
                if (externalUUID == null) {
                    // The external side counts as present only if the write succeeded. Otherwise
                    // second stays null.
                    if (saveExternalUUID(internalUUID!!)) {
                        externalUUID = internalUUID
                    }
                }

                return Pair(internalUUID!!, externalUUID)

            }
            externalUUID != null -> {
                // saveInternalUUID always returns true, so its result is not checked.
                saveInternalUUID(externalUUID!!)
                return Pair(externalUUID!!, externalUUID)
            }
            else -> {
                val uuid = generateUUID()
                saveInternalUUID(uuid)
                if (saveExternalUUID(uuid)) {
                    externalUUID = uuid
                }

                return Pair(uuid, externalUUID)
            }
        }

    }

    /**
     * Creates the .ylsdk directory before writing. Returns false on missing permission, unmounted
     * storage or any exception.
     */
    private fun saveExternalUUID(uuid: String): Boolean {
        val context = ImageUtils.application
        return try {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val uuidFile = getExternalUUIDFile() ?: return false
                val parent = uuidFile.parentFile
                if (!parent.exists()) {
                    parent.mkdirs()
                }
                uuidFile.writeText(uuid)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // do nothing
            false
        }
    }

    /**
     * The true result carries no information, because write failures surface as exceptions
     * instead.
     */
    private fun saveInternalUUID(uuid: String): Boolean {
        val context = ImageUtils.application
        val uuidFile = getInternalUUIDFile(context)
        uuidFile.writeText(uuid)
        return true
    }

    fun getUUID(): String {
        return getUUIDPair().first
    }

    /**
     * Synchronized so concurrent first calls cannot each generate and store a different UUID.
     * Non-null cached values let later calls skip rereading those files.
     */
    @Synchronized
    fun getUUIDPair(): Pair<String, String?> {
        val pair = getUUIDFromFile()
        mInternalUUID = pair.first
        mExternalUUID = pair.second

        return pair
    }
}
