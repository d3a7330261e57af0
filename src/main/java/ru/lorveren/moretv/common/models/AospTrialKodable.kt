/*
 * Reads an AospTrial from a JSON object, keeping only the required duration string and skipping
 * all other keys.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AospTrialKodable : IKodable<AospTrial> {

    override fun readValue(reader: JsonReader): AospTrial {
        var duration: String? = null
        reader.iterateObject {
            when (it) {
                "duration" -> duration = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Checks that the duration key appeared before the !! below dereferences it.
        propertyAssert(duration, "duration", "ru.lorveren.moretv.common.models.AospTrial")
        return AospTrial(
            duration = duration!!
        )
    }

}
