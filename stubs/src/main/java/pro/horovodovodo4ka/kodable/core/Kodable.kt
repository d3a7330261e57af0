// Stand-in for the kodable JSON codec library, written from this project's callers: null-aware reads and writes.
package pro.horovodovodo4ka.kodable.core

import pro.horovodovodo4ka.kodable.core.json.JsonEntity
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/** Marks a class that has a kodable coder. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Kodable

/** Reads JSON null as null, anything else with this coder. */
infix fun <T> IKodable<T>.readValueOrNull(reader: JsonReader): T? =
    if (reader.nextType() == JsonEntity.`null`) {
        reader.skipValue()
        null
    } else readValue(reader)

@JvmName("readValueOrNullWith")
fun <T> readValueOrNull(kodable: IKodable<T>, reader: JsonReader): T? = kodable.readValueOrNull(reader)

/** Writes null as JSON null, anything else with this coder. */
fun <T> IKodable<T>.writeValueOrNull(writer: JsonWriter, instance: T?) {
    if (instance == null) writer.writeNull() else writeValue(writer, instance)
}

@JvmName("writeValueOrNullWith")
fun <T> writeValueOrNull(kodable: IKodable<T>, writer: JsonWriter, instance: T?) = kodable.writeValueOrNull(writer, instance)
