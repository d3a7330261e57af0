/*
 * Converts PaymentPrice to and from JSON through Kodable, and serves PaymentMethodKodable for its
 * nested price field. readValue collects amount and currency in one pass over the object's keys,
 * skipping any other key. It requires amount before it builds the model. writeValue emits both
 * keys in that order.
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

internal object PaymentPriceKodable : IKodable<PaymentPrice> {

    /**
     * Example: {"amount":4.99,"note":"x"} yields PaymentPrice(4.99, null), because "note" is
     * skipped and currency never appears.
     */
    override fun readValue(reader: JsonReader): PaymentPrice {
        // 1: declare Kodable properties
        var amount: Double? = null
        // Stays null unless a "currency" key is read. A repeated key overwrites the earlier value.
        var currency: String? = null

        // 2: iterate and read properties values
        reader.iterateObject { key ->
            when (key) {
                "amount" -> amount = DoubleKodable.readValueOrNull(reader)
                "currency" -> currency = StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // 3: validate mandatory fields
        amount.propertyAssert("amount", "ru.lorveren.moretv.purchase_api.models.PaymentPrice")

        // 4: construct resulting object
        return PaymentPrice(
            amount = amount!!,
            currency = currency,
        )
    }

    /**
     * amount is non-null in the model and is written with writeValue. currency may be null, so it
     * goes through writeValueOrNull.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentPrice) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("amount", instance.amount) { DoubleKodable.writeValue(this, instance.amount) },
                objectProperty("currency", instance.currency) { StringKodable.writeValueOrNull(this, instance.currency) },
            )
        )
    }
}
