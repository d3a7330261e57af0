/*
 * Decodes one JSON object into a Slide.ProjectDTOSlide. readValue walks the object's keys once,
 * storing each known field in a nullable local and skipping any other key. Afterwards it passes
 * the required fields to propertyAssert and builds the instance, with the unchecked ratings and
 * release date left nullable. Genres are decoded as a list through GenreKodable, and dates through
 * DateKodable.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.services.networkservice.api.DateKodable
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.purchase_api.models.SubscriptionTypeKodable

object SlideProjectDTOSlideKodable : IKodable<Slide.ProjectDTOSlide> {
    override fun readValue(reader: JsonReader): Slide.ProjectDTOSlide {
        var id: Int? = null
        var hubId: String? = null
        var ratingKinopoisk: Float? = null
        var ratingIMDB: Float? = null
        var subscriptionType: SubscriptionType? = null
        var genres: List<Genre>? = null
        var releaseDate: Date? = null
        // Keys may come in any order. A key repeated in the object overwrites the earlier value,
        // because each branch simply assigns. Unknown keys are skipped so the reader moves on to
        // the next key.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = StringKodable.readValueOrNull(reader)
                "ratingKinopoisk" -> ratingKinopoisk = FloatKodable.readValueOrNull(reader)
                "ratingIMDB" -> ratingIMDB = FloatKodable.readValueOrNull(reader)
                "subscriptionType" -> subscriptionType = SubscriptionTypeKodable.readValueOrNull(reader)
                "genres" -> genres = GenreKodable.list.readValueOrNull(reader)
                "releaseDate" -> releaseDate = DateKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Only id, hubId, subscriptionType and genres are checked. ratingKinopoisk, ratingIMDB and
        // releaseDate stay null when their keys are absent.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.Slide.ProjectDTOSlide")
        propertyAssert(hubId, "hubId", "ru.lorveren.moretv.common.models.Slide.ProjectDTOSlide")
        propertyAssert(subscriptionType, "subscriptionType", "ru.lorveren.moretv.common.models.Slide.ProjectDTOSlide")
        propertyAssert(genres, "genres", "ru.lorveren.moretv.common.models.Slide.ProjectDTOSlide")
        // The !! unwraps rely on the checks above. A required field still null here would fail
        // with a NullPointerException.
        return Slide.ProjectDTOSlide(id!!, hubId!!, ratingKinopoisk, ratingIMDB, subscriptionType!!, genres!!, releaseDate)
    }
}
