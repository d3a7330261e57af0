/*
 * Converts ShortCast to and from JSON with the kodable library. readValue walks the object's keys
 * into nullable locals and builds a ShortCast once the object ends. writeValue lists each field as
 * a named property and passes that list to the writer. Only personId is required. Projects use the
 * list form of ProjectCardKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

/**
 * [IKodable] для класса [ShortCast].
 */
object ShortCastKodable : IKodable<ShortCast> {

    /**
     * Keys can arrive in any order, so each value is held in a local until the whole object has
     * been read.
     */
    override fun readValue(reader: JsonReader): ShortCast {
        var personId: Int? = null
        var relations: String? = null
        var name: String? = null
        var photo: String? = null
        var gender: String? = null
        var url: String? = null
        var projects: List<ProjectCard>? = null

        // Each listed key reads its own value. If a key repeats, the later value overwrites the
        // earlier one. skipValue consumes the value of any unlisted key so the reader stays in
        // step.
        reader.iterateObject { field ->
            when (field) {
                "personId" -> personId = IntKodable.readValueOrNull(reader)
                "relations" -> relations = StringKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "photo" -> photo = StringKodable.readValueOrNull(reader)
                "gender" -> gender = StringKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                "projects" -> projects = ProjectCardKodable.list.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // personId is the only required property. A JSON object without it, such as {"name":"x"},
        // yields no ShortCast, and the !! below relies on this check.
        personId.propertyAssert("personId", "ru.lorveren.moretv.common.models.ShortCast")

        return ShortCast(
            personId!!,
            relations = relations,
            name = name,
            photo = photo,
            gender = gender,
            url = url,
            projects = projects
        )
    }

    /**
     * personId is non-null, so it uses writeValue, while every optional field goes through
     * writeValueOrNull.
     */
    override fun writeValue(writer: JsonWriter, instance: ShortCast) {
        val properties = sequenceOf(
            objectProperty("personId", instance.personId) { IntKodable.writeValue(this, instance.personId) },
            objectProperty("relations", instance.relations) { StringKodable.writeValueOrNull(this, instance.relations) },
            objectProperty("name", instance.name) { StringKodable.writeValueOrNull(this, instance.name) },
            objectProperty("photo", instance.photo) { StringKodable.writeValueOrNull(this, instance.photo) },
            objectProperty("gender", instance.gender) { StringKodable.writeValueOrNull(this, instance.gender) },
            objectProperty("url", instance.url) { StringKodable.writeValueOrNull(this, instance.url) },
            objectProperty("projects", instance.projects) { ProjectCardKodable.list.writeValueOrNull(this, instance.projects) }
        )
        // The writer emits the properties in the order they are listed above.
        writer.iterateObject(properties)

    }


}
