/*
 * Reads an AospTariffDuration from a JSON object by taking the string fields factual and rounded
 * and skipping any other key.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospTariffDurationKodable : IKodable<AospTariffDuration> {

    override fun readValue(reader: JsonReader): AospTariffDuration {
        var factual: String? = null
        var rounded: String? = null
        // Keys may come in any order, and a duplicated key keeps the last value read.
        reader.iterateObject {
            when (it) {
                "factual" -> factual = StringKodable.readValueOrNull(reader)
                "rounded" -> rounded = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A field stays null if its key never appears, so each one is checked here before the !!
        // below dereferences it.
        propertyAssert(factual, "factual", "ru.lorveren.moretv.common.models.AospTariffDuration")
        propertyAssert(rounded, "rounded", "ru.lorveren.moretv.common.models.AospTariffDuration")
        return AospTariffDuration(
            factual = factual!!,
            rounded = rounded!!
        )
    }

}
