/*
 * Maps ImpressionsType to and from a JSON string by constant name. Reading an unknown string, or
 * hitting any read error, yields like instead of failing. Writing emits the name, so undislike
 * becomes "undislike".
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal object ImpressionsTypeKodable : IKodable<ImpressionsType> {

    override fun readValue(reader: JsonReader): ImpressionsType {
        return try {
            enumValueOf<ImpressionsType>(reader.readString())
        } catch (exc: Exception) {
            ImpressionsType.like
        }
    }

    override fun writeValue(writer: JsonWriter, instance: ImpressionsType) {
        writer.writeString(instance.name)
    }
}
