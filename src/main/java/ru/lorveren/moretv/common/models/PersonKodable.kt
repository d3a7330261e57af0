/*
 * Converts Person objects to and from JSON objects with the Kodable library, mapping snake_case
 * keys such as movie_name_rus and birth_date to the model's properties. Reading collects each
 * known key into a nullable local, skips unknown keys, requires id and relations, then builds the
 * Person in one constructor call. Writing emits the same ten keys, so a written Person can be read
 * back by readValue. Nested projects go through ProjectCardKodable's list codec in both
 * directions.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

@Suppress("PropertyName")
object PersonKodable : pro.horovodovodo4ka.kodable.core.IKodable<ru.lorveren.moretv.common.models.Person> {
    override fun readValue(reader: pro.horovodovodo4ka.kodable.core.json.JsonReader): ru.lorveren.moretv.common.models.Person {
        // Every field starts as null, so a key absent from the input stays null; for
        // {"id":5,"relations":"x","extra":1} all fields but id and relations end up null and
        // "extra" is skipped.
        var id: Int? = null
        var movie_name_rus: String? = null
        var movie_name_eng: String? = null
        var birth_date: String? = null
        var biography: String? = null
        var gender: String? = null
        var photo: String? = null
        var url: String? = null
        var relations: String? = null
        var projects: List<ru.lorveren.moretv.common.models.ProjectCard>? = null

        // Each value is read with readValueOrNull, so a JSON null and a missing key both leave the
        // local null; if a key appears twice, the later value overwrites the earlier one.
        reader.iterateObject { key ->
            when (key) {
                "id" -> id = pro.horovodovodo4ka.kodable.core.defaults.IntKodable.readValueOrNull(reader)
                "movie_name_rus" -> movie_name_rus = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "movie_name_eng" -> movie_name_eng = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "birth_date" -> birth_date = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "biography" -> biography = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "gender" -> gender = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "photo" -> photo = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "url" -> url = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "relations" -> relations = pro.horovodovodo4ka.kodable.core.defaults.StringKodable.readValueOrNull(reader)
                "projects" -> projects = ru.lorveren.moretv.common.models.ProjectCardKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // id and relations are the only required keys: if either is missing or null, reading fails
        // with an exception here or, at the latest, at the !! below.
        pro.horovodovodo4ka.kodable.core.utils.propertyAssert(id, "id", "ru.lorveren.moretv.common.models.Person")
        pro.horovodovodo4ka.kodable.core.utils.propertyAssert(relations, "relations", "ru.lorveren.moretv.common.models.Person")

        // Arguments are positional, so their order has to match Person's constructor parameters;
        // swapping two String fields would still compile but would put data in the wrong property.
        return ru.lorveren.moretv.common.models.Person(
            id!!,
            movie_name_rus,
            movie_name_eng,
            birth_date,
            biography,
            gender,
            photo,
            url,
            relations!!,
            projects
        )
    }

    /**
     * id and relations use writeValue because they are non-null on Person, while every other
     * property goes through writeValueOrNull; the key names match those that readValue accepts.
     */
    override fun writeValue(writer: JsonWriter, instance: Person) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { pro.horovodovodo4ka.kodable.core.defaults.IntKodable.writeValue(this, instance.id) },
                objectProperty("movie_name_rus", instance.movieNameRus) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValueOrNull(this, instance.movieNameRus) },
                objectProperty("movie_name_eng", instance.movieNameEng) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValueOrNull(this, instance.movieNameEng) },
                objectProperty("birth_date", instance.birthDate) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValueOrNull(this, instance.birthDate) },
                objectProperty("biography", instance.biography) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValueOrNull(this, instance.biography) },
                objectProperty("gender", instance.gender) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValueOrNull(this, instance.gender) },
                objectProperty("photo", instance.photo) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValueOrNull(this, instance.photo) },
                objectProperty("url", instance.url) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValueOrNull(this, instance.url) },
                objectProperty("relations", instance.relations) { pro.horovodovodo4ka.kodable.core.defaults.StringKodable.writeValue(this, instance.relations) },
                objectProperty("projects", instance.projects) { ProjectCardKodable.list.writeValueOrNull(this, instance.projects) },
            )
        )
    }
}
