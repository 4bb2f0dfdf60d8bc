/*
 * Hands back the given listener as an untyped owner on each call.
 */
package app.update

internal class OwnerLookup(private val owner: AttachmentProgressListener) : () -> Any {
    override fun invoke(): Any = owner
}
