/*
 * Reads one JSON object into AdvPoint. The type and placeholders values go to RollTypeKodable and
 * PlaceholderKodable, and point is read as a double.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AdvPointKodable : IKodable<AdvPoint> {


    override fun readValue(reader: JsonReader): AdvPoint {
        var point: Double? = null
        var type: RollType? = null
        var placeholders: Placeholder? = null





        // Field order in the JSON does not matter. Unrecognised keys are skipped as whole values,
        // so nested content under them is never parsed.
        reader.iterateObject { k ->
            when (k) {
                
                "type" -> type = readValueOrNull(RollTypeKodable, reader)
                
                "point" -> point = readValueOrNull(DoubleKodable, reader)
                
                "placeholders" -> placeholders = readValueOrNull(PlaceholderKodable, reader)
                

                else -> reader.skipValue()

            }
        }


        
        // Only point and type are checked before the !! below. Placeholders may stay null and is
        // passed through as is.
        propertyAssert(point, "point", "ru.lorveren.models.AdvPoint")
        
        propertyAssert(type, "type", "ru.lorveren.models.AdvPoint")
        

        return AdvPoint(
                
                point!!,
                type!!,
                placeholders
        )
    }
}
