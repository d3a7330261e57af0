/*
 * Parses a JSON object into a Price by collecting its fields in any order, skipping unknown keys,
 * and then requiring both fields before building the instance. Only readValue is defined here.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PriceKodable : IKodable<Price> {

    override fun readValue(reader: JsonReader) = with(reader) {

        // Nullable locals let the code tell whether each key was seen. A key that is repeated
        // keeps its last value.
        var amount: Double? = null
        var currency: String? = null

        iterateObject { k ->

            when (k) {
                "amount"   -> amount = DoubleKodable.readValueOrNull(reader)
                "currency" -> currency = StringKodable.readValueOrNull(reader)
                else       -> reader.skipValue()
            }

        }

        // These checks run before the !! unwraps below and name the field and type that were
        // missing. For example, {"amount": 9.5} with no currency stops here.
        propertyAssert(amount, "amount", "ru.lorveren.moretv.common.modules.subscription.network.models.Price")
        propertyAssert(currency, "currency", "ru.lorveren.moretv.common.modules.subscription.network.models.Price")

        Price(
                amount = amount!!,
                currency = currency!!
        )
    }
}
