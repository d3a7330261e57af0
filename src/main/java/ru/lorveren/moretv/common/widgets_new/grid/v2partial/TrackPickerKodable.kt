/*
 * Reads a TrackPicker from a JSON object: only the key dummy is parsed, through Unit_Kodable, and
 * every other value is skipped.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object TrackPickerKodable: IKodable<TrackPicker> {
    override fun readValue(reader: JsonReader): TrackPicker {
        var dummy: Unit? = null
        reader.iterateObject {
            when (it) {
                "dummy" -> dummy = Unit_Kodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A missing dummy leaves null, so an empty object {} still builds a TrackPicker.
        return TrackPicker(dummy)
    }
}
