/*
 * Merges a locally saved tab order with the remote tab list, and reads or writes a config string
 * in a file under the app's files directory.
 */
package com.oblevel.sdk.news.utils

import android.content.Context
import com.oblevel.sdk.news.data.bean.TabBean
import java.io.File
import kotlin.text.Charsets

internal object ChannelConfigUtils {

    private const val CONFIG_FILE_NAME = "oblevel_sdk_config"

    /**
     * Inactive remote tabs come first in their remote order. They are followed by the active
     * remote tabs in local order, matched by title. For example, remote [A(inactive), B, C, D]
     * with local [C, B] gives [A, C, B, D]. Local-only titles are dropped.
     */
    fun getResolvedChannelConfig(local: List<TabBean>?, remote: List<TabBean>?): List<TabBean> {
        if (remote.isNullOrEmpty()) return emptyList()
        if (local.isNullOrEmpty()) return remote

        val secondFixedList = remote.filter { it.inactive }
        val secondResolvedList = remote.filter { !it.inactive }

        val firstResolvedList = local.filter { !it.inactive }.mapNotNull { localBean ->
            secondResolvedList.firstOrNull { it.title == localBean.title }
        }.toMutableList()

        // Active remote tabs missing locally are inserted at their remote index.
        secondResolvedList.forEachIndexed { index, tabBean ->
            if (firstResolvedList.none { it.title == tabBean.title }) {
                firstResolvedList.add(index, tabBean)
            }
        }

        return secondFixedList + firstResolvedList
    }

    fun readConfigFromFile(context: Context): String {
        return getConfigFile(context).readText(Charsets.UTF_8)
    }

    fun saveConfigToFile(context: Context, config: String) {
        getConfigFile(context).writeText(config, Charsets.UTF_8)
    }

    /**
     * createNewFile makes sure the file exists, so reading before any save returns an empty
     * string.
     */
    private fun getConfigFile(context: Context): File {
        val filePath = context.filesDir.path + File.separator + CONFIG_FILE_NAME
        return File(filePath).apply { createNewFile() }
    }

}
