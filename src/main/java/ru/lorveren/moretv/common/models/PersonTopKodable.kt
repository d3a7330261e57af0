/*
 * Converts PersonTop to and from JSON by hand. Reading walks one JSON object, stores each known
 * key in a local nullable holder, and builds the instance only after the whole object is consumed.
 * Writing emits the four fields through objectProperty and passes the project list to
 * ProjectCardKodable.list, the same converter the reader uses for that key.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PersonTopKodable : IKodable<PersonTop> {
    override fun readValue(reader: JsonReader): PersonTop {
        // properties
        var idProperty: Int? = null
        var movieNameRusProperty: String? = null
        var photoProperty: String? = null
        var projectsProperty: List<ProjectCard>? = null

        // Each key that is read assigns its holder, so a duplicate key keeps its last value;
        // unknown keys are skipped so the reader moves on to the next key.
        reader.iterateObject {
            when (it) {
                "id" -> idProperty = readValueOrNull(IntKodable, reader)
                "movieNameRus" -> movieNameRusProperty = readValueOrNull(StringKodable, reader)
                "photo" -> photoProperty = readValueOrNull(StringKodable, reader)
                "projects" -> projectsProperty = readValueOrNull(ProjectCardKodable.list, reader)

                else -> reader.skipValue()
            }
        }

        // Only id is required: a missing id fails here or at the !! below, while an absent name,
        // photo or project list leaves null in the result.
        propertyAssert(idProperty, "id", "ru.lorveren.moretv.common.models.PersonTop")

        // instance creation
        return PersonTop(
            id = idProperty!!,
            movieNameRus = movieNameRusProperty,
            photo = photoProperty,
            projects = projectsProperty
        )
    }

    override fun writeValue(writer: JsonWriter, instance: PersonTop) {
        // Properties are emitted in the listed order: id, movieNameRus, photo, projects.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("movieNameRus", instance.movieNameRus) {
                    writeValueOrNull(StringKodable, this, instance.movieNameRus)
                },
                objectProperty("photo", instance.photo) {
                    writeValueOrNull(
                        StringKodable,
                        this,
                        instance.photo
                    )
                },
                objectProperty("projects", instance.projects) {
                    writeValueOrNull(
                        ProjectCardKodable.list,
                        this,
                        instance.projects
                    )
                }
            )
        )
    }
}
