/*
 * Converts WatchedAlongWithProjectu421ard values to and from JSON using the kodable reader and
 * writer. Reading walks one JSON object and fills a nullable local for each known key through the
 * matching kodable, then builds the model. Writing emits each property through the same kodables
 * in a fixed order. Genres and countries use the list form of their kodables, and gallery,
 * subscription type, availability and badge go to their own kodables, so changes to those models
 * also change this format.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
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
 * A stateless singleton, so one instance can serve every read and write.
 */
object WatchedAlongWithProjectu421ardKodable :
    IKodable<WatchedAlongWithProjectu421ard> {
  /**
   * Keys may arrive in any order, and each property takes the last value read for its key.
   */
  override fun readValue(reader: JsonReader): WatchedAlongWithProjectu421ard {
    // Every local starts as null, so a key missing from the input leaves that property null in the
    // result.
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
    // Unknown keys are passed to skipValue so the reader moves on to the next key, and a repeated
    // key overwrites the earlier value. Example: {"id":5,"extra":[1,2]} yields id 5 with all other
    // fields null.
    reader.iterateObject {
      when (it) {
        "id" -> id = IntKodable.readValueOrNull(reader)
        "hubId" -> hubId = StringKodable.readValueOrNull(reader)
        "title" -> title = StringKodable.readValueOrNull(reader)
        "description" -> description = StringKodable.readValueOrNull(reader)
        "genres" -> genres = GenreKodable.list.readValueOrNull(reader)
        "countries" -> countries = CountryKodable.list.readValueOrNull(reader)
        "releaseDate" -> releaseDate = StringKodable.readValueOrNull(reader)
        "minAge" -> minAge = IntKodable.readValueOrNull(reader)
        "projectPosterGallery" -> projectPosterGallery = GalleryKodable.readValueOrNull(reader)
        "subscriptionType" -> subscriptionType =
            SubscriptionTypeKodable.readValueOrNull(reader)
        "availability" -> availability = AvailabilityKodable.readValueOrNull(reader)
        "badge" -> badge = BadgeKodable.readValueOrNull(reader)
        "ratingKinopoisk" -> ratingKinopoisk = FloatKodable.readValueOrNull(reader)
        else -> reader.skipValue()
      }
    }
    // id is the only property checked for presence, and the type name given here is what
    // propertyAssert reports when id is absent.
    propertyAssert(id, "id", "ru.lorveren.moretv.common.models.WatchedAlongWithProject\u0421ard")
    // The !! relies on the check above, and all other fields pass through as read, nulls included.
    return WatchedAlongWithProjectu421ard(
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
   * Uses the same key names as readValue, so written output can be read back into an equal set of
   * fields.
   */
  override fun writeValue(writer: JsonWriter, instance: WatchedAlongWithProjectu421ard) {
    // Properties are written in the order of this sequence. id is non-null in the model, so it
    // uses plain writeValue, while every other property uses writeValueOrNull.
    writer.iterateObject(sequenceOf(
      objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
      objectProperty("hubId", instance.hubId) { StringKodable.writeValueOrNull(this, instance.hubId) },
      objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this,
          instance.title) },
      objectProperty("description", instance.description) { StringKodable.writeValueOrNull(
          this, instance.description) },
      objectProperty("genres", instance.genres) { GenreKodable.list.writeValueOrNull(this,
          instance.genres) },
      objectProperty("countries", instance.countries) { CountryKodable.list.writeValueOrNull(
          this, instance.countries) },
      objectProperty("releaseDate", instance.releaseDate) { StringKodable.writeValueOrNull(this,
          instance.releaseDate) },
      objectProperty("minAge", instance.minAge) { IntKodable.writeValueOrNull(this,
          instance.minAge) },
      objectProperty("projectPosterGallery", instance.projectPosterGallery) {
          GalleryKodable.writeValueOrNull(this, instance.projectPosterGallery) },
      objectProperty("subscriptionType", instance.subscriptionType) {
          SubscriptionTypeKodable.writeValueOrNull(this, instance.subscriptionType) },
      objectProperty("availability", instance.availability) { AvailabilityKodable.writeValueOrNull(this, instance.availability) },
      objectProperty("badge", instance.badge) { BadgeKodable.writeValueOrNull(this,
          instance.badge) },
      objectProperty("ratingKinopoisk", instance.ratingKinopoisk) { FloatKodable.writeValueOrNull(this, instance.ratingKinopoisk) }
    ))
  }
}
