/*
 * Parses a SirenaItemError from a JSON object. Keys may come in any order and unknown keys are
 * skipped. All three fields must be present before the instance is built.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

@Suppress("UNCHECKED_CAST")
object SirenaItemErrorKodable : IKodable<SirenaItemError> {
    override fun readValue(reader: JsonReader): SirenaItemError {
        var code: Int? = null
        var title: SirenaErrorType? = null
        var details: String? = null

        reader.iterateObject { key ->
            when (key) {
                "code" -> code = IntKodable.readValueOrNull(reader)
                "title" -> title = SirenaErrorTypeKodable.readValueOrNull(reader)
                "details" -> details = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each of the three asserts guards one of the !! conversions in the constructor call
        // below.
        propertyAssert(code, "code", "ru.lorveren.moretv.common.models.SirenaItemError")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.SirenaItemError")
        propertyAssert(details, "details", "ru.lorveren.moretv.common.models.SirenaItemError")

        return SirenaItemError(
            code!!,
            title!!,
            details!!)
    }
}
