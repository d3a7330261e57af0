/*
 * Reads Country from a JSON object with id, code and label; only decoding is provided here.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object CountryKodable : IKodable<Country> {

    override fun readValue(reader: JsonReader): Country {

        var id: Int? = null
        var code: String? = null
        var label: String? = null

        // Keys may appear in any order; unknown keys are skipped, and a repeated key keeps its
        // last value.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "label" -> label = StringKodable.readValueOrNull(reader)
                "code" -> code = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // The non-null assertions in the constructor call below throw if any of these three values
        // is still null.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.Country")
        propertyAssert(code, "code", "ru.lorveren.moretv.common.models.Country")
        propertyAssert(label, "label", "ru.lorveren.moretv.common.models.Country")

        // Running inside CREATOR only changes the receiver; Country(...) still calls the class
        // constructor directly.
        return Country.CREATOR.run {
            Country(
                id = id!!,
                code = code!!,
                label = label!!
            )
        }
    }
}
