// Stand-in for the kodable JSON codec library, written from this project's callers:
// a codec of T that reads from a JsonReader and writes to a JsonWriter, with list and dictionary forms.
// Kotlin, so that `IKodable<T> by other` forwards every member (Kotlin's delegation skips Java default methods).
package pro.horovodovodo4ka.kodable.core

import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.types.KodableException

interface IKodable<T> {

    fun readValue(reader: JsonReader): T = throw KodableException(javaClass.name + " does not read values", null)

    fun writeValue(writer: JsonWriter, instance: T): Unit = throw KodableException(javaClass.name + " does not write values", null)

    /** JSON array of T. */
    val list: IKodable<List<T>> get() = ListKodable(this)

    /** JSON object of T values by key, in the order read. */
    val dictionary: IKodable<Map<String, T>> get() = DictionaryKodable(this)
}
