/*
 * Pairs an optional numeric error code with a message for display.
 */
package app.login

data class ShowErrorObject(
    @JvmField val code: Int?, val msg: String
) {
    override fun toString(): String {
        return "ShowErrorObject(code=$code, msg=$msg)"
    }
}
