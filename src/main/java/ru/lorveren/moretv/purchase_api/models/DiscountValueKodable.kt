/*
 * Converts DiscountValue to and from a JSON object with the kodable library. readValue collects
 * "amount" and "currency" in one pass over the keys and builds the model after the pass.
 * writeValue emits the same two keys.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object DiscountValueKodable : IKodable<DiscountValue> {

    override fun readValue(reader: JsonReader): DiscountValue {
        // Stays null until an "amount" key is read, so a missing or null amount makes reading
        // fail, at the latest at amount!!.
        var amount: Double? = null // propertyAssert
        var currency: String? = null
        reader.iterateObject {
            // A repeated key overwrites the earlier value, so the last one wins. Unknown keys have
            // their value skipped, so the reader moves on to the next key.
            when (it) {
                "amount" -> amount = DoubleKodable.readValueOrNull(reader)
                "currency" -> currency = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(amount, "amount", "ru.lorveren.moretv.purchase_api.models.DiscountValue")
        return DiscountValue(
            amount = amount!!,
            currency = currency
        )
    }

    override fun writeValue(writer: JsonWriter, instance: DiscountValue) = writer.iterateObject(
        sequenceOf(
            objectProperty("amount", instance.amount) {
                // amount is a non-null Double, so the plain writeValue is used, while currency may
                // be null and uses writeValueOrNull.
                DoubleKodable.writeValue(this, instance.amount)
            },
            objectProperty("currency", instance.currency) { StringKodable.writeValueOrNull(this, instance.currency) }
        )
    )
}
