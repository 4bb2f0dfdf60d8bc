package app.flags

/** The two end colours of a slider; a position between them blends the two. */
data class ColorRange(val startColor: Int, val endColor: Int)
