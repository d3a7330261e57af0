/*
 * Reads a ProjectDescription from a JSON object in one pass over its keys. "dummy" goes through
 * Unit_Kodable, and any other key is skipped so the reader stays on the next key. If "dummy"
 * appears twice, the last value wins; if it is absent, null is passed.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object ProjectDescriptionKodable : IKodable<ProjectDescription> {
    override fun readValue(reader: JsonReader): ProjectDescription {
        var dummyVar: Unit? = null

        reader.iterateObject {
            when (it) {
                "dummy" -> dummyVar = Unit_Kodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return ProjectDescription(
            dummy = dummyVar
        )
    }
}
