/*
 * Builds a supertype list from field b cast to FunctionClassDescriptor. Its g value selects a
 * one-element list from Qb.e_2.a_2.a with false or true, or an empty list for any other value.
 */
package app.functiontypes

import org.jetbrains.kotlin.builtins.functions.FunctionClassDescriptor

internal class FunctionSupertypesDescriptor(
    storageManager: Hc.o_2, classDescriptor: Vb.b_2?
) : Bc.g_2(storageManager, classDescriptor) {
    override fun h(): List<Sb.w_2> {
        // The cast throws ClassCastException if b holds any other type.
        val descriptor: FunctionClassDescriptor = b as FunctionClassDescriptor
        return if (descriptor.g == Qb.f_2.a_2.c) {
            listOf(
                Qb.e_2.a_2.a(descriptor, false)
            )
        } else if (descriptor.g == Qb.f_2.d_2.c) {
            listOf(
                Qb.e_2.a_2.a(descriptor, true)
            )
        } else {
            emptyList()
        }
    }
}
