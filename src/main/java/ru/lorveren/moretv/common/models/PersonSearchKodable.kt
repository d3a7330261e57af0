/*
 * Converts PersonSearch to and from JSON with the kodable library. readValue puts each field into
 * a nullable local while walking the object's keys, then checks the two required fields and builds
 * the instance. writeValue emits every field under the same key that readValue looks for, and uses
 * the list kodable of ProjectCardKodable for projects.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object PersonSearchKodable : IKodable<PersonSearch> {
    override fun readValue(reader: JsonReader): PersonSearch {
        // Every local starts as null, so a key that never appears leaves its field null; the
        // required id and relations are checked only after the loop.
        var id: Int? = null
        var movieNameRus: String? = null
        var movieNameEng: String? = null
        var gender: String? = null
        var photo: String? = null
        var relations: String? = null
        var projects: List<ProjectCard>? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, so
        // {"id":1,"id":2} gives id 2, and a key with no matching case is skipped whole.
        reader.iterateObject {
            when (it) {
                "gender" -> gender = readValueOrNull(StringKodable, reader)
                "projects" -> projects = readValueOrNull(ProjectCardKodable.list, reader)
                "relations" -> relations = readValueOrNull(StringKodable, reader)
                "id" -> id = readValueOrNull(IntKodable, reader)
                "movieNameEng" -> movieNameEng = readValueOrNull(StringKodable, reader)
                "movieNameRus" -> movieNameRus = readValueOrNull(StringKodable, reader)
                "photo" -> photo = readValueOrNull(StringKodable, reader)
                else -> reader.skipValue()
            }
        }

        // A missing id or relations cannot produce a PersonSearch, because the constructor needs
        // both as non-null; these checks or the !! below fail instead.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.PersonSearch")
        propertyAssert(relations, "relations", "ru.lorveren.moretv.common.models.PersonSearch")
        return PersonSearch(id!!, movieNameRus, movieNameEng, gender, photo, relations!!, projects)
    }

    override fun writeValue(writer: JsonWriter, instance: PersonSearch) {
        // The sequence lists the seven fields in constructor order. id and relations go straight
        // to their kodable, and the nullable fields go through writeValueOrNull.
        return writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("movieNameRus", instance.movieNameRus) { writeValueOrNull(StringKodable, this, instance.movieNameRus) },
                objectProperty("movieNameEng", instance.movieNameEng) { writeValueOrNull(StringKodable, this, instance.movieNameEng) },
                objectProperty("gender", instance.gender) { writeValueOrNull(StringKodable, this, instance.gender) },
                objectProperty("photo", instance.photo) { writeValueOrNull(StringKodable, this, instance.photo) },
                objectProperty("relations", instance.relations) { StringKodable.writeValue(this, instance.relations) },
                objectProperty(
                    "projects",
                    instance.projects
                ) { writeValueOrNull(ProjectCardKodable.list, this, instance.projects) }
            ))
    }
}
