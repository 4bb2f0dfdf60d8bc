package app.util

import com.zhy.qianyan.R

/** A diary's weather code (0 to 22) to its icon; any other code, e.g. 99 (no weather), has none. */
object IconResolver {
    private val weatherIcons = intArrayOf(
        R.mipmap.ic_weather_0, R.mipmap.ic_weather_1, R.mipmap.ic_weather_2, R.mipmap.ic_weather_3,
        R.mipmap.ic_weather_4, R.mipmap.ic_weather_5, R.mipmap.ic_weather_6, R.mipmap.ic_weather_7,
        R.mipmap.ic_weather_8, R.mipmap.ic_weather_9, R.mipmap.ic_weather_10, R.mipmap.ic_weather_11,
        R.mipmap.ic_weather_12, R.mipmap.ic_weather_13, R.mipmap.ic_weather_14, R.mipmap.ic_weather_15,
        R.mipmap.ic_weather_16, R.mipmap.ic_weather_17, R.mipmap.ic_weather_18, R.mipmap.ic_weather_19,
        R.mipmap.ic_weather_20, R.mipmap.ic_weather_21, R.mipmap.ic_weather_22
    )

    @JvmStatic
    fun resolve(code: Int?): Int? = weatherIcons.getOrNull(code ?: -1)
}
