/*
 * Decodes one entry of a group's "items" array into a GridWidget.GroupSubItem. It is used through
 * the list decoder in GridWidgetGroupKodable. The group and title fields are optional, while type,
 * contentType and contentId are required.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v1

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.models.ContentType
import ru.lorveren.moretv.common.models.ContentTypeKodable
import ru.lorveren.moretv.common.models.WidgetType
import ru.lorveren.moretv.common.models.WidgetTypeKodable

object GridWidgetGroupSubItemKodable : IKodable<GridWidget.GroupSubItem> {

    override fun readValue(reader: JsonReader): GridWidget.GroupSubItem {
        var group: String? = null
        var title: String? = null
        var type: WidgetType? = null
        var contentType: ContentType? = null
        var contentId: String? = null

        // Any key outside the five known names is skipped. When a key repeats, the later value
        // replaces the earlier one.
        reader.iterateObject {
            when (it) {
                "group" -> group = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "type" -> type = WidgetTypeKodable.readValueOrNull(reader)
                "contentType" -> contentType = ContentTypeKodable.readValueOrNull(reader)
                "contentId" -> contentId = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // These checks run only after the whole object has been read, so key order does not
        // matter. They guard the !! dereferences on the return line.
        propertyAssert(type, "type", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.GroupSubItem")
        propertyAssert(contentType, "contentType", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.GroupSubItem")
        propertyAssert(contentId, "contentId", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.GroupSubItem")

        return GridWidget.GroupSubItem(group, title, type!!, contentType!!, contentId!!)
    }
}
