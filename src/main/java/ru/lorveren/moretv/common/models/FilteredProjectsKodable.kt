/*
 * Decodes a JSON object into FilteredProjects by reading only its "data" key through DataKodable
 * and skipping every other key. The "data" value is required: propertyAssert checks it before the
 * result is built.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object FilteredProjectsKodable: IKodable<FilteredProjects> {

    override fun readValue(reader: JsonReader): FilteredProjects {

        var data: ru.lorveren.moretv.common.models.Data? = null

        // If "data" appears more than once, the last value read wins.
        reader.iterateObject { readKey ->
            when (readKey) {
                "data" -> data =  ru.lorveren.moretv.common.models.DataKodable.readValueOrNull(reader)
                else  -> reader.skipValue()
            }
        }

        // This runs before the !! below, so a missing "data" is reported through propertyAssert,
        // which is given the field name and the class name.
        propertyAssert(data, "data", "ru.lorveren.moretv.common.models.FilteredProjects")

        return FilteredProjects(
                data!!
        )
    }
}
