/*
 * Converts objects to and from JSON through one shared Gson, in which objectAdapter replaces the
 * reading of Map<String, Any?>. The adapter walks the token stream recursively. Nested arrays
 * become ArrayList, and nested objects become LinkedTreeMap in source key order. Strings and
 * numbers both come back as String, so 1 reads as "1" rather than a Double. toMapViaJson and
 * toExposedMap serialize an object and parse the text back with that same map type. toExposedMap
 * keeps only fields marked with Expose.
 */
package com.frame.basic.base.ktx

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

val objectAdapter = object : TypeAdapter<Any?>() {
    private val delegate = Gson().getAdapter(Any::class.java)

    override fun read(read: JsonReader): Any? {
        return when (read.peek()) {
            JsonToken.BEGIN_ARRAY -> ArrayList<Any?>().apply {
                read.beginArray()
                while (read.hasNext()) add(read(read))
                read.endArray()
            }

            JsonToken.BEGIN_OBJECT -> LinkedTreeMap<String, Any?>().apply {
                read.beginObject()
                while (read.hasNext()) put(read.nextName(), read(read))
                read.endObject()
            }

            // Reading numbers as text keeps their exact digits: for example, 10000000000 stays
            // "10000000000" instead of becoming 1.0E10.
            JsonToken.STRING, JsonToken.NUMBER -> read.nextString()
            JsonToken.BOOLEAN -> read.nextBoolean()
            JsonToken.NULL -> null.also { read.nextNull() }
            else -> throw IllegalStateException()
        }
    }

    // Writing goes to Gson's default Object adapter, so only parsing behaves differently.
    override fun write(out: JsonWriter, value: Any?) = delegate.write(out, value)
}
val gson = GsonBuilder()
    .registerTypeAdapter(object : TypeToken<Map<String, Any?>>() {}.type, objectAdapter)
    .create()

fun Any.toJsonString(): String = gson.toJson(this)

fun <T : Any> String.fromJsonClass(type: Class<T>): T = gson.fromJson(this, type)
fun<T : Any> String.fromJsonType(type: Type): T = gson.fromJson(this, type)

inline fun Any.toExposedMap(): Map<String, Any?> {
    val onlyExpose = gson.fromJson<Map<String, Any?>>(
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this),
        getMapType()
    )
    return onlyExpose
}

@PublishedApi
internal inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

@PublishedApi
internal fun getMapType():Type =object : TypeToken<Map<String,Any?>>() {}.type

inline fun Any.toMapViaJson(): Map<String, Any?> {
    return gson.fromJson(gson.toJson(this),getMapType() ) as Map<String, Any?>
}
