package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

internal object SirenPlaylistRollKodable : IKodable<SirenPlaylistRoll> {
    override fun readValue(reader: JsonReader): SirenPlaylistRoll {
        var _points: List<SirenPoint>? = null
        reader.iterateObject {
            // Unknown keys are skipped so extra fields don't break parsing; a missing or null
            // "points" gives an empty list.
            when (it) {
                "points" -> _points = readValueOrNull(SirenPointKodable.list, reader)
                else     -> reader.skipValue()
            }
        }
        return SirenPlaylistRoll(points = _points ?: listOf())
    }
}
