/*
 * Reads a JSON object into a FavProjectCard and decodes the nested project through
 * ProjectCardKodable. The fields go into nullable locals in whatever order the keys arrive. Each
 * one is then passed to propertyAssert, and only after that is the card built, so no partly filled
 * object is ever returned.
 */
package ru.lorveren.moretv.common.modules.favourites

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardKodable

object FavProjectCardKodable : IKodable<FavProjectCard> {
    override fun readValue(reader: JsonReader): FavProjectCard {
        var id: Int? = null
        var type: String? = null
        var externalId: Int? = null
        var createdAt: String? = null
        var project: ProjectCard? = null

        // Key order does not matter, and a repeated key keeps its last value. Unknown keys are
        // skipped with skipValue so the reader moves past them to the next key.
        reader.iterateObject { key ->
            when (key) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "type" -> type = StringKodable.readValueOrNull(reader)
                "externalId" -> externalId = IntKodable.readValueOrNull(reader)
                "createdAt" -> createdAt = StringKodable.readValueOrNull(reader)
                "project" -> project = ProjectCardKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each of the five fields is passed to propertyAssert with its JSON key and the
        // FavProjectCard class name before any !! unwrap.
        id.propertyAssert("id", "ru.lorveren.moretv.common.modules.favourites.FavProjectCard")
        type.propertyAssert("type", "ru.lorveren.moretv.common.modules.favourites.FavProjectCard")
        externalId.propertyAssert("externalId", "ru.lorveren.moretv.common.modules.favourites.FavProjectCard")
        createdAt.propertyAssert("createdAt", "ru.lorveren.moretv.common.modules.favourites.FavProjectCard")
        project.propertyAssert("project", "ru.lorveren.moretv.common.modules.favourites.FavProjectCard")

        // If a null got past the checks, the matching !! throws NullPointerException here.
        return FavProjectCard(
                id = id!!,
                type = type!!,
                externalId = externalId!!,
                createdAt = createdAt!!,
                project = project!!
        )
    }
}
