/*
 * Reads a Price from a JSON object by walking its keys, keeping amount and currency and skipping
 * any other key. propertyAssert checks both fields for presence before the Price is built.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object PriceKodable : IKodable<Price> {
    override fun readValue(reader: JsonReader): Price {

        var amount: Double? = null
        var currency: String? = null

        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        reader.iterateObject {
            when (it) {
                "amount" -> amount = DoubleKodable.readValueOrNull(reader)
                "currency" -> currency = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(amount, "amount", "ru.lorveren.moretv.purchase_api.models.Price")
        propertyAssert(currency, "currency", "ru.lorveren.moretv.purchase_api.models.Price")

        return Price(amount!!, currency!!)
    }
}
