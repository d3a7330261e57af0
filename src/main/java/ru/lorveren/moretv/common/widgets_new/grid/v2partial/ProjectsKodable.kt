/*
 * Decodes a Projects widget from a JSON object in one pass over its keys. "widgetStyle" is handed
 * to ProjectsStyleKodable, "contentId" and "title" are read as nullable strings, and unknown keys
 * are skipped. Absent keys stay null, so {"title":"A"} yields a null contentId and a null style,
 * which the Projects constructor replaces with a large-scale style.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object ProjectsKodable : IKodable<Projects> {
    override fun readValue(reader: JsonReader): Projects {
        var contentIdVar: String? = null
        var titleVar: String? = null
        var widgetStyleVar: Projects.Style? = null

        reader.iterateObject {
            when (it) {
                "widgetStyle" -> widgetStyleVar = ProjectsStyleKodable.readValueOrNull(reader)
                "contentId" -> contentIdVar = StringKodable.readValueOrNull(reader)
                "title" -> titleVar = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return Projects(
            contentId = contentIdVar,
            title = titleVar,
            widgetStyle = widgetStyleVar
        )
    }
}
