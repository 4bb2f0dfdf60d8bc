package app.signing

import com.google.gson.Gson

private val requestGson = Gson()

/**
 * A request object as the query map a GET endpoint takes: each field under its JSON name, its
 * value as text; null fields are left out.
 */
fun Any.toMap(): HashMap<String, String> {
    val map = HashMap<String, String>()
    for ((key, value) in requestGson.toJsonTree(this).asJsonObject.entrySet()) {
        if (!value.isJsonNull) {
            map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
    }
    return map
}
