/*
 * Decodes a LiveStream from a JSON object. It reads only title and requires nothing, so any object
 * decodes.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object LiveStreamKodable : IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.LiveStream> {
    override fun readValue(
            reader: JsonReader
            ): ru.lorveren.moretv.common.widgets_new.grid.v2partial.LiveStream {

        var `title`: String? = null

        // Each non-title key is skipped, and a repeated title keeps its last value.
        reader.iterateObject { jsonName ->
            when (jsonName) {
                "title" -> {
                    `title` = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }

        // For example, {"title":"A","x":2} yields LiveStream("A"), and {} yields LiveStream(null).
        return LiveStream(
                `title`
        )
    }
}
