/*
 * Process-wide integer counter held in a singleton, starting at zero.
 */
package app.util

object GlobalState {
    var counter = 0
}
