/*
 * Installs as a thread's uncaught-exception handler and turns a crash into a text report on disk
 * before ending the process. It first gathers the app's version name and code, the SDK level and
 * every declared static field of Build into one map. It then writes the stack trace of the
 * throwable, followed by each cause in its chain, into a string. The map lines, a timestamp and
 * that trace are saved to a per-second file under the app's external "crash_log" directory, and
 * the process is killed.
 */
package app.flags

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import com.zhy.qianyan.QianyanApplication
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class CrashHandler(private val ctx: QianyanApplication) : UncaughtExceptionHandler {

    @Suppress("unused")
    private val defaultHandler by lazy { Thread.getDefaultUncaughtExceptionHandler() }

    override fun uncaughtException(t: Thread, e: Throwable) {
        e.printStackTrace()

        e.printStackTrace()
        // A HashMap, so the key=value lines in the report come out in no fixed order.
        val infos = HashMap<String, String?>()

        try {
            val pm: PackageManager = ctx.packageManager

            // If this lookup throws, the catch below leaves all three keys out, including
            // systemVersion, since it is set later in the same try.
            @SuppressLint("WrongConstant") val pi = pm.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)

            if (pi != null) {
                val versionName: String? = pi.versionName
                val versionCode: String = pi.versionCode.toString()

                infos["versionName"] = versionName
                infos["versionCode"] = versionCode
            }

            infos["systemVersion"] = Build.VERSION.SDK_INT.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fields: Array<Field> = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.isAccessible = true
                // Static fields are read with a null receiver; the per-field catch keeps one
                // failing field from stopping the rest.
                infos[field.name] = field[null].toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val sb = StringBuilder()
        for (it in infos) {
            sb.append(it.key).append("=").append(it.value).append("\n")
        }

        // 通过打印流。把输出的内容转换为字符串
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        e.printStackTrace(pw)

        // e's trace already ends with its "Caused by" sections, so each cause also appears a
        // second time here as its own full trace.
        var cause: Throwable? = e.cause
        while (cause != null) {
            cause.printStackTrace(pw)
            cause = cause.cause
        }

        pw.close()
        val result: String = writer.toString()

        val time: Long = Date().time
        // The pattern has no colons, so the result can go straight into the file name below.
        val format = SimpleDateFormat("yyyy-MM-dd-HH_mm_ss", Locale.CHINA)
        val calendar: String = format.format(Date(time))
        sb.append(calendar).append("\n").append(result)

        // The name is unique only to the second; two crashes in the same second share one file and
        // the later write replaces it.
        val path_crash = "${ctx.getExternalFilesDir("crash_log")}/log_crash_$calendar.txt"

        val crashFile = File(path_crash)
        if (!crashFile.exists()) {
            crashFile.createNewFile()
        }

        FileOutputStream(crashFile).use { fos ->
            fos.write(sb.toString().toByteArray())
        }

        // Ends the process right after the write, so no other handler runs for this crash.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: CrashHandler? = null
    }
}
