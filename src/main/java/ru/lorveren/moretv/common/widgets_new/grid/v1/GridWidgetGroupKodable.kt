/*
 * Decodes one JSON object into a GridWidget.Group. It reads title, type and a list of sub-items,
 * and each sub-item is decoded by GridWidgetGroupSubItemKodable. The companion reader in
 * GridWidget calls it after it finds an "items" key.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v1

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.models.WidgetType
import ru.lorveren.moretv.common.models.WidgetTypeKodable

object GridWidgetGroupKodable : IKodable<GridWidget.Group> {

    override fun readValue(reader: JsonReader): GridWidget.Group {
        var title: String? = null
        var type: WidgetType? = null
        var items: List<GridWidget.GroupSubItem>? = null

        // Unknown keys are skipped, so extra fields are ignored. If a key repeats, the last value
        // read wins.
        reader.iterateObject {
            when (it) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "type" -> type = WidgetTypeKodable.readValueOrNull(reader)
                "items" -> items = GridWidgetGroupSubItemKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // type and items must be present, but title may be missing or null. The !! on the return
        // line depends on these checks passing.
        propertyAssert(type, "type", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.Group")
        propertyAssert(items, "items", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.Group")

        return GridWidget.Group(title, type!!, items!!)
    }
}
