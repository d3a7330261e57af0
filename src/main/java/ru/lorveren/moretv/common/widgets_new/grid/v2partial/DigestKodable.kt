/*
 * Decodes a Digest from a JSON object. It keeps contentId and title and skips every other key.
 * contentId is required, while title may stay null.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object DigestKodable : IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.Digest> {
    override fun readValue(
            reader: JsonReader
            ): ru.lorveren.moretv.common.widgets_new.grid.v2partial.Digest {

        var `contentId`: String? = null
        var `title`: String? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins. Unknown keys
        // are skipped to keep the reader on the next key.
        reader.iterateObject { jsonName ->
            when (jsonName) {
                "contentId" -> {
                    `contentId` = StringKodable.readValueOrNull(reader)
                }
                "title" -> {
                    `title` = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }

        // Only contentId is checked. For example, {"contentId":"5"} yields Digest("5", null).
        `contentId`.propertyAssert("contentId", "ru.lorveren.moretv.common.widgets_new.grid.v2partial.Digest")

        return Digest(
                `contentId`!!
        ,
                `title`
        )
    }
}
