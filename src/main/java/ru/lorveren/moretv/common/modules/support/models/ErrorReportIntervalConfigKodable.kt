/*
 * Builds an ErrorReportIntervalConfig from a JSON object in one pass over its keys, collecting
 * name and value and then checking that both were found. Unknown keys are skipped, so extra fields
 * do not break decoding.
 */
package ru.lorveren.moretv.common.modules.support.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ErrorReportIntervalConfigKodable: IKodable<ErrorReportIntervalConfig> {
    override fun readValue(reader: JsonReader): ErrorReportIntervalConfig {
        var name: String? = null
        var value: Int? = null

        // Keys can come in any order. If a key repeats, the later value overwrites the earlier
        // one.
        reader.iterateObject { key ->
            when (key) {
                "name" -> name = StringKodable.readValueOrNull(reader)
                "value" -> value = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Both required fields go through propertyAssert, with the field name and the full class
        // name, before the !! assertions below build the object.
        propertyAssert(name, "name", "ru.lorveren.moretv.common.modules.support.models.ErrorReportIntervalConfig")
        propertyAssert(value, "value", "ru.lorveren.moretv.common.modules.support.models.ErrorReportIntervalConfig")

        return ErrorReportIntervalConfig(name = name!!, value = value!!)
    }
}
