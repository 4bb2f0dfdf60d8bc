/*
 * Renders a function's JVM descriptor string: an optional name, the mapped parameter types in
 * parentheses, and an optional return type. renderSignature reads two flag bits, ASM_TYPE for the
 * return type and NAME for the name, and maps each type through TypeMapper with the default mode.
 * getJvmDescriptor filters out callables it cannot describe and passes the class and the fully
 * rendered string to ClubServiceHolder.signature.
 */
package app.signature

import app.descriptor.TypeMapper
import app.descriptor.isInlineClassErasedToUnit
import app.builtins.BuiltInsTypes
import app.builtins.StandardNames
import app.typemap.TypeMappingMode
import app.util.DescriptorUtils
import app.typeresolve.CallableDescriptor
import app.typeresolve.ClassDescriptor
import app.typeresolve.ClubHotViewModel
import app.typeresolve.ConstructorDescriptor
import app.typeresolve.FragmentViewModelLazy
import app.typeresolve.FunctionDescriptor

// Builds a JVM method descriptor; the flags select the return type and the name.
fun renderSignature(
    function: FunctionDescriptor,
    typeMappingFlags: Int,
): String {
    // Example: flags of 2 give only the name and parameter list with no return type; ALL, which is
    // 3, gives both.
    val returnType = typeMappingFlags and ASM_TYPE == ASM_TYPE
    val includeName = typeMappingFlags and NAME == NAME
    return buildString {
        if (includeName) {
            // Constructors use the JVM name <init> and, below, always return V.
            val name = if (function is ConstructorDescriptor) "<init>" else function.name.asString()
            append(name)
        }
        append('(')
        // An extension receiver is written as the first parameter, before the value parameters.
        function.extensionReceiverParameter?.type?.let { rt ->
            append(TypeMapper.mapType(rt, JvmTypeFactory.instance, TypeMappingMode.DEFAULT))
        }
        function.valueParameters.forEach {
            append(TypeMapper.mapType(it.type, JvmTypeFactory.instance, TypeMappingMode.DEFAULT))
        }
        append(')')

        if (returnType) {
            if (function is ConstructorDescriptor) {
                append("V")
            } else {
                // Throws if a non-constructor has no return type.
                val binaryReturnType = function.returnType!!
                if (BuiltInsTypes.isConstructedFrom(binaryReturnType, StandardNames.FqNames.unit)) {
                    // A unit return is written as "V" unless the type or the descriptor kind needs it mapped.
                    if (binaryReturnType.isInlineClassErasedToUnit() || (function is ClubHotViewModel)) {
                        append(TypeMapper.mapType(binaryReturnType, JvmTypeFactory.instance, TypeMappingMode.DEFAULT))
                    } else {
                        append("V")
                    }
                } else {
                    append(TypeMapper.mapType(binaryReturnType, JvmTypeFactory.instance, TypeMappingMode.DEFAULT))
                }
            }
        }
    }
}

internal const val ASM_TYPE = 0x1
internal const val NAME = 0x2
internal const val ALL = NAME or ASM_TYPE

fun CallableDescriptor.getJvmDescriptor() : String? {
    // Returns null for local callables, callables not declared directly in a class, classes with
    // special names, and originals that are not FragmentViewModelLazy.
    if (DescriptorUtils.isLocal(this)) return null
    val classDescriptor = containingDeclaration as? ClassDescriptor ?: return null
    if (classDescriptor.name.isSpecial) return null

    val fn = original as? FragmentViewModelLazy ?: return null
    return ClubServiceHolder.signature(classDescriptor, renderSignature(fn, ALL))
}
