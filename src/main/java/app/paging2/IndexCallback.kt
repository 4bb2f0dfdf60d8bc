/*
 * Callback that receives a position when it changes.
 */
package app.paging2

interface IndexCallback {
    fun onPositionChanged(position: Int)
}
