package app.json.adapters

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KTypeParameter
import kotlin.reflect.full.memberProperties
import java.io.IOException

/**
 * Rejects null values for non-nullable properties of Kotlin classes.
 */
class KotlinNonNullFactory : TypeAdapterFactory {
    /**
     * Only classes carrying the kotlin.Metadata annotation are wrapped; returning null lets Gson
     * fall through to the next factory.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, type)

        type.rawType.declaredAnnotations.forEach {
            if (it.annotationClass.qualifiedName == "kotlin.Metadata") {
                return KotlinNonNullAdapter(delegate, type)
            }
        }

        return null
    }

    class KotlinNonNullAdapter<T> constructor(
        private val delegate: TypeAdapter<T>,
        private val type: TypeToken<T>
    ) : TypeAdapter<T>() {
        @Throws(IOException::class)
        override fun read(input: JsonReader): T? {
            val result: T? = delegate.read(input)

            // A JSON null yields a null result, which skips the check. Gson fills fields
            // reflectively, so absent keys leave non-nullable properties null.
            result?.let {
                // memberProperties includes inherited properties; the first null one aborts the
                // whole read. A property of a type parameter (the V2 envelope's data) takes its
                // nullability from the argument, so it is not checked here.
                val items = (type.rawType as Class<Any>).kotlin.memberProperties
                for (field in items) {
                    if (!field.returnType.isMarkedNullable && field.returnType.classifier !is KTypeParameter) {
                        if (field.get(it) == null) {
                            throw JsonParseException("Value of non-nullable member [${field.name}] cannot be null")
                        }
                    }
                }
            }

            return result
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: T) {
            delegate.write(out, value)
        }
    }
}
