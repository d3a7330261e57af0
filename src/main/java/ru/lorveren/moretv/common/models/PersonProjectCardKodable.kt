/*
 * Converts a PersonProjectCard to and from a JSON object, one field at a time. Reading walks the
 * object's keys once and fills one nullable local per known key through the Kodable for that type.
 * It then builds the card. Writing emits the same eleven keys in a fixed order. Nested values
 * (genres, countries, gallery, subscription type, badge) go to their own Kodables, with list
 * variants for genres and countries, and only id is required when reading.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.purchase_api.models.SubscriptionTypeKodable

/**
 * Has no fields, so this single object serves every read and write.
 */
object PersonProjectCardKodable : IKodable<PersonProjectCard> {

    /**
     * Keys may arrive in any order. A repeated key keeps its last value, because each branch
     * simply reassigns its local.
     */
    override fun readValue(reader: JsonReader): PersonProjectCard {

        // Every local starts null, so a key absent from the input stays null after the loop.
        var id: Int? = null
        var hubId: Int? = null
        var title: String? = null
        var description: String? = null
        var genres: List<Genre>? = null
        var countries: List<Country>? = null
        var releaseDate: String? = null
        var minAge: Int? = null
        var projectPosterGallery: Gallery? = null
        var subscriptionType: SubscriptionType? = null
        var badge: Badge? = null

        // Keys not listed go to skipValue, which moves the reader past their value so the next key
        // is read from the right place.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = IntKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "genres" -> genres = GenreKodable.list.readValueOrNull(reader)
                "countries" -> countries = CountryKodable.list.readValueOrNull(reader)
                "releaseDate" -> releaseDate = StringKodable.readValueOrNull(reader)
                "minAge" -> minAge = IntKodable.readValueOrNull(reader)
                "projectPosterGallery" -> projectPosterGallery = GalleryKodable.readValueOrNull(reader)
                "subscriptionType" -> subscriptionType = SubscriptionTypeKodable.readValueOrNull(reader)
                "badge" -> badge = BadgeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only id is checked here. The other ten values may stay null and pass straight to the
        // constructor.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.PersonProjectCard")

        // Arguments are positional, so their order must match the PersonProjectCard constructor.
        // Swapping hubId and minAge, for example, would still compile, since both are Int?.
        return PersonProjectCard(
            id!!, hubId, title, description, genres, countries,
            releaseDate, minAge, projectPosterGallery, subscriptionType, badge
        )
    }

    /**
     * Uses the same key names as readValue, so a written card can be read back.
     */
    override fun writeValue(writer: JsonWriter, instance: PersonProjectCard) {
        // Properties are listed from id to badge. Only id uses writeValue rather than
        // writeValueOrNull, since it is the one non-null field.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("hubId", instance.hubId) { IntKodable.writeValueOrNull(this, instance.hubId) },
                objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this, instance.title) },
                objectProperty("description", instance.description) {
                    StringKodable.writeValueOrNull(this, instance.description)
                },
                objectProperty("genres", instance.genres) { GenreKodable.list.writeValueOrNull(this, instance.genres) },
                objectProperty("countries", instance.countries) {
                    CountryKodable.list.writeValueOrNull(this, instance.countries)
                },
                objectProperty("releaseDate", instance.releaseDate) {
                    StringKodable.writeValueOrNull(this, instance.releaseDate)
                },
                objectProperty("minAge", instance.minAge) { IntKodable.writeValueOrNull(this, instance.minAge) },
                objectProperty("projectPosterGallery", instance.projectPosterGallery) {
                    GalleryKodable.writeValueOrNull(this, instance.projectPosterGallery)
                },
                objectProperty("subscriptionType", instance.subscriptionType) {
                    SubscriptionTypeKodable.writeValueOrNull(this, instance.subscriptionType)
                },
                objectProperty("badge", instance.badge) { BadgeKodable.writeValueOrNull(this, instance.badge) }
            )
        )
    }
}
