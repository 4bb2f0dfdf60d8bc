/*
 * Declares a paired add and remove method for v0.a_2 listeners parameterised by Int.
 */
package m0

interface e_2 {
    fun addOnTrimMemoryListener(listener: v0.a_2<Int>)

    fun removeOnTrimMemoryListener(listener: v0.a_2<Int>)
}
