/*
 * Reads one JSON object into a SirenPoint, taking "point" as a Double and "placeholders" through
 * PlaceholderKodable, and skips any other key.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

internal object SirenPointKodable : IKodable<SirenPoint> {
    override fun readValue(reader: JsonReader): SirenPoint {
        var _point: Double? = null
        var _placeholders: Placeholder? = null
        reader.iterateObject {
            when (it) {
                "point"        -> _point = readValueOrNull(DoubleKodable, reader)
                "placeholders" -> _placeholders = readValueOrNull(PlaceholderKodable, reader)
                else           -> reader.skipValue()
            }
        }
        // Neither field is checked, so an absent or JSON-null key just leaves that field null in
        // the result.
        return SirenPoint(point = _point, placeholders = _placeholders)
    }
}
