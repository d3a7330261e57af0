/*
 * Converts Scale to and from its JSON string by exact, case-sensitive enum name. Reading "medium"
 * gives medium, while "Medium", an unlisted name or any read failure gives unknown. Writing emits
 * the constant's name.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ProjectsScaleKodable : IKodable<Projects.Scale> {
    override fun readValue(reader: JsonReader): Projects.Scale {
        return try {
            Projects.Scale.valueOf(reader.readString())
        } catch (e: Exception) {
            Projects.Scale.unknown
        }
    }

    override fun writeValue(writer: JsonWriter, instance: Projects.Scale) {
        writer.writeString(instance.name)
    }
}
