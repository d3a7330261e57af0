/*
 * Decodes a SettingsResponse from a JSON object by streaming over its keys. The host and active
 * values go into nullable locals while the object is read. Both are checked after the loop, and
 * only then is the result built.
 */
package ru.lorveren.moretv.common.analytics.argus

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

@Suppress(
    "NAME_SHADOWING",
    "UnnecessaryVariable",
    "UNUSED_ANONYMOUS_PARAMETER",
    "USELESS_CAST",
    "MoveVariableDeclarationIntoWhen",
    "RedundantVisibilityModifier",
    "RedundantIf"
)
object SettingsResponseKodable : IKodable<SettingsResponse> {
    override fun readValue(reader: JsonReader): SettingsResponse {
        var host: String? = null
        var active: Boolean? = null


        // Unknown keys are skipped, so extra fields in the payload don't break decoding. If a key
        // repeats, the later value overwrites the earlier one.
        reader.iterateObject { key ->


            when (key) {
                "host" -> host = readValueOrNull(
                    kodable = StringKodable,
                    reader = reader
                )


                "active" -> active = readValueOrNull(
                    kodable = BooleanKodable,
                    reader = reader
                )


                else -> reader.skipValue()
            }
        }


        // A key missing from the object leaves its local null. These checks run only after the
        // whole object has been read, and they name the property and the owning class. The !!
        // below assumes these checks passed.
        host.propertyAssert("host", "ru.lorveren.moretv.common.analytics.argus.SettingsResponse")
        active.propertyAssert("active", "ru.lorveren.moretv.common.analytics.argus.SettingsResponse")
        return SettingsResponse(
            host = host!!,
            active = active!!
        )
    }
}
