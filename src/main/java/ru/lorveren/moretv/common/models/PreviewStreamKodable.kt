/*
 * Builds a PreviewStream from a JSON object, reading the protocol and url strings through
 * StringKodable in whatever order they arrive. Any other key is skipped, and both strings are
 * checked only after the whole object has been read.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PreviewStreamKodable : IKodable<PreviewStream> {

    override fun readValue(reader: JsonReader): PreviewStream {

        var protocol: String? = null
        var url: String? = null
        // If a key appears twice, the later value wins, because each match simply reassigns the
        // variable.
        reader.iterateObject { key ->
            when (key) {
                "protocol" -> protocol = StringKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                else -> {
                    reader.skipValue()
                }
            }
        }
        propertyAssert(protocol, "protocol", "ru.lorveren.moretv.common.models.PreviewStream")
        propertyAssert(url, "url", "ru.lorveren.moretv.common.models.PreviewStream")

        return PreviewStream(protocol!!, url!!)
    }
}
