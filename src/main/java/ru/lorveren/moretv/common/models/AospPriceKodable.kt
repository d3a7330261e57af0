/*
 * Decodes a JSON object into an AospPrice by streaming its keys. It collects amount and currency
 * into nullable locals and builds the price only once both have been read.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospPriceKodable : IKodable<AospPrice> {

    override fun readValue(reader: JsonReader): AospPrice {
        var amount: Int? = null
        var currency: String? = null
        // Each key's value must be consumed. Unknown keys are skipped so the reader stays on the
        // next key, and a repeated key overwrites the earlier value.
        reader.iterateObject { key: String ->
            when (key) {
                "amount" -> amount = IntKodable.readValueOrNull(reader)
                "currency" -> currency = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(amount, "amount", "ru.lorveren.moretv.common.models.AospPrice")
        propertyAssert(currency, "currency", "ru.lorveren.moretv.common.models.AospPrice")

        return AospPrice(
            amount = amount!!,
            currency = currency!!
        )
    }
    
}
