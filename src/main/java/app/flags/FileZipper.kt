/*
 * Writes files and directory trees into a ZipOutputStream that the caller supplies, through the
 * companion's addToZip. addToZip calls itself for each directory and copies each regular file as
 * one entry. The stream is never finished or closed here, so the caller must do that after its
 * last call.
 */
package app.flags

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@Suppress("BlockingMethodInNonBlockingContext")
class FileZipper {

    var bytes: ByteArray? = null

    companion object ZipHelper {

        // Directories are walked recursively; entry names carry the parent folder path.
        fun addToZip(srcFile: File, zipPath: String?, zip: ZipOutputStream?) {

            var filein: FileInputStream? = null

            try {
                if (srcFile.isDirectory) {

                    // listFiles returns null when the directory can't be read, and that subtree is
                    // then skipped without notice; an empty directory adds no entry at all.
                    val files = srcFile.listFiles() ?: return

                    for (file in files) {
                        // With zipPath "" and a folder logs holding a.txt, the child call gets
                        // "logs/", giving the entry "logs/a.txt".
                        addToZip(file, zipPath + srcFile.name + "/", zip)
                    }
                } else {
                    val data = ByteArray(4096)
                    filein = FileInputStream(srcFile)
                    // zip must not be null here; a null stream throws NullPointerException, which
                    // the IOException catch does not handle.
                    zip!!.putNextEntry(ZipEntry(zipPath + srcFile.name))
                    var count = filein.read(data)
                    while (count != -1) {
                        zip.write(data, 0, count)
                        count = filein.read(data)
                    }
                    zip.closeEntry()
                }
            } catch (e: IOException) {
                // I/O errors are only printed, so the caller gets no sign that an entry is missing
                // or partial.
                e.printStackTrace()
            } finally {
                try {
                    filein?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
