/*
 * Builds a ChooseProjectCard from one JSON object by reading its keys into local variables,
 * checking that the items list is present, and then calling the constructor. Each field is decoded
 * with readValueOrNull, so a JSON null leaves that field null, and keys not named here are
 * skipped.
 */
package ru.lorveren.moretv.common.modules.choose.projects.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardKodable

object ChooseProjectCardKodable : IKodable<ChooseProjectCard> {
    override fun readValue(reader: JsonReader): ChooseProjectCard {
        var title: String? = null
        var description: String? = null
        var canonicalUrl: String? = null
        var brandingBanner: String? = null

        var items: List<ProjectCard>? = null

        // Key order does not matter, and a repeated key overwrites the earlier value: two title
        // keys keep the second.
        reader.iterateObject {
            when (it) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "canonicalUrl" -> canonicalUrl = StringKodable.readValueOrNull(reader)
                "brandingBanner" -> brandingBanner = StringKodable.readValueOrNull(reader)
                "items" -> items = ProjectCardKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only items is required, and the !! below relies on this check passing.
        propertyAssert(items, "items", "ru.lorveren.moretv.common.modules.choose.projects.requests.ChooseProjectCard")

        return ChooseProjectCard(
            title,
            description,
            canonicalUrl,
            brandingBanner,
            items!!
        )
    }
}
