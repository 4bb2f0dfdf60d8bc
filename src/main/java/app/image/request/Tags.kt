package app.image.request

/**
 * Stores a map of marker classes to hold metadata associated with a request.
 *
 * @param tags The map of marker classes to metadata.
 */
data class Tags(val tags: Map<Class<*>, Any>) {

    companion object {
        /**
         * Shared instance holding an empty map. Data class equality compares map contents.
         */
        val EMPTY = Tags(emptyMap())
    }
}
