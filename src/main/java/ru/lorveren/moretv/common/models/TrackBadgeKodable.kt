/*
 * Reads and writes TrackBadge as a JSON string holding the constant's exact name.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object TrackBadgeKodable : IKodable<TrackBadge> {
    override fun readValue(reader: JsonReader): TrackBadge {
        // valueOf throws IllegalArgumentException for any string that is not an exact constant
        // name, lowercase included.
        return TrackBadge.valueOf(reader.readString())
    }

    override fun writeValue(writer: JsonWriter, instance: TrackBadge) {
        writer.writeString(instance.name)
    }
}
