package com.oblevel.sdk.news.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** Writes an enum constant as its text value (HasValue) and reads it back by that value. */
class EnumByValueAdapter : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        enumAdapter(type) { reader -> reader.nextString() }
}

/** Writes an enum constant as its number value (HasValue) and reads it back by that value. */
class EnumByNumberValueAdapter : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        enumAdapter(type) { reader -> reader.nextInt() }
}

private fun <T> enumAdapter(type: TypeToken<T>, read: (JsonReader) -> Any): TypeAdapter<T>? {
    val constants = type.rawType.enumConstants ?: return null
    return object : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T?) {
            when (val v = (value as HasValue<*>?)?.value) {
                null -> out.nullValue()
                is Number -> out.value(v)
                else -> out.value(v.toString())
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun read(reader: JsonReader): T? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val v = read(reader)
            return constants.firstOrNull { (it as HasValue<*>).value == v } as T?
        }
    }
}
