/*
 * Converts FavoriteProjectCard to and from JSON with the Kodable library. readValue walks the
 * object's keys and keeps each known field in a nullable local, skipping unknown keys. It then
 * checks that all five fields were found before building the card. writeValue emits the same five
 * keys and delegates the nested project to ProjectCardKodable, so both directions share its
 * format.
 */
package ru.lorveren.moretv.common.models

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object FavoriteProjectCardKodable : IKodable<FavoriteProjectCard> {
    override fun readValue(reader: JsonReader): FavoriteProjectCard {

        // Each local stays null until its key is seen, and readValueOrNull may also yield null for
        // a present key. The later checks therefore cover both absent and null fields.
        var _id: Int? = null
        var _type: String? = null
        var _externalID: Int? = null
        var _createdAt: String? = null
        var _project: ProjectCard? = null


        // Duplicate keys are not rejected. A later occurrence simply overwrites the earlier value,
        // and keys may arrive in any order.
        reader.iterateObject {
            when (it) {
                "id" -> _id = readValueOrNull(IntKodable, reader)
                "type" -> _type = readValueOrNull(StringKodable, reader)
                "externalId" -> _externalID = readValueOrNull(IntKodable, reader)
                "createdAt" -> _createdAt = readValueOrNull(StringKodable, reader)
                "project" -> _project = readValueOrNull(ProjectCardKodable, reader)

                else -> reader.skipValue()
            }
        }

        // Each check is given the JSON key and the target class name for the field it guards. The
        // !! casts below only see values these checks let through.
        propertyAssert(_id, "id", "ru.lorveren.moretv.common.models.FavoriteProjectCard")
        propertyAssert(_type, "type", "ru.lorveren.moretv.common.models.FavoriteProjectCard")
        propertyAssert(_externalID, "externalId", "ru.lorveren.moretv.common.models.FavoriteProjectCard")
        propertyAssert(_createdAt, "createdAt", "ru.lorveren.moretv.common.models.FavoriteProjectCard")
        propertyAssert(_project, "project", "ru.lorveren.moretv.common.models.FavoriteProjectCard")

        return FavoriteProjectCard(
            _id!!,
            _type!!,
            _externalID!!,
            _createdAt!!,
            _project!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: FavoriteProjectCard) {
        // Keys are written in the same order readValue lists them, although reading accepts any
        // order.
        writer.iterateObject(sequenceOf(
            objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
            objectProperty("type", instance.type) { StringKodable.writeValue(this, instance.type) },
            objectProperty("externalId", instance.externalId) { IntKodable.writeValue(this, instance.externalId) },
            objectProperty("createdAt", instance.createdAt) { StringKodable.writeValue(this, instance.createdAt) },
            objectProperty("project", instance.project) { ProjectCardKodable.writeValue(this, instance.project) }
        ))
    }
}
