/*
 * Decodes a LifeStreamCard from one JSON object in two phases: first every known key is read into
 * a local nullable var, then each required field is checked before the constructor runs. Nested
 * values are handed to the channel, gallery image, project and subscription type decoders, and the
 * gallery uses the list form of the image decoder.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object LifeStreamCardKodable : IKodable<LifeStreamCard> {

    override fun readValue(reader: JsonReader): LifeStreamCard {
        var title: String? = null
        var startTime: String? = null
        var percentViewed: Int? = null
        var minAge: String? = null
        var channel: Channel? = null
        var gallery: List<GalleryImage>? = null
        var project: Project? = null
        var subscriptionType: SubscriptionType? = null
        // Order of keys does not matter; a repeated key keeps its last value, and unknown keys are
        // skipped so iteration moves on to the next key.
        reader.iterateObject { key ->
            when (key) {
                "title" -> title = readValueOrNull(StringKodable, reader)
                "startTime" -> startTime = readValueOrNull(StringKodable, reader)
                "percentViewed" -> percentViewed = readValueOrNull(IntKodable, reader)
                "minAge" -> minAge = readValueOrNull(StringKodable, reader)
                "channel" -> channel = readValueOrNull(ChannelKodable, reader)
                "gallery" -> gallery = readValueOrNull(GalleryImageKodable.list, reader)
                "project" -> project = readValueOrNull(ProjectKodable, reader)
                "subscriptionType" -> subscriptionType =
                    readValueOrNull(SubscriptionTypeKodable, reader)

                else -> reader.skipValue()
            }
        }

        // Seven of the eight fields are checked; minAge is left out because the card accepts it as
        // null. Any other field still null fails the read here or at its !! below, so an empty
        // object {} never yields a card.
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.LifeStreamCard")
        propertyAssert(startTime, "startTime", "ru.lorveren.moretv.common.models.LifeStreamCard")
        propertyAssert(percentViewed, "percentViewed", "ru.lorveren.moretv.common.models.LifeStreamCard")
        propertyAssert(channel, "channel", "ru.lorveren.moretv.common.models.LifeStreamCard")
        propertyAssert(gallery, "gallery", "ru.lorveren.moretv.common.models.LifeStreamCard")
        propertyAssert(project, "project", "ru.lorveren.moretv.common.models.LifeStreamCard")
        propertyAssert(subscriptionType, "subscriptionType", "ru.lorveren.moretv.common.models.LifeStreamCard")

        return LifeStreamCard(
            title!!,
            startTime!!,
            percentViewed!!,
            minAge,
            channel!!,
            gallery!!,
            project!!,
            subscriptionType!!
        )
    }
}
