/*
 * Turns one JSON object into a SearchProject. readValue walks the object's keys once, storing each
 * of the ten recognised fields in a nullable local and skipping every other key. It then checks
 * each field with propertyAssert and passes them, in constructor order, to SearchProject. Nested
 * lists and the subscription type are handed to GenreKodable, CountryKodable, GalleryImageKodable
 * and SubscriptionTypeKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SearchProjectKodable : IKodable<SearchProject> {

    override fun readValue(reader: JsonReader): SearchProject {

        // Every local starts null, so a key missing from the JSON leaves its local unset until it
        // reaches its propertyAssert check.
        var id: Int? = null
        var hubId: String? = null
        var title: String? = null
        var description: String? = null
        var genres: List<Genre>? = null
        var countries: List<Country>? = null
        var releaseDate: String? = null
        var minAge: Int? = null
        var gallery: List<GalleryImage>? = null
        var subscriptionType: SubscriptionType? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, because each
        // branch just reassigns its local.
        reader.iterateObject { key ->
            when(key) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "genres" -> genres = GenreKodable.list.readValueOrNull(reader)
                "countries" -> countries = CountryKodable.list.readValueOrNull(reader)
                "releaseDate" -> releaseDate = StringKodable.readValueOrNull(reader)
                "minAge" -> minAge = IntKodable.readValueOrNull(reader)
                "gallery" -> gallery = GalleryImageKodable.list.readValueOrNull(reader)
                "subscriptionType" -> subscriptionType = SubscriptionTypeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each name passed matches the JSON key read above, and the full class name identifies the
        // model.
        id.propertyAssert("id", "ru.lorveren.moretv.common.models.SearchProject")
        hubId.propertyAssert("hubId", "ru.lorveren.moretv.common.models.SearchProject")
        title.propertyAssert("title", "ru.lorveren.moretv.common.models.SearchProject")
        description.propertyAssert("description", "ru.lorveren.moretv.common.models.SearchProject")
        genres.propertyAssert("genres", "ru.lorveren.moretv.common.models.SearchProject")
        countries.propertyAssert("countries", "ru.lorveren.moretv.common.models.SearchProject")
        releaseDate.propertyAssert("releaseDate", "ru.lorveren.moretv.common.models.SearchProject")
        minAge.propertyAssert("minAge", "ru.lorveren.moretv.common.models.SearchProject")
        gallery.propertyAssert("gallery", "ru.lorveren.moretv.common.models.SearchProject")
        subscriptionType.propertyAssert("subscriptionType", "ru.lorveren.moretv.common.models.SearchProject")

        // Arguments must keep the constructor's order. Several share a type (title, description
        // and releaseDate are all String; id and minAge are both Int), so a swap would still
        // compile.
        return SearchProject(
            id!!,
            hubId!!,
            title!!,
            description!!,
            genres!!,
            countries!!,
            releaseDate!!,
            minAge!!,
            gallery!!,
            subscriptionType!!

        )
    }
}
