/*
 * Maps TrackType to and from a JSON string holding the constant's name.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object TrackTypeKodable: IKodable<TrackType> {

    override fun readValue(reader: JsonReader): TrackType {
        // valueOf is case-sensitive, so "promo", unknown text or a failed string read all yield
        // NORMAL.
        return try {
            TrackType.valueOf(reader.readString())
        } catch (error: Exception) {
            TrackType.NORMAL
        }
    }

    override fun writeValue(writer: JsonWriter, instance: TrackType) {
        writer.writeString(instance.name)
    }

}
