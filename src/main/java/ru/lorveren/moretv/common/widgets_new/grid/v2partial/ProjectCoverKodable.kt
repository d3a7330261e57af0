/*
 * Reads a ProjectCover from a JSON object. Only the "dummy" key is decoded, through Unit_Kodable,
 * and every other key's value is skipped. A missing or null "dummy" leaves the constructor
 * argument null.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object ProjectCoverKodable : IKodable<ProjectCover> {
    override fun readValue(reader: JsonReader): ProjectCover {
        var dummyVar: Unit? = null

        reader.iterateObject {
            when (it) {
                "dummy" -> dummyVar = Unit_Kodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return ProjectCover(
            dummy = dummyVar
        )
    }
}
