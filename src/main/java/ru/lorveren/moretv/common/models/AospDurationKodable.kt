/*
 * Reads an AospDuration from a JSON object by collecting the fields by key and skipping unknown
 * keys, then requires both strings before building the object.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospDurationKodable : IKodable<AospDuration> {

    override fun readValue(reader: JsonReader): AospDuration {
        var factual: String? = null
        var rounded: String? = null

        // Keys may come in any order, and a repeated key keeps its last value.
        reader.iterateObject { key ->
            when (key) {
                "factual" -> factual = StringKodable.readValueOrNull(reader)
                "rounded" -> rounded = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // An absent key, or one whose value reads as null, leaves its variable null, so the !!
        // below cannot pass and no AospDuration is built with a missing field.
        propertyAssert(factual, "factual", "ru.lorveren.moretv.common.models.AospDuration")
        propertyAssert(rounded, "rounded", "ru.lorveren.moretv.common.models.AospDuration")

        return AospDuration(
            factual = factual!!,
            rounded = rounded!!
        )
    }
}
