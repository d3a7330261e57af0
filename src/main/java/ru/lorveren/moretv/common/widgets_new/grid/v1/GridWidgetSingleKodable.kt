/*
 * Decodes a JSON object into a GridWidget.Single by reading the known keys into local nullable
 * variables, then checking the required ones and building the result.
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

object GridWidgetSingleKodable : IKodable<GridWidget.Single> {

    override fun readValue(reader: JsonReader): GridWidget.Single {
        var title: String? = null
        var type: WidgetType? = null
        var contentType: ContentType? = null
        var contentId: String? = null

        // Keys may come in any order. A repeated key overwrites the earlier value, and
        // unrecognized keys are skipped rather than failing the read.
        reader.iterateObject { key ->
            when (key) {
                "contentId" -> contentId = StringKodable.readValueOrNull(reader)
                "contentType" -> contentType = ContentTypeKodable.readValueOrNull(reader)
                "type" -> type = WidgetTypeKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // type, contentType and contentId are required. title is never checked and may stay null
        // in the result.
        propertyAssert(type, "type", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.Single")
        propertyAssert(contentType, "contentType", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.Single")
        propertyAssert(contentId, "contentId", "ru.lorveren.moretv.common.widgets_new.grid.v1.GridWidget.Single")

        // The !! operators rely on the checks above; if one of these fields were still null here,
        // its !! would throw.
        return GridWidget.Single(
                title,
                type!!,
                contentType!!,
                contentId!!
        )
    }

}
