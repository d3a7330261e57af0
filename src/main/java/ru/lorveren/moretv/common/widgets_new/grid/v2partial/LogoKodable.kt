/*
 * Reads a Logo from a JSON object, keeping only the "dummy" key and passing its value, or null, to
 * the constructor.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object LogoKodable : IKodable<Logo> {
    override fun readValue(reader: JsonReader): Logo {
        var dummy: Unit? = null

        // A missing "dummy" key leaves dummy null, which Logo accepts, so an empty object still
        // yields a Logo.
        reader.iterateObject {
            if (it == "dummy") {
                dummy = Unit_Kodable.readValueOrNull(reader)
            } else {
                // Skipping each unknown value moves the reader past it to the next key, so extra
                // fields do not break parsing.
                reader.skipValue()
            }
        }

        return Logo(
            dummy)


    }

}
