/*
 * Converts FilteredProjectCard to and from JSON using the Kodable library. readValue walks one
 * JSON object, fills nullable locals by key, checks that id was read, then builds the card.
 * writeValue passes the card's eleven properties to the writer in a fixed order. Nested values go
 * to their own kodables: GenreKodable.list, CountryKodable.list, GalleryKodable,
 * AvailabilityKodable and BadgeKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

/**
 * Stateless singleton, so one instance serves every read and write.
 */
object FilteredProjectCardKodable : IKodable<FilteredProjectCard> {

    /**
     * Reads the object's keys in whatever order they appear and builds the card only after the
     * whole object has been consumed.
     */
    override fun readValue(reader: JsonReader): FilteredProjectCard {
        // Every local starts as null, so a key absent from the JSON leaves that field null. For
        // example, {"id":5} yields a card with id 5 and all other fields null.
        var id: Int? = null
        var hubId: String? = null
        var title: String? = null
        var description: String? = null
        var genres: List<Genre>? = null
        var countries: List<Country>? = null
        var releaseDate: String? = null
        var minAge: Int? = null
        var projectPosterGallery: Gallery? = null
        var availability: Availability? = null
        var badge: Badge? = null

        // If a key appears twice, the later value overwrites the earlier one. Unknown keys are
        // passed to skipValue so the reader moves past their values and stays aligned on the next
        // key; {"id":5,"extra":[1,2]} still reads as id 5.
        reader.iterateObject { propertyName ->
            when (propertyName) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "genres" -> genres =GenreKodable.list.readValueOrNull(reader)
                "countries" -> countries =CountryKodable.list.readValueOrNull(reader)
                "releaseDate" -> releaseDate = StringKodable.readValueOrNull(reader)
                "minAge" -> minAge = IntKodable.readValueOrNull(reader)
                "projectPosterGallery" -> projectPosterGallery = GalleryKodable.readValueOrNull(reader)
                "availability" -> availability = AvailabilityKodable.readValueOrNull(reader)
                "badge" -> badge = BadgeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // id is the only field checked here, and the id!! below relies on this check rejecting a
        // missing or null id.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.FilteredProjectCard")

        return FilteredProjectCard(
            id = id!!,
            hubId = hubId,
            title = title,
            description = description,
            genres = genres,
            countries = countries,
            releaseDate = releaseDate,
            minAge = minAge,
            projectPosterGallery = projectPosterGallery,
            availability = availability,
            badge = badge
        )
    }

    /**
     * Emits properties in the order listed, so output key order never depends on how the input was
     * ordered.
     */
    override fun writeValue(writer: JsonWriter, instance: FilteredProjectCard) {
        // id uses writeValue rather than writeValueOrNull because the card's id is non-null. Every
        // other field goes through the OrNull variants, which accept null.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("hubId", instance.hubId) { StringKodable.writeValueOrNull(this, instance.hubId) },
                objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this, instance.title) },
                objectProperty("description", instance.description) { StringKodable.writeValueOrNull(this, instance.description) },
                objectProperty("genres", instance.genres) { GenreKodable.list.writeValueOrNull(this, instance.genres) },
                objectProperty("countries", instance.countries) { CountryKodable.list.writeValueOrNull(this, instance.countries) },
                objectProperty("releaseDate", instance.releaseDate) { StringKodable.writeValueOrNull(this, instance.releaseDate) },
                objectProperty("minAge", instance.minAge) { IntKodable.writeValueOrNull(this, instance.minAge) },
                objectProperty("projectPosterGallery", instance.projectPosterGallery) { GalleryKodable.writeValueOrNull(this, instance.projectPosterGallery) },
                objectProperty("availability", instance.availability) { AvailabilityKodable.writeValueOrNull(this, instance.availability) },
                objectProperty("badge", instance.badge) { BadgeKodable.writeValueOrNull(this, instance.badge) }
            )
        )
    }
}
