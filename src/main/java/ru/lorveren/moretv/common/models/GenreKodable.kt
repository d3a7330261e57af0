/*
 * Builds a Genre from a JSON object by reading its id and label keys in any order and skipping
 * every other key.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object GenreKodable : IKodable<Genre> {
    override fun readValue(reader: JsonReader): Genre {
        var id: Int? = null
        var label: String? = null
        // If a key appears twice, the last value wins. An absent key leaves its variable null for
        // the propertyAssert checks and the !! below.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "label" -> label = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.Genre")
        propertyAssert(label, "label", "ru.lorveren.moretv.common.models.Genre")
        return Genre(
            id = id!!,
            label = label!!
        )
    }
}
