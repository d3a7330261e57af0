/*
 * Parses an AppScreenGroupGridWidgetItem from one JSON object. While walking the object, it reads
 * known keys into nullable locals and skips unknown keys. It constructs the item once the object
 * is consumed.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AppScreenGroupGridWidgetItemKodable : IKodable<AppScreenGroupGridWidgetItem> {
    override fun readValue(reader: JsonReader): AppScreenGroupGridWidgetItem {
        var _group: String? = null
        var _title: String? = null
        var _type: WidgetType? = null
        var _contentType: ContentType? = null
        var _contentId: String? = null
        // If a key appears twice, the later value replaces the earlier one.
        reader.iterateObject {
            when (it) {
                "group" -> _group = StringKodable.readValueOrNull(reader)
                "title" -> _title = StringKodable.readValueOrNull(reader)
                "type" -> _type = WidgetTypeKodable.readValueOrNull(reader)
                "contentType" -> _contentType = ContentTypeKodable.readValueOrNull(reader)
                "contentId" -> _contentId = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // group and title are optional and may be absent or null; only type, contentType and
        // contentId are checked as required.
        propertyAssert(_type, "type", "ru.lorveren.moretv.common.models.AppScreenGroupGridWidgetItem")
        propertyAssert(_contentType, "contentType", "ru.lorveren.moretv.common.models.AppScreenGroupGridWidgetItem")
        propertyAssert(_contentId, "contentId", "ru.lorveren.moretv.common.models.AppScreenGroupGridWidgetItem")
        // The non-null asserts follow the checks and turn the nullable locals into the
        // constructor's non-null parameters.
        return AppScreenGroupGridWidgetItem(_group, _title, _type!!, _contentType!!, _contentId!!)
    }
}
