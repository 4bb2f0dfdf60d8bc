package app.card

/**
 * One card of the VIP privileges grid: its drawable and its title and subtitle string ids.
 */
data class InfoCardData(val iconRes: Int, val title: Int, val subtitle: Int)
