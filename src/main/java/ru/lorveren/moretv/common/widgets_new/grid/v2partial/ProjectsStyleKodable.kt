/*
 * Reads a Projects.Style object, taking only "scale" through ProjectsScaleKodable and skipping
 * other keys. A missing or null scale reaches Style as null and becomes large there, while an
 * unrecognised string stays unknown.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object ProjectsStyleKodable : IKodable<Projects.Style> {
    override fun readValue(reader: JsonReader): Projects.Style {
        var scaleVar: Projects.Scale? = null

        reader.iterateObject {
            when (it) {
                "scale" -> scaleVar = ProjectsScaleKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return Projects.Style(
            scale = scaleVar
        )
    }
}
