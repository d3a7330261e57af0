// Stand-in for the kodable JSON codec library, written from this project's callers: streaming JSON reader
// over Gson's tokenizer.
package pro.horovodovodo4ka.kodable.core.json

import com.google.gson.JsonParser
import com.google.gson.stream.JsonToken
import pro.horovodovodo4ka.kodable.core.types.KodableException
import java.io.Reader
import java.io.StringReader
import com.google.gson.stream.JsonReader as GsonReader

class JsonReader(source: Reader) {

    constructor(json: String) : this(StringReader(json))

    private val gson = GsonReader(source)

    private inline fun <R> guard(action: GsonReader.() -> R): R = try {
        gson.action()
    } catch (e: KodableException) {
        throw e
    } catch (e: Exception) {
        throw KodableException("${e.message} at ${gson.path}", e)
    }

    fun nextType(): JsonEntity = when (guard { peek() }) {
        JsonToken.BEGIN_OBJECT -> JsonEntity.`object`
        JsonToken.BEGIN_ARRAY -> JsonEntity.array
        JsonToken.STRING -> JsonEntity.string
        JsonToken.NUMBER -> JsonEntity.number
        JsonToken.BOOLEAN -> JsonEntity.boolean
        JsonToken.NULL -> JsonEntity.`null`
        else -> JsonEntity.end
    }

    fun skipValue() = guard { skipValue() }

    fun readString(): String = guard { nextString() }

    fun readBoolean(): Boolean = guard { nextBoolean() }

    fun readInt(): Int = guard { nextInt() }

    fun readLong(): Long = guard { nextLong() }

    fun readDouble(): Double = guard { nextDouble() }

    fun readFloat(): Float = readDouble().toFloat()

    /** A JSON number (not a quoted one) as Int, Long or Double, whichever holds it. */
    fun readNumber(): Number {
        if (nextType() != JsonEntity.number) throw KodableException("Expected a number at ${gson.path}", null)
        val text = readString()
        return text.toIntOrNull() ?: text.toLongOrNull() ?: text.toDouble()
    }

    /** Calls [block] with each key of the next object, the reader standing at that key's value. */
    fun iterateObject(block: JsonReader.(String) -> Unit) {
        guard { beginObject() }
        while (guard { hasNext() }) block(guard { nextName() })
        guard { endObject() }
    }

    /** Calls [block] once per element of the next array, the reader standing at that element. */
    fun iterateArray(block: JsonReader.() -> Unit) {
        guard { beginArray() }
        while (guard { hasNext() }) block()
        guard { endArray() }
    }

    /**
     * Reads the next object into memory, runs [iterateObject] with [block] over a copy of it and returns a fresh
     * reader standing at the start of that object.
     */
    fun iterateObjectWithPrefetch(block: JsonReader.(String) -> Unit): JsonReader {
        val json = guard { JsonParser.parseReader(this) }.toString()
        JsonReader(json).iterateObject(block)
        return JsonReader(json)
    }

    /** Steps into nested objects along [keys]; throws if one is missing. */
    internal fun descend(keys: List<String>) {
        for (key in keys) {
            guard { beginObject() }
            while (true) {
                if (!guard { hasNext() }) throw KodableException("No key '$key' at ${gson.path}", null)
                if (guard { nextName() } == key) break
                skipValue()
            }
        }
    }
}
