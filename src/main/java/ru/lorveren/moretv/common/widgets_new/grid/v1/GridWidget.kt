/*
 * Models grid widgets as a sealed hierarchy and decodes them from JSON through the companion
 * reader. The reader first scans an object's keys to choose a kind. It then passes the returned
 * snapshot to the group or single decoder. Objects that match neither become NonValid.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v1

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader

import ru.lorveren.moretv.common.models.ContentType
import ru.lorveren.moretv.common.models.WidgetType

sealed class GridWidget(val title: String?, val type: WidgetType) {
    companion object : IKodable<GridWidget> {
        override fun readValue(reader: JsonReader): GridWidget {
            var isGroup = false
            var isSingle = false

            // Scan the object's keys first to pick the concrete widget kind, then decode the snapshot.
            val objectSnapshot = reader.iterateObjectWithPrefetch {
                if (it == "items") isGroup = true
                if (it == "contentType") isSingle = true
                skipValue()
            }

            // An object that has both "items" and "contentType" is decoded as a Group, because the
            // group check comes first.
            return when {
                isGroup -> GridWidgetGroupKodable.readValue(objectSnapshot)
                isSingle -> GridWidgetSingleKodable.readValue(objectSnapshot)
                else -> NonValid
            }
        }
    }

    object NonValid : GridWidget(null, WidgetType.Unspecified)

    open class Single(title: String?, type: WidgetType, val contentType: ContentType, val contentId:String) : GridWidget(title, type) {
        /**
         * Joins the content type's enum name and the id with a slash.
         */
        fun defaultUrl() = "${contentType.name}/$contentId"
    }
    class GroupSubItem(
            val group:String?, title: String?, type: WidgetType, contentType: ContentType, contentId: String) : Single(title, type, contentType, contentId)
    class Group(title: String?, type: WidgetType, val items: List<GroupSubItem>) : GridWidget(title, type)
}
