/*
 * Decodes one JSON object into a Country filter entry. It walks the object's keys once. It reads
 * "id" as an Int and "label" and "code" as strings into local nullable variables, and it skips any
 * other key. It then asserts that all three were set and builds the Country. Key order in the JSON
 * does not matter, and extra keys are ignored.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import ru.lorveren.moretv.common.models.FiltersResponse.Data.Country

object FiltersResponseDataCountryKodable: IKodable<Country> {

    override fun readValue(reader: JsonReader): Country {

        var id: Int? = null
        var label: String? = null
        var code: String? = null

        // Every key is either read or skipped, so the reader moves past its value. If a key
        // repeats, the later value overwrites the earlier one.
        reader.iterateObject { readKey ->
            when (readKey) {
                "id" -> id =  IntKodable.readValueOrNull(reader)
                "label" -> label =  StringKodable.readValueOrNull(reader)
                "code" -> code =  StringKodable.readValueOrNull(reader)
                else  -> reader.skipValue()
            }
        }

        // All three asserts run before the !! below, so a missing field is reported through
        // propertyAssert with its name and the class name.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.FiltersResponse.Data.Country")
        propertyAssert(label, "label", "ru.lorveren.moretv.common.models.FiltersResponse.Data.Country")
        propertyAssert(code, "code", "ru.lorveren.moretv.common.models.FiltersResponse.Data.Country")

        // Named arguments tie each local to its parameter, so reordering Country's constructor
        // parameters cannot swap values.
        return Country(
                id = id!!,
                label = label!!,
                code = code!!
        )
    }
}
