/*
 * Converts ProjectCard to and from JSON for the Kodable library. Reading walks the object's keys
 * once, keeps each recognised value in a local nullable variable and skips unknown keys, then
 * builds the card. Writing emits the same thirteen keys from the instance's fields. Genres,
 * countries, gallery, subscription type, availability and badge go to their own Kodable objects,
 * with genres and countries read and written as lists. Only id is required; every other property
 * may be absent and then stays null.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.purchase_api.models.SubscriptionTypeKodable

@Suppress("ObjectPropertyName")
object ProjectCardKodable : IKodable<ProjectCard> {
    /**
     * Keys can arrive in any order, so values are gathered first and the card is built only after
     * the whole object has been consumed.
     */
    override fun readValue(reader: JsonReader): ProjectCard = with(reader) {

        // Every local starts as null, so a key missing from the JSON leaves that field null. If a
        // key appears twice, the later value overwrites the earlier one.
        var id: Int? = null
        var hubId: String? = null
        var title: String? = null
        var description: String? = null
        var genres: List<Genre>? = null
        var countries: List<Country>? = null
        var releaseDate: String? = null
        var minAge: Int? = null
        var projectPosterGallery: Gallery? = null
        var subscriptionType: SubscriptionType? = null
        var availability: Availability? = null
        var badge: Badge? = null
        var ratingKinopoisk: Float? = null

        // Unknown keys go to skipValue, so the reader moves past their value before the next key
        // is read.
        reader.iterateObject { prop ->
            when (prop) {
                //model properties
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "genres" -> genres = GenreKodable.list.readValueOrNull(reader)
                "countries" -> countries = CountryKodable.list.readValueOrNull(reader)
                "releaseDate" -> releaseDate = StringKodable.readValueOrNull(reader)
                "minAge" -> minAge = IntKodable.readValueOrNull(reader)
                "projectPosterGallery" -> projectPosterGallery = GalleryKodable.readValueOrNull(reader)
                "subscriptionType" -> subscriptionType = SubscriptionTypeKodable.readValueOrNull(reader)
                "availability" -> availability = AvailabilityKodable.readValueOrNull(reader)
                "badge" -> badge = BadgeKodable.readValueOrNull(reader)
                "ratingKinopoisk" -> ratingKinopoisk = FloatKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // id is the only property checked here. The id!! below throws if id is still null, so
        // input such as {"title":"x"} cannot produce a card.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.ProjectCard")

        ProjectCard(
            id = id!!,
            hubId = hubId,
            title = title,
            description = description,
            genres = genres,
            countries = countries,
            releaseDate = releaseDate,
            minAge = minAge,
            projectPosterGallery = projectPosterGallery,
            subscriptionType = subscriptionType,
            availability = availability,
            badge = badge,
            ratingKinopoisk = ratingKinopoisk
        )
    }

    /**
     * id is written with the non-null writeValue because the instance field is passed straight to
     * IntKodable.writeValue. The other twelve fields use the OrNull variants.
     */
    override fun writeValue(writer: JsonWriter, instance: ProjectCard) {
        // The key names must match those in readValue, or a written card will not read back with
        // the same fields. For example, renaming only this "minAge" would make it arrive as null
        // after a round trip.
        writer.iterateObject(sequenceOf(
            //model properties
            objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
            objectProperty("hubId", instance.hubId) { StringKodable.writeValueOrNull(this, instance.hubId) },
            objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this, instance.title) },
            objectProperty("description", instance.description) { StringKodable.writeValueOrNull(this, instance.description) },
            objectProperty("genres", instance.genres) { GenreKodable.list.writeValueOrNull(this, instance.genres) },
            objectProperty("countries", instance.countries) { CountryKodable.list.writeValueOrNull(this, instance.countries) },
            objectProperty("releaseDate", instance.releaseDate) { StringKodable.writeValueOrNull(this, instance.releaseDate) },
            objectProperty("minAge", instance.minAge) { IntKodable.writeValueOrNull(this, instance.minAge) },
            objectProperty("projectPosterGallery", instance.projectPosterGallery) { GalleryKodable.writeValueOrNull(this, instance.projectPosterGallery) },
            objectProperty("subscriptionType", instance.subscriptionType) { SubscriptionTypeKodable.writeValueOrNull(this, instance.subscriptionType) },
            objectProperty("availability", instance.availability) { AvailabilityKodable.writeValueOrNull(this, instance.availability) },
            objectProperty("badge", instance.badge) { BadgeKodable.writeValueOrNull(this, instance.badge) },
            objectProperty("ratingKinopoisk", instance.ratingKinopoisk) { FloatKodable.writeValueOrNull(this, instance.ratingKinopoisk) }
        ))
    }
}
