/*
 * Converts TariffDuration to and from a JSON object with two optional string properties, factual
 * and rounded. readValue walks the object's properties, keeps these two keys and skips the rest,
 * and writeValue emits both properties from the instance.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object TariffDurationKodable : IKodable<TariffDuration> {
    override fun readValue(reader: JsonReader): TariffDuration {
        var factualDescription: String? = null
        var roundedDescription: String? = null

        // Any other key is skipped so the reader moves past its value. A key missing from the
        // input leaves its field null.
        reader.iterateObject { propertyId ->
            when (propertyId) {
                "factual" -> factualDescription = StringKodable.readValueOrNull(reader)
                "rounded" -> roundedDescription = StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // No field is required, so an object with neither key gives a TariffDuration with both
        // fields null.
        return TariffDuration(
            factual = factualDescription, rounded = roundedDescription
        )
    }

    override fun writeValue(writer: JsonWriter, instance: TariffDuration) {
        writer.iterateObject(
            sequenceOf(
                objectProperty(
                    "factual", instance.factual
                ) { StringKodable.writeValueOrNull(this, instance.factual) },
                objectProperty(
                    "rounded", instance.rounded
                ) { StringKodable.writeValueOrNull(this, instance.rounded) }
            )
        )
    }
}
