@file:JvmName("AndroidUtilsKt")

package app.database.util

import android.app.Activity
import android.database.Cursor
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.window.DeviceInfo
import app.ui.window.SystemUiHelper
import java.io.File
import java.io.FileInputStream
import java.util.Properties
import java.util.TreeMap
import java.util.regex.Pattern

/**
 * Reads from the cursor's current position to its end and does not close it. Rows go into a set,
 * so identical rows collapse into one, and the result is sorted by ForeignKeyRow's own ordering.
 */
fun readForeignKeys(cursor: Cursor): List<TableSchema.ForeignKeyRow> {
    val idIndex = cursor.getColumnIndex("id")
    val seqIndex = cursor.getColumnIndex("seq")
    val fromIndex = cursor.getColumnIndex("from")
    val toIndex = cursor.getColumnIndex("to")

    return buildSet {
        while (cursor.moveToNext()) {
            val id = cursor.getInt(idIndex)
            val seq = cursor.getInt(seqIndex)
            val from = cursor.getString(fromIndex)
            val to = cursor.getString(toIndex)
            add(
                TableSchema.ForeignKeyRow(
                    id = id,
                    seq = seq,
                    from = from,
                    to = to
                )
            )
        }
    }.sorted()
}

fun readIndexInfo(connection: SupportSQLiteDatabase, tableName: String, unique: Boolean): TableSchema.IndexInfo? {
    connection.query("PRAGMA index_xinfo(`$tableName`)").use { cursor ->
        val seqnoIndex = cursor.getColumnIndex("seqno")
        val cidIndex = cursor.getColumnIndex("cid")
        val nameIndex = cursor.getColumnIndex("name")
        val descIndex = cursor.getColumnIndex("desc")
        if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
            return null
        }
        // TreeMaps keyed by seqno keep columns and orders in key order whatever the row order;
        // e.g. rows seqno 1→b, 0→a give [a, b].
        val columns = TreeMap<Int, String>()
        val orders = TreeMap<Int, String>()
        while (cursor.moveToNext()) {
            val cid = cursor.getInt(cidIndex)
            // index_xinfo reports cid -1 for the rowid and -2 for expressions; only real table
            // columns are kept.
            if (cid < 0) {
                continue
            }
            val seqno = cursor.getInt(seqnoIndex)
            val columnName = cursor.getString(nameIndex)
            val order = if (cursor.getInt(descIndex) > 0) "DESC" else "ASC"
            columns[seqno] = columnName
            orders[seqno] = order
        }
        val columnsList = columns.values.toList()
        val ordersList = orders.values.toList()
        return TableSchema.IndexInfo(tableName, unique, columnsList, ordersList)
    }
}

/**
 * Below API 23 nothing is changed; at 23 and above detectRomType can only return 1, 2 or 3 here.
 */
fun Activity.setStatusBarDarkMode(darkmode: Boolean, useSystemUi: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        when (detectRomType(Build.DISPLAY)) {
            1 -> setMiuiStatusBarDarkMode(darkmode)
            2 -> setFlymeStatusBarDarkIcon(darkmode, useSystemUi)
            3 -> SystemUiHelper.applySystemUiVisibility(this, darkmode, useSystemUi)
        }
    }
}

private fun Activity.setFlymeStatusBarDarkIcon(darkmode: Boolean, useSystemUi: Boolean) {
    // Above API 23 Flyme uses the standard path; on API 23 exactly it sets Meizu's private
    // dark-icon bit in meizuFlags through reflection.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        SystemUiHelper.applySystemUiVisibility(this, darkmode, useSystemUi)
    } else {
        val window = this.window ?: return
        runCatching {
            val params = window.attributes
            val darkIconField = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val f = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkIconField.isAccessible = true
            f.isAccessible = true
            val value = darkIconField.getInt(null)
            val i = f.getInt(params)
            // Setting ORs the flag bit in, and clearing ANDs with its complement, so other
            // meizuFlags bits are kept.
            f.setInt(params, if (darkmode) i or value else i and value.inv())
            window.attributes = params
        }
    }
}

/**
 * Calls MIUI's setExtraFlags(value, mask) with the dark-mode flag as the mask, so only that bit is
 * set or cleared.
 */
private fun Activity.setMiuiStatusBarDarkMode(darkmode: Boolean) {
    val window = window ?: return
    runCatching {
        val clazz = window.javaClass
        val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
        val darkModeFlag = field.getInt(layoutParams)
        val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        if (darkmode) {
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag) // 状态栏黑色字体
        } else {
            extraFlagField.invoke(window, 0, darkModeFlag) // 清除黑色字体
        }
        // The decor view flags are assigned outright, not merged, so any systemUiVisibility bits
        // set earlier are replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && DeviceInfo.supportsLightStatusBar()) {
            if (darkmode) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}

// 1 = MIUI, 2 = Flyme, 3 = Android's own light status bar, 4 = none
private fun detectRomType(display: String?): Int {
    if (!TextUtils.isEmpty(display)) {
        //flyme 4.0+
        if (display!!.contains("Flyme")) {
            val ds3 = display.split(" ").toTypedArray()
            for (item in ds3) {
                if (Pattern.compile("^[4-9]\\.(\\d+\\.)+\\S*").matcher(item).matches()) {
                    return 2
                }
            }
        }
    }
    // The MIUI check runs only when light status bar support is missing. It reads
    // ro.miui.ui.version.code from build.prop under the system root directory.
    if (!DeviceInfo.supportsLightStatusBar()) {
        try {
            val prop = Properties()
            FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { prop.load(it) }
            val ver: String? = prop.getProperty("ro.miui.ui.version.code", null);
            // Elvis binds tighter than >=, so a missing property counts as 0; a value that can't
            // be parsed throws, is ignored, and the API-level result follows.
            if (ver?.toInt() ?: 0 >= 4) {
                return 1;
            }
        } catch (ignored: Throwable) {
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            3
        } else {
            4
        }
    }
    // Devices with light status bar support skip the MIUI and API checks and always get 3.
    return 3;
}
