/*
 * Parses a PreviewDuration from a JSON object whose "from" and "to" keys hold long integers, and
 * skips any other key. Both values are required and are checked with propertyAssert after the
 * walk. The two are never compared, so from may be greater than to.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PreviewDurationKodable : IKodable<PreviewDuration> {
    override fun readValue(reader: JsonReader): PreviewDuration {
        var fromItem: Long? = null
        var toItem: Long? = null
        // A repeated key keeps its last value.
        reader.iterateObject { key ->
            when (key) {
                "from" -> fromItem = readValueOrNull(LongKodable, reader)
                "to" -> toItem = readValueOrNull(LongKodable, reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(fromItem, "from", "ru.lorveren.moretv.common.models.PreviewDuration")
        propertyAssert(toItem, "to", "ru.lorveren.moretv.common.models.PreviewDuration")
        return PreviewDuration(
                from = fromItem!!,
                to = toItem!!
        )
    }
}
