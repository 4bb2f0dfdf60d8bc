package app.util

/**
 * A diary's weather code (0 to 22) to its icon, R.mipmap.ic_weather_0 to ic_weather_22 by their pinned ids;
 * any other code, e.g. 99 (no weather), has none.
 */
object IconResolver {
    private val weatherIcons = intArrayOf(
        2131689675, 2131689676, 2131689687, 2131689691, 2131689692, 2131689693,
        2131689694, 2131689695, 2131689696, 2131689697, 2131689677, 2131689678,
        2131689679, 2131689680, 2131689681, 2131689682, 2131689683, 2131689684,
        2131689685, 2131689686, 2131689688, 2131689689, 2131689690
    )

    @JvmStatic
    fun resolve(code: Int?): Int? = weatherIcons.getOrNull(code ?: -1)
}
