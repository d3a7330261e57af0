/*
 * Reads an AospPaymentMethodPrice from a JSON object. The amount is taken as a Float and the
 * currency as a String, other keys are skipped, and both fields are required before the result is
 * built.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospPaymentMethodPriceKodable : IKodable<AospPaymentMethodPrice> {

    override fun readValue(reader: JsonReader): AospPaymentMethodPrice {
        var amount: Float? = null
        var currency: String? = null

        // Keys may appear in any order, and a later duplicate overwrites an earlier one.
        reader.iterateObject { key ->
            when (key) {
                "amount" -> amount = FloatKodable.readValueOrNull(reader)
                "currency" -> currency = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // For example, {"amount": 9.99} with no currency yields no object, since the run fails at
        // the currency check or at its !! below.
        propertyAssert(amount, "amount", "ru.lorveren.moretv.common.models.AospPaymentMethodPrice")
        propertyAssert(currency, "currency", "ru.lorveren.moretv.common.models.AospPaymentMethodPrice")

        return AospPaymentMethodPrice(
            amount = amount!!,
            currency = currency!!
        )
    }
}
