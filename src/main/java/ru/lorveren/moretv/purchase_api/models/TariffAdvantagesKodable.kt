/*
 * Converts TariffAdvantages to and from a JSON object with two optional string fields. readValue
 * walks the object's keys and fills the matching local for each, then builds the result once every
 * key has been read. writeValue emits both fields as object properties through objectProperty.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object TariffAdvantagesKodable : IKodable<TariffAdvantages> {
    override fun readValue(reader: JsonReader): TariffAdvantages {
        // Both locals start as null, so a key missing from the JSON leaves that field null.
        var _discountPercent: String? = null
        var _nonDiscountedPrice: String? = null

        reader.iterateObject {
            // An unknown key has its value skipped, so the reader stays positioned on the next
            // key.
            when (it) {
                "discountPercent" -> _discountPercent = StringKodable.readValueOrNull(reader)
                "nonDiscountedPrice" -> _nonDiscountedPrice = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return TariffAdvantages(_discountPercent, _nonDiscountedPrice)
    }

    override fun writeValue(writer: JsonWriter, instance: TariffAdvantages) {
        with(instance) {
            writer.iterateObject(sequenceOf(
                objectProperty("discountPercent", discountPercent) { StringKodable.writeValueOrNull(this, discountPercent) },
                objectProperty("nonDiscountedPrice", nonDiscountedPrice) { StringKodable.writeValueOrNull(this, nonDiscountedPrice) }
            ))
        }
    }
}
