/*
 * Converts DiscountValue to and from a JSON object by hand: readValue gathers keys into nullable
 * locals, checks the required amount, then builds the model, while writeValue emits both fields as
 * a sequence of object properties. Currency may be absent or null.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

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

        var amount: Double? = null
        var currency: String? = null
        // Keys may arrive in any order, unknown keys are skipped so extra fields don't break
        // parsing, and a repeated key overwrites the earlier value.
        reader.iterateObject {
          when (it) {
            "amount" -> {
              amount = DoubleKodable.readValueOrNull(reader)
            }
            "currency" -> {
              currency = StringKodable.readValueOrNull(reader)
            }
            else -> {
              reader.skipValue()
            }
          }
        }

        // With no amount key, or a JSON null, decoding stops here or at the !! below instead of
        // building a DiscountValue.
        amount.propertyAssert(
            "amount",
            "ru.lorveren.moretv.common.modules.subscription.network.models.DiscountValue"
        )

        return DiscountValue(
            amount = amount!!,
            currency = currency
        )
    }

    override fun writeValue(writer: JsonWriter, instance: DiscountValue) {

        writer.iterateObject(
            sequenceOf(

                objectProperty(
                    "amount",
                    instance.amount
                ) { DoubleKodable.writeValue(this, instance.amount) },

                objectProperty(
                    "currency",
                    instance.currency
                ) { StringKodable.writeValueOrNull(this, instance.currency) }
            )
        )
    }
}
