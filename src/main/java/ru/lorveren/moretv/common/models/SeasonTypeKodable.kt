/*
 * Converts SeasonType to and from JSON strings using the constant names, so written values read
 * back as the same constant.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object SeasonTypeKodable: IKodable<SeasonType> {

    override fun readValue(reader: JsonReader): SeasonType {
        val value = reader.readString()

        // valueOf is case-sensitive and throws on a name that matches no constant.
        return SeasonType.valueOf(value)
    }

    override fun writeValue(writer: JsonWriter, instance: SeasonType) {
        writer.writeString(instance.name)
    }

}
