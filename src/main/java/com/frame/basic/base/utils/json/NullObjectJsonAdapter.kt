/*
 * Removes JSON nulls from the incoming tree and then parses what is left with a separate default
 * Gson. removeNulls walks arrays and objects depth-first and changes the given tree in place, and
 * deserialize always calls it before fromJson, so null members and null array items never reach
 * the target type.
 */
package com.frame.basic.base.utils.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class NullObjectJsonAdapter : JsonDeserializer<Any> {
    /**
     * A plain Gson with no custom adapters, built on the first deserialize call and reused after
     * that.
     */
    private val gsonLazy = lazy { GsonBuilder().create() }
    private val gson: Gson get() = gsonLazy.value

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Any {
        removeNulls(json)
        return gson.fromJson(json, typeOfT)
    }

    private fun removeNulls(json: JsonElement) {
        if (json.isJsonArray) {
            val array = json.asJsonArray
            // Null items are collected first and removed after the loop, because removing them
            // while iterating the array would break the iteration.
            val queue = ArrayList<JsonElement>()
            for (obj in array) {
                if (obj.isJsonNull) {
                    queue.add(obj)
                } else {
                    removeNulls(obj)
                }
            }
            for (element in queue) {
                array.remove(element)
            }
            return
        }
        if (json.isJsonObject) {
            val obj = json.asJsonObject
            val queue = ArrayList<String>()
            for ((key, value) in obj.entrySet()) {
                if (value.isJsonNull) {
                    queue.add(key)
                } else {
                    removeNulls(value)
                }
            }
            for (key in queue) {
                obj.remove(key)
            }
        }
    }
}
