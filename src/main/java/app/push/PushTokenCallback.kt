/*
 * Receives the Umeng push registration result: success stores the device token in PushState, and
 * failure is only logged with the two strings it gets. The companion adds a standalone helper that
 * reads a whole file as UTF-8 text.
 */
package app.push

import android.util.Log
import com.umeng.message.api.UPushRegisterCallback
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class PushTokenCallback : UPushRegisterCallback {
    override fun onSuccess(token: String) {
        Log.e("Umeng", "注册成功：deviceToken：-------->  $token")
        PushState.deviceToken = token
    }


    override fun onFailure(s: String, s1: String) {
        Log.e("Umeng", "注册失败：-------->  " + "s:" + s + ",s1:" + s1)
    }

    companion object {
        /**
         * 读取文件内容为字符串
         * @param filePath 文件路径
         */
        fun readFile(filePath: String?, fname: String?): String? {
            // Returns null when the file does not exist or cannot be read. Lines are joined with no separator,
            // so a file holding "a\nb" yields "ab".
            val sb = StringBuilder()
            var br: BufferedReader? = null
            try {
                // A null fname makes this constructor throw NullPointerException, which is not an
                // IOException and so leaves the method; a null filePath resolves fname on its own.
                val file = File(filePath, fname)
                if (file.exists()) {
                    br = BufferedReader(
                        InputStreamReader(
                            FileInputStream(file), "UTF-8"
                        )
                    )
                    var data: String?
                    while (br.readLine().also { data = it } != null) {
                        sb.append(data)
                    }
                } else {
                    return null
                }
            } catch (e: IOException) {
                return null
            } finally {
                // Runs after the early returns too; errors from close are swallowed so they never
                // replace the result.
                if (br != null) {
                    try {
                        br.close()
                    } catch (_: Throwable) {
                    }
                }
            }
            // An existing empty file gives an empty string rather than null.
            return sb.toString()
        }
    }
}
