/*
 * Converts between JSON objects and PaymentPrice values for the kodable library.
 * PaymentMethodKodable calls it for the nested price field. Reading collects amount and currency
 * from the object's keys, requires amount and builds the price. Writing emits amount, then
 * currency.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PaymentPriceKodable: IKodable<PaymentPrice> {

    override fun readValue(reader: JsonReader): PaymentPrice {
        var amount: Double? = null
        var currency: String? = null

        // An absent key leaves its local null, a repeated key keeps its last value, and any other
        // key is skipped.
        reader.iterateObject {
            when (it) {
                "amount" -> amount = readValueOrNull(DoubleKodable, reader)
                "currency" -> currency = readValueOrNull(StringKodable, reader)

                else -> reader.skipValue()
            }
        }

        // Currency is optional. Only amount is checked here, before the !! below.
        propertyAssert(amount, "amount", "ru.lorveren.moretv.common.models.purchases.PaymentPrice")

        return PaymentPrice(
            amount = amount!!,
            currency = currency
        )
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentPrice) = writer.iterateObject(sequenceOf(
        objectProperty("amount", instance.amount) { DoubleKodable.writeValue(this, instance.amount) },
        objectProperty("currency", instance.currency) { writeValueOrNull(StringKodable, this, instance.currency) }
    ))
}
