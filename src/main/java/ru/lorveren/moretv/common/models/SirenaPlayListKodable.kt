/*
 * Parses a JSON object into a SirenaPlayList, reading each element of its items array with
 * SirenaItemKodable and skipping every other key.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object SirenaPlayListKodable : IKodable<SirenaPlayList> {

    override fun readValue(reader: JsonReader): SirenaPlayList {
        var items: List<SirenaItem>? = null

        reader.iterateObject {

            when (it) {
                "items" -> items = SirenaItemKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A missing or null items key makes the read fail, at the latest at items!!.
        propertyAssert(items, "items", "ru.lorveren.moretv.common.models.SirenaPlayList")

        return SirenaPlayList(items!!)
    }
}
