/*
 * Builds a SameProjects from a JSON object read through the Kodable JsonReader. Only the key dummy
 * is parsed, through Unit_Kodable; every other value is skipped so the reader moves on to the next
 * key.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object SameProjectsKodable: IKodable<SameProjects> {
    override fun readValue(reader: JsonReader): SameProjects {
        var dummy: Unit? = null
        reader.iterateObject {
            when (it) {
                "dummy" -> dummy = Unit_Kodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // No key is required, so an empty object {} still builds a SameProjects with null.
        return SameProjects(dummy)
    }
}
