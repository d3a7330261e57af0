// Stand-in for the kodable JSON codec library, written from this project's callers: streaming JSON writer
// over Gson's writer.
package pro.horovodovodo4ka.kodable.core.json

import java.io.Writer
import com.google.gson.stream.JsonWriter as GsonWriter

class JsonWriter(output: Writer) {

    private val gson = GsonWriter(output).apply { serializeNulls = true }

    fun writeString(value: String) {
        gson.value(value)
    }

    fun writeNumber(value: Number) {
        gson.value(value)
    }

    fun writeBoolean(value: Boolean) {
        gson.value(value)
    }

    fun writeNull() {
        gson.nullValue()
    }

    /** Writes an object whose keys and values [properties] write, in order (see [objectProperty]). */
    fun iterateObject(properties: Sequence<JsonWriter.() -> Unit>) {
        gson.beginObject()
        properties.forEach { it() }
        gson.endObject()
    }

    internal fun name(name: String) {
        gson.name(name)
    }

    /** Writes an array with [block] run for each of [elements]. */
    fun <T> iterateArray(elements: Sequence<T>, block: JsonWriter.(T) -> Unit) {
        gson.beginArray()
        elements.forEach { block(it) }
        gson.endArray()
    }

    internal fun flush() = gson.flush()
}

/** Writes the key [propertyName] and, with [write], its value; a null [instance] leaves the key out. */
fun objectProperty(propertyName: String, instance: Any?, write: JsonWriter.() -> Unit): JsonWriter.() -> Unit = {
    if (instance != null) {
        name(propertyName)
        write()
    }
}
