/*
 * Reads an AdvantageOptionItem from a JSON object, keeping only the title field and skipping every
 * other key.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AdvantageOptionItemKodable : IKodable<AdvantageOptionItem> {
    override fun readValue(reader: JsonReader) = run{
        var _title: String? = null

        reader.iterateObject { key ->
            when(key) {
                "title" -> _title = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // propertyAssert checks that a title was read before the non-null assertion below builds
        // the item.
        propertyAssert(_title, "title", "ru.lorveren.moretv.purchase_api.models.AdvantageOptionItem")

        AdvantageOptionItem(title = _title!!)
    }
}
