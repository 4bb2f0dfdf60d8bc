/*
 * Collects file and logging helpers: recursive copy and delete of directory trees, reading a text
 * file into one string, a key=value parser, and JSON conversion of lists. The three log methods
 * are gated by logLevel and share formatMessage, which prefixes the thread name, and all log
 * through DebugLogger under a "PushTracker->" tag. Copy prints and swallows exceptions, while
 * delete and read report failure by returning false or null.
 */
package converters.date

import com.meizu.cloud.pushinternal.DebugLogger
import android.text.TextUtils
import org.json.JSONArray
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException

object FileUtils {

    // 日志级别：>= 1 输出 error，>= 2 输出 debug，>= 3 输出 info
    var logLevel = 0

    /**
     * E.g. on thread "main", formatMessage("n=%d", 3) gives "main|n=3"; a format that doesn't
     * match its args throws from String.format.
     */
    fun formatMessage(format: String, vararg args: Any?): String {
        return Thread.currentThread().name + "|" +
                (String.format(format, *args))
    }

    /**
     * Copies regular files and recurses into subdirectories; the first exception ends the whole
     * copy and is only printed, which can leave a partly copied target.
     */
    fun copyDirectory(sourcePath: String, targetPath: String) {
        try {
            val targetDirectory = File(targetPath)
            targetDirectory.mkdirs()

            val directory = File(sourcePath)
            val file = directory.list()
            for (i in file.indices) {
                // Avoids a doubled separator when sourcePath already ends with one.
                val temp = if (sourcePath.endsWith( File.separator)) {
                    File(sourcePath + file[i])
                } else {
                    File(sourcePath + File.separator.toString() + file[i])
                }
                if (temp.isFile) {
                    val input = FileInputStream(temp)
                    input.use {
                    val output = FileOutputStream(
                        "$targetPath/${
                            temp.name
                        }"
                    )
                    output.use {
                    // Copies through a 5 KB buffer, writing only the len bytes that each read
                    // returned.
                    val b = ByteArray(1024 * 5)
                    var len: Int
                    while (input.read(b).also { len = it } != -1) {
                        output.write(b, 0, len)
                    }
                    output.flush()
                    output.close()
                    input.close()
                    }
                    }
                } else if (temp.isDirectory) {
                    copyDirectory(
                        "$sourcePath/${file[i]}",
                        "$targetPath/${file[i]}"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun debug(tag: String, format: String, vararg args: Any?) {
        if (logLevel >= 2) {
            DebugLogger.d("PushTracker->${tag}", formatMessage(format, *args))
        }
    }

    fun info(tag: String, format: String, vararg args: Any?) {
        if (logLevel >= 3) {
            DebugLogger.i("PushTracker->${tag}", formatMessage(format, *args))
        }
    }

    fun error(tag: String, format: String, vararg args: Any?) {
        if (logLevel >= 1) {
            DebugLogger.e("PushTracker->${tag}", formatMessage(format, *args))
        }
    }


    /**
     * Deletes children depth-first and then the directory itself. It stops at the first failure
     * and returns false, so part of the tree may already be gone. It also returns false for null,
     * empty or "../" paths, and for paths that are not an existing directory.
     */
    fun deleteDirectory(filePath: String?): Boolean {
        //判断 filePath 是否为空 包含 "../" 退出 删除失败
        if(filePath == null || TextUtils.isEmpty(filePath) || filePath.contains("../")) return false
        var pathName = filePath
        var flag = true
        if (!pathName.endsWith(File.separator)) {
            pathName = pathName + File.separator
        }
        val dirFile = File(pathName)
        if (dirFile.exists() && dirFile.isDirectory) {
            val files = dirFile.listFiles()

            for (i in files.indices) {
                val isFile = files[i].isFile
                val absolutePath = files[i].absolutePath

                if (isFile) {
                    val itFile = File(absolutePath)
                    //判断 absolutePath 是否为空 包含 "../" 退出 删除失败
                    if(TextUtils.isEmpty(absolutePath) || absolutePath.contains("../")) return false

                    //判断文件是否存在 且为文件 就删除
                    if (itFile.isFile && itFile.exists()) {
                        flag = File(absolutePath).delete()
                    } else {
                        flag = false
                    }
                    if (!flag) {
                        break
                    }
                } else {
                    // Anything that is not a regular file goes through the recursive call, which
                    // returns false for non-directories.
                    flag = deleteDirectory(absolutePath)
                    if (!flag) {
                        break
                    }
                }
            }
            return if (!flag) {
                false
            } else {
                // The directory is removed only after every child succeeded, because File.delete
                // fails on a non-empty directory.
                dirFile.delete()
            }
        } else {
            return false
        }
    }

    /**
     * Returns the text after the first "=" with quotes removed: name="abc" gives abc. Text after a
     * second "=" is lost ("a=b=c" gives "b"). "key" and "key=" give null, because trailing empty
     * parts are dropped.
     */
    fun parseValue(str: String): String? {
        val temp = str.split("=").dropLastWhile { it.isEmpty() }
        var value: String? = null
        if (temp.size > 1) {
            value = temp[1]
            if (value.contains("\"")) {
                value = value.replace("\"", "")
            }
        }
        return value
    }

    fun readFile(filePath: String): String? {
        val file = File(filePath)
        if (!file.exists()) return null
        val buffReader: BufferedReader = try {
            BufferedReader(
                FileReader(
                    file
                )
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
        //保存读取到的一行内容
        var line: String?
        //创建一个StringBuilder对象，保存文件内容
        val builder = StringBuilder()
        //循环读取文件的每一行内容
        try {
            // Line breaks are dropped and lines are joined directly. A read error returns null.
            while ((buffReader.readLine().also { line = it }) != null) {
                //将读取的一行内容追加到builder对象中
                builder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // Close runs after both success and read failure; a close error is printed but doesn't
            // change the result.
            try {
                buffReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return builder.toString()
    }

    /**
     * E.g. listOf("a", "b") gives ["a","b"]; if JSONArray construction throws, the result is an
     * empty string.
     */
    fun listToJson(list:List<*>):String{
        val json =
            try {
                JSONArray(list)
            }catch (e:Exception){
                null
            }
        return json?.toString()?:""
    }

    /**
     * Returns an empty list for invalid JSON or when any element is not a String; e.g. "[1]" fails
     * the cast, so nothing is returned rather than a partial list.
     */
    fun jsonToList(value: String): List<String> {
        val json = try {
                JSONArray(value)
            }catch (e:Exception){
            null
        }
        return  json?.let { array ->
            try {
                (0 until array.length()).map {
                    array.get(it) as String
                }
            }catch (e:Exception){
               return@let emptyList()
            }
        } ?: emptyList()
    }

}
