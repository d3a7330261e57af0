/*
 * Reads a JSON object with optional previous and next entries into LinkedTracks, parsing each
 * entry with LinkedTrackKodable. Neither key is required, so an empty object yields two nulls.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

internal object LinkedTracksKodable : IKodable<LinkedTracks> {
    override fun readValue(reader: JsonReader): LinkedTracks {
        var previous: LinkedTrack? = null
        var next: LinkedTrack? = null

        reader.iterateObject {
            when (it) {
                "previous" -> previous = LinkedTrackKodable.readValueOrNull(reader)
                "next" -> next = LinkedTrackKodable.readValueOrNull(reader)
                else -> {
                    // Skipping the value of an unrecognised key keeps the reader positioned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }

        return LinkedTracks(previous, next)
    }
}
