package app.format

object ClubSnFormatter {
    /** A number of at most two digits written with two, e.g. 3 -> "03" (a month or a day in a path). */
    fun twoDigits(n: Int): String = if (n < 10) "0$n" else n.toString()
}
