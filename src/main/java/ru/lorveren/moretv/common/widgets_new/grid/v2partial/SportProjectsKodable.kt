/*
 * Reads a SportProjects from a JSON object: contentId and title are read as strings, other keys
 * are skipped, and only contentId has to be present.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SportProjectsKodable: IKodable<SportProjects> {
    override fun readValue(reader: JsonReader): SportProjects {
        var contentId: kotlin.String? = null
        var title: kotlin.String? = null
        reader.iterateObject {
            when (it) {
                "contentId" -> contentId = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Checks contentId before the !! unwrap, while title may stay null. For
        // {"contentId":"7","title":null,"x":[]} the result is SportProjects("7", null), and a
        // repeated key keeps its last value.
        contentId.propertyAssert("contentId", "ru.lorveren.moretv.common.widgets_new.grid.v2partial.SportProjects")
        return SportProjects(contentId!!, title)
    }
}
