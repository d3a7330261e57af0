/*
 * Reads one playlist entry: "midrolls" and "contentrolls" share SirenPlaylistRollKodable, and
 * "streams" is read as a list with SirenStreamKodable.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object SirenPlaylistItemKodable : IKodable<SirenPlaylistItem> {
    override fun readValue(reader: JsonReader): SirenPlaylistItem {
        var midrolls: SirenPlaylistRoll? = null
        var contentrolls: SirenPlaylistRoll? = null
        var streams: List<SirenStream>? = null

        // skipValue moves the reader past an unknown key's whole value.
        reader.iterateObject { key ->
            when (key) {
                "midrolls" -> midrolls = SirenPlaylistRollKodable.readValueOrNull(reader)
                "contentrolls" -> contentrolls = SirenPlaylistRollKodable.readValueOrNull(reader)
                "streams" -> streams = SirenStreamKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // All three fields are optional, so {"streams": []} yields null rolls and an empty stream
        // list.
        return SirenPlaylistItem(midrolls, contentrolls, streams)
    }
}
