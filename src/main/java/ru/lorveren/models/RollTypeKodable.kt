/*
 * Converts RollType to and from its enum name as a JSON string. Any exception while reading,
 * including an unknown name, falls back to preroll.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal object RollTypeKodable : IKodable<RollType>{
    override fun readValue(reader: JsonReader): RollType = try {
        RollType.valueOf(reader.readString())
    } catch (e : Exception) {
        RollType.preroll
    }

    override fun writeValue(writer: JsonWriter, instance: RollType) {
        writer.writeString(instance.name)
    }

}
