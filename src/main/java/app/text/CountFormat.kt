package app.text

import java.util.Locale

/** A count as the talk lists show it: from 10000 on in ten-thousands with one decimal (12345 gives "1.2万"), else as it is. */
fun Int.formatCount(): String = if (this >= 10000) String.format(Locale.ROOT, "%.1f万", this / 10000f) else toString()

/** Two digits, zero-padded: 5 gives "05". */
fun Int.toTwoDigits(): String = String.format(Locale.ROOT, "%02d", this)
