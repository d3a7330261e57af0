/*
 * Decodes a JSON object into ImpressionProjectCard, with all four fields required; it has no
 * writer, so cards are only read.
 */
package ru.lorveren.moretv.common.modules.impressions

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ImpressionsTypeKodable

object ImpressionProjectCardKodable : IKodable<ImpressionProjectCard> {
    override fun readValue(reader: JsonReader):ImpressionProjectCard {
        var id: Int? = null
        var type: String? = null
        var externalId: Int? = null
        var impression: ImpressionsType? = null
        // Each known key fills its own nullable variable, so order does not matter, e.g.
        // {"type":"project","id":5,"externalId":12,"impression":…} gives id 5 and externalId 12.
        reader.iterateObject {
            key ->
            when (key) {
                "externalId" -> externalId = readValueOrNull(IntKodable, reader)
                "id" -> id = readValueOrNull(IntKodable, reader)
                "type" -> type = readValueOrNull(StringKodable, reader)
                "impression" -> impression = readValueOrNull(ImpressionsTypeKodable, reader)
                else -> {
                    // Skipping unknown keys keeps parsing going when the server adds fields.
                    reader.skipValue()
                }
            }
        }
        // Each required field is checked in turn; a missing "impression" leaves it null and fails
        // here or at the `!!`.
        propertyAssert(id, "id",
            "ru.lorveren.moretv.common.modules.impressions.ImpressionProjectCard")
        propertyAssert(type, "type",
            "ru.lorveren.moretv.common.modules.impressions.ImpressionProjectCard")
        propertyAssert(externalId, "externalId",
            "ru.lorveren.moretv.common.modules.impressions.ImpressionProjectCard")
        propertyAssert(impression, "impression",
            "ru.lorveren.moretv.common.modules.impressions.ImpressionProjectCard")
        // Reached only after all four checks, so every `!!` holds a value read from the object.
        return ImpressionProjectCard(id = id!!, type = type!!, externalId = externalId!!, impression = impression!!)
    }
}
