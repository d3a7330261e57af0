/*
 * Decodes Data from a JSON object whose projects array is read through the list codec of
 * FilteredProjectCardKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DataKodable : IKodable<Data> {

    override fun readValue(reader: JsonReader): Data {

        var projects: List<FilteredProjectCard>? = null

        // Only projects is used; other keys are skipped, and the non-null assertion below throws
        // if projects never arrived.
        reader.iterateObject {
            when (it) {
                "projects" -> projects = FilteredProjectCardKodable.list.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        propertyAssert(projects, "projects", "ru.lorveren.moretv.common.models.Data")

        return Data(projects!!)
    }
}
