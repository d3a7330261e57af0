/*
 * Parses a JSON object into DigestCardData, reading title and style and an items array whose
 * elements each go through DigestCardKodable. Every field is optional, so an empty object {}
 * yields DigestCardData(null, null, null).
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object DigestCardDataKodable : IKodable<DigestCardData> {

    override fun readValue(reader: JsonReader): DigestCardData {

        var title: String? = null

        var style: String? = null

        var items: List<DigestCard>? = null

        // Keys not listed here are skipped with skipValue. A repeated key keeps the last value
        // read.
        reader.iterateObject { key ->
            when (key) {
                "title"                   -> title = StringKodable.readValueOrNull(reader)
                "style"                   -> style = StringKodable.readValueOrNull(reader)
                "items"                   -> items = DigestCardKodable.list.readValueOrNull(reader)
                else                      -> reader.skipValue()
            }
        }

        return DigestCardData(title, style, items)
    }

}
