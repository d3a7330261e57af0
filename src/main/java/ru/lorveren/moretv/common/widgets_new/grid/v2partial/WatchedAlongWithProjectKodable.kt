/*
 * Reads a WatchedAlongWithProject from a JSON object, parsing only the dummy key through
 * Unit_Kodable and skipping the value of every other key.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object WatchedAlongWithProjectKodable: IKodable<WatchedAlongWithProject> {
    override fun readValue(reader: JsonReader): WatchedAlongWithProject {
        var dummy: Unit? = null
        reader.iterateObject {
            when (it) {
                "dummy" -> dummy = Unit_Kodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // No key is required, so an empty object {} still constructs the widget with null.
        return WatchedAlongWithProject(dummy)
    }
}
