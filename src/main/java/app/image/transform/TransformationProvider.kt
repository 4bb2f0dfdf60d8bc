/*
 * Lets an implementer expose one TransformationSpec through a read-only property.
 */
package app.image.transform

interface TransformationProvider {
    val transformation: TransformationSpec
}
