/*
 * Reads a Meta from a JSON object, taking the integer under the total key through IntKodable and
 * skipping every other key.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object MetaKodable : IKodable<Meta> {

    override fun readValue(reader: JsonReader): Meta {

        var total: Int? = null
        reader.iterateObject { key ->
            when (key) {
                "total" -> total = IntKodable.readValueOrNull(reader)
                else -> {
                    reader.skipValue()
                }
            }

        }
        // If no total key was seen, the variable is still null at this check, which runs before
        // the !! unwrap below.
        propertyAssert(total, "total", "ru.lorveren.moretv.common.models.Meta")

        return Meta(total!!)
    }
}
