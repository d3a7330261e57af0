/*
 * Builds an AppScreenWidget from one JSON object: keys are read into local nullable vars, then
 * type, the only required key, is checked before the constructor is called.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AppScreenWidgetKodable : IKodable<AppScreenWidget> {

    override fun readValue(reader: JsonReader): AppScreenWidget {
        var title: String? = null
        var type: WidgetType? = null
        var contentType: ContentType? = null
        var contentId: String? = null
        var items: List<AppScreenGroupGridWidgetItem>? = null
        // Keys may come in any order; a repeated key overwrites the earlier one, and unknown keys
        // are skipped to keep the reader aligned.
        reader.iterateObject { key ->
            when (key) {
                "title" -> title = readValueOrNull(StringKodable, reader)
                "type" -> type = readValueOrNull(WidgetTypeKodable, reader)
                "contentType" -> contentType = readValueOrNull(ContentTypeKodable, reader)
                "contentId" -> contentId = readValueOrNull(StringKodable, reader)
                "items" -> items =
                    readValueOrNull(AppScreenGroupGridWidgetItemKodable.list, reader)

                else -> reader.skipValue()
            }
        }

        // If type is still null, the read fails here or at the !! below; every other field may
        // stay null.
        propertyAssert(type, "type", "ru.lorveren.moretv.common.models.AppScreenWidget")

        return AppScreenWidget(title, type!!, contentType, contentId, items)
    }
}
