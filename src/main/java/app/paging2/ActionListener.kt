/*
 * Callback for a confirm action; both arguments have defaults, title null and flag true.
 */
package app.paging2

interface ActionListener {
    fun onConfirm(title: String? = null, isDefaultSelected: Boolean = true)
}
