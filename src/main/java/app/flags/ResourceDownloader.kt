/*
 * Fetches a zip named by resourceName into targetDir, then unpacks it into a folder named after
 * the resource, running both steps on the IO dispatcher. It returns true only when targetDir is
 * given, the FileUtils step returns true, and every entry is copied without an exception.
 */
package app.flags

import app.files.FileUtils
import app.paths.getFileName
import app.paths.getFolderName
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ResourceDownloader {
    // 下载资源压缩包并解压到目标目录
    suspend fun downloadResource(resourceName: String, targetDir: File?): Boolean = coroutineScope {
        targetDir ?: return@coroutineScope false

        val zipFileName = getFileName(resourceName)
        val zipFilePath = "$targetDir/$zipFileName"

        // 使用 IO 调度器执行文件下载
        val isDownloaded = withContext(Dispatchers.IO) {
            FileUtils.compareFiles(resourceName, zipFilePath)
        }

        if (!isDownloaded) return@coroutineScope false

        // A 2048-byte buffer is reused for every entry's copy.
        val fileZipper = FileZipper().apply { bytes = ByteArray(2048) }

        // 使用 IO 调度器执行解压
        val unzipResult = withContext(Dispatchers.IO) {
            val destDirPath = "$targetDir/${getFolderName(resourceName)}/"
            val buffer = fileZipper.bytes!!
            val zipFile = try {
                ZipFile(zipFilePath)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
            var input: InputStream? = null
            var output: FileOutputStream? = null
            try {
                // The trailing separator stops a sibling such as res2 from passing the prefix test
                // for res. An entry named ../x resolves outside the folder and is skipped.
                val destDirCanonical = File(destDirPath).canonicalPath + File.separator
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val file = File(destDirPath + entry.name)
                    // 跳过解压后会落在目标目录之外的条目
                    if (!file.canonicalPath.startsWith(destDirCanonical)) {
                        continue
                    }
                    if (entry.isDirectory) {
                        file.mkdirs()
                        continue
                    }
                    val parentFile = file.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    input = zipFile.getInputStream(entry)
                    output = FileOutputStream(file)
                    while (true) {
                        val read = input.read(buffer)
                        // read returns -1 at the end of the stream; zero is also treated as the
                        // end.
                        if (read <= 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    input.close()
                    output.close()
                }
            } catch (e: Exception) {
                // Any failure stops extraction and returns false; entries already written stay on
                // disk.
                return@withContext false
            } finally {
                // The last entry's streams may already be closed; closing them again only matters
                // when an exception interrupted a copy.
                try {
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    zipFile.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            true
        }

        unzipResult
    }
}
