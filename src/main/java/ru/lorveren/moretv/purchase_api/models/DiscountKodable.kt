/*
 * Converts Discount objects to and from JSON with the Kodable library. The nested value object
 * goes to DiscountValueKodable and the count goes to IntKodable. Reading collects keys into
 * nullable locals; only value is required, and autoRenewalsToAffect may stay null.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object DiscountKodable : IKodable<Discount> {
    override fun readValue(reader: JsonReader): Discount {
        var value: DiscountValue? = null
        var autoRenewalsToAffect: Int? = null
        // If a key appears twice, the later one overwrites the earlier; unrecognised keys are
        // skipped so parsing continues.
        reader.iterateObject { key ->
            when (key) {
                "value" -> value = DiscountValueKodable.readValueOrNull(reader)
                "autoRenewalsToAffect" -> autoRenewalsToAffect = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Only value is checked here, so a missing autoRenewalsToAffect passes into the Discount
        // as null.
        value.propertyAssert("value", "ru.lorveren.moretv.purchase_api.models.Discount")
        return Discount(value = value!!,
                        autoRenewalsToAffect = autoRenewalsToAffect)
    }

    override fun writeValue(writer: JsonWriter, instance: Discount) {
        writer.iterateObject(sequenceOf(
            objectProperty("value", instance.value) {
                DiscountValueKodable.writeValue(this, instance.value)
            },
            objectProperty("autoRenewalsToAffect", instance.autoRenewalsToAffect) {
                // writeValueOrNull is used because this field is nullable, unlike value above.
                IntKodable.writeValueOrNull(this, instance.autoRenewalsToAffect)
            }
        ))
    }
}
