/*
 * Decodes the top-level JSON object into TrackConfigData, reading only "data" through
 * TrackConfigPlaylistKodable; data stays null if that key never appears.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object TrackConfigDataKodable : IKodable<TrackConfigData> {
    override fun readValue(reader: JsonReader): TrackConfigData {
        var data: TrackConfigPlaylist? = null

        reader.iterateObject {
            when (it) {
                "data" -> {
                    data =
                        TrackConfigPlaylistKodable.readValueOrNull(reader)
                }
                else -> {
                    // Each unknown key's value must still be consumed so the reader reaches the
                    // next key.
                    reader.skipValue()
                }
            }
        }
    
        return TrackConfigData(
            data
        )
    }
}
