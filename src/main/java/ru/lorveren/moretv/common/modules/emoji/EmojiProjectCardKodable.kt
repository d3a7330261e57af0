/*
 * Decodes a JSON object into an EmojiProjectCard in one pass over its keys, keeping each known
 * field in a nullable local and skipping the rest. Only items is checked after the pass. A missing
 * title, description, canonicalUrl or brandingBanner stays null, while a missing items is
 * rejected.
 */
package ru.lorveren.moretv.common.modules.emoji

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardKodable

object EmojiProjectCardKodable : IKodable<EmojiProjectCard>{
    override fun readValue(reader: JsonReader): EmojiProjectCard {
        // Each local starts null so that keys never seen in the JSON stay null, and the order of
        // keys in the object does not matter.
        var title : String? = null
        var description : String? = null
        var canonicalUrl : String? = null
        var brandingBanner : String? = null
        var items : List<ProjectCard>? = null
        reader.iterateObject { key: String -> when(key) {
            "title" -> title = readValueOrNull(StringKodable, reader)
            "description" -> description = readValueOrNull(StringKodable, reader)
            "canonicalUrl" -> canonicalUrl = readValueOrNull(StringKodable, reader)
            "brandingBanner" -> brandingBanner = readValueOrNull(StringKodable, reader)
            "items" -> items = readValueOrNull(ProjectCardKodable.list, reader)
            else -> {
                // Unknown keys have their values skipped so the reader moves on to the next key.
                reader.skipValue()
            }
        } }
        // This check runs before items!! below, so an absent or null list is caught here. An empty
        // array still passes.
        propertyAssert(items, "items", "ru.lorveren.moretv.common.modules.emoji.EmojiProjectCard")

        return EmojiProjectCard(
            title =  title,
            description =  description,
            canonicalUrl =  canonicalUrl,
            brandingBanner =  brandingBanner,
            items =  items!!
        )

    }
}
