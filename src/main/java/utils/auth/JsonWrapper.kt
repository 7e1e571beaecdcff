/*
 * Wraps a Gson JsonObject without allocation, and the String constructor requires the text to
 * parse to an object. getString throws when the key is missing or its value isn't a primitive.
 */
package utils.auth

import com.google.gson.JsonObject

@JvmInline
value class JsonWrapper(val jsonObject: JsonObject) {

    constructor(json: String) : this(com.google.gson.JsonParser.parseString(json).asJsonObject)

    fun putString(key: String, value: String) = this.apply { jsonObject.addProperty(key, value) }

    fun getString(key: String): String = jsonObject[key].asString

    fun keys(): Iterator<String> = jsonObject.keySet().iterator()

    override fun toString(): String {
        return jsonObject.toString()
    }
}
