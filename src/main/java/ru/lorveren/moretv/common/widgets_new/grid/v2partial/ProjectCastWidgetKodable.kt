/*
 * Reads a ProjectCastWidget from a JSON object, keeping only the optional "dummy" key and skipping
 * all other keys.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object ProjectCastWidgetKodable : IKodable<ProjectCastWidget> {
    override fun readValue(reader: JsonReader): ProjectCastWidget {
        var dummy: Unit? = null

        reader.iterateObject {
            if (it == "dummy") {
                dummy = Unit_Kodable.readValueOrNull(reader)
            } else {
                // Skipping each unknown value keeps the reader at the next key, so extra fields
                // are ignored.
                reader.skipValue()
            }
        }

        return ProjectCastWidget(
            dummy)


    }

}
