/*
 * Decodes a Favourites widget from one JSON object: it reads contentId and title as nullable
 * strings, skips all other keys, and requires contentId before building the result.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object FavouritesKodable : IKodable<Favourites> {
    override fun readValue(reader: JsonReader): Favourites {
        var contentId: String? = null
        var title: String? = null
        reader.iterateObject {
            // A repeated key overwrites the earlier value; for example {"contentId":"a","x":1}
            // gives contentId a and a null title.
            when (it) {
                "contentId" -> contentId = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Checks contentId before the non-null assertion below, while a missing title simply stays
        // null.
        propertyAssert(contentId, "contentId", "ru.lorveren.moretv.common.widgets_new.grid.v2partial.Favourites")
        return Favourites(contentId!!, title)
    }
}
