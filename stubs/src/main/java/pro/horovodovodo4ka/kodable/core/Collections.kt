// Stand-in for the kodable JSON codec library, written from this project's callers: list and dictionary codecs.
package pro.horovodovodo4ka.kodable.core

import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty

internal class ListKodable<T>(private val element: IKodable<T>) : IKodable<List<T>> {
    override fun readValue(reader: JsonReader): List<T> =
        mutableListOf<T>().apply { reader.iterateArray { add(element.readValue(this)) } }

    override fun writeValue(writer: JsonWriter, instance: List<T>) =
        writer.iterateArray(instance.asSequence()) { element.writeValue(this, it) }
}

internal class DictionaryKodable<T>(private val element: IKodable<T>) : IKodable<Map<String, T>> {
    override fun readValue(reader: JsonReader): Map<String, T> =
        LinkedHashMap<String, T>().also { map -> reader.iterateObject { key: String -> map[key] = element.readValue(this) } }

    override fun writeValue(writer: JsonWriter, instance: Map<String, T>) =
        writer.iterateObject(instance.entries.asSequence().map { (key, value) ->
            objectProperty(key, value) { element.writeValue(this, value) }
        })
}
