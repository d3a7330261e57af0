/*
 * Converts TopProjects to and from JSON objects by hand. Reading walks the object's keys, fills
 * local variables for "title" and "items", skips every other key, and then builds the model.
 * Writing emits both properties, handing off to StringKodable and to the list form of
 * ProjectCardKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object TopProjectsKodable : IKodable<TopProjects> {
    override fun readValue(reader: JsonReader): TopProjects {
        var title: String? = null
        var items: List<ProjectCard>? = null

        // Keys may arrive in any order, and a missing key leaves its field null; for example,
        // {"items": []} gives a null title and an empty list.
        reader.iterateObject {
            when (it) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "items" -> items = ProjectCardKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return TopProjects(
            title = title,
            items = items,
        )
    }

    override fun writeValue(writer: JsonWriter, instance: TopProjects) {
        // Null fields go through writeValueOrNull rather than being rejected, so a model with both
        // fields null still serializes.
        writer.iterateObject(
            sequenceOf(
                objectProperty("title", instance.title) {
                    StringKodable.writeValueOrNull(this, instance.title)
                },
                objectProperty("items", instance.items) {
                    ProjectCardKodable.list.writeValueOrNull(this, instance.items)
                },
            )
        )
    }
}
