/*
 * Gson factory that wraps the next adapter for every requested type and steps in only when a JSON
 * object is read. The object is first parsed into a tree. An empty object becomes an empty list or
 * null. A non-empty one is replayed to the wrapped adapter. Writing and all other tokens pass
 * straight through.
 */
package app.json.adapters

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Reads an empty JSON object as an empty list for list types and as null for other types.
 */
class EmptyObjectAsListFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // getDelegateAdapter skips this factory, so the wrapped adapter is the next one for the
        // type and wrapping cannot recurse.
        val delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, type)

        return EmptyObjectAsListAdapter(delegate, gson, type)
    }

    class EmptyObjectAsListAdapter<T>(
        private val delegate: TypeAdapter<T>,
        private val gson: Gson,
        private val type: TypeToken<T>
    ) : TypeAdapter<T>() {
        override fun read(reader: JsonReader): T? {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                val jsonElement = gson.getAdapter(JsonElement::class.java).read(reader)

                if (jsonElement is JsonObject) {
                    return if (jsonElement.entrySet().isEmpty()) {
                        // MutableList maps to java.util.List here, so only that exact raw type
                        // matches; ArrayList or Set fields get null instead.
                        if (type.rawType == MutableList::class.java) {
                            emptyList<Any>() as T?
                        } else {
                            null
                        }
                    } else {
                        try {
                            // The stream has already consumed the object, so the tree is fed back
                            // through a JsonTreeReader.
                            delegate.read(JsonTreeReader(jsonElement))
                        } catch (e: IOException) {
                            throw JsonIOException(e)
                        }
                    }
                } else {
                    throw IllegalStateException("Not a JSON Object: $jsonElement")
                }
            }

            // Arrays, primitives and nulls are read directly, without building a tree.
            return delegate.read(reader)
        }

        override fun write(out: JsonWriter, value: T) {
            delegate.write(out, value)
        }
    }
}
