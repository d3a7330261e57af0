/*
 * Converts WidgetProjects to and from a JSON object with "title" and "items" keys. The items are
 * read and written as a list through ProjectCardKodable. readValue collects both fields while
 * iterating the object and builds the model only after the whole object has been consumed.
 */
package ru.lorveren.moretv.common.models

import kotlin.sequences.sequenceOf

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object WidgetProjectsKodable : IKodable<WidgetProjects> {
    override fun readValue(reader: JsonReader): WidgetProjects {
        // Both fields start as null, so a key absent from the JSON leaves that field null in the
        // result.
        var title: String? = null
        var items: List<ProjectCard>? = null

        reader.iterateObject { current ->
            when(current) {
                "title" -> { title = StringKodable.readValueOrNull(reader) }
                "items" -> { items = ProjectCardKodable.list.readValueOrNull(reader) }
                else -> { reader.skipValue() }
            }
        }

        return WidgetProjects(
            title = title,
            items = items
        )
    }

    override fun writeValue(writer: JsonWriter, instance: WidgetProjects) {
        // Emits the same two keys that readValue recognises, so its output can be read back
        // through readValue.
        writer.iterateObject(
            sequenceOf(
                objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this, instance.title) },
                objectProperty("items", instance.items) { ProjectCardKodable.list.writeValueOrNull(this, instance.items) }
            )
        )
    }
}
