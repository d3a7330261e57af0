/*
 * Decodes a JSON object into a Project by reading its keys once into nullable locals, then
 * checking the required ones and calling the Project constructor. Each key goes to the kodable for
 * its field type: the enum kodables for type and category, list kodables for genres and countries,
 * and DateKodable for the three date fields. Unrecognised keys are skipped. Fifteen fields must be
 * present for construction to succeed, while seven may be absent and end up null in the Project.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

import ru.lorveren.moretv.common.services.networkservice.api.DateKodable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

/**
 * Holds no state of its own: all decoding state lives in the locals of readValue, so each call
 * starts from scratch.
 */
object ProjectKodable : IKodable<Project> {

    override fun readValue(reader: JsonReader): Project {
        // Every field starts as null, so a key that never appears stays null and is told apart
        // from one that was read. If a key repeats, the later value overwrites the earlier one;
        // for example {"minAge":12,"minAge":16} yields 16.
        var __id: Int? = null
        var __hubId: String? = null
        var __type: Project.ProjectType? = null
        var __category: Project.ProjectCategory? = null
        var __isActive: Boolean? = null
        var __title: String? = null
        var __brief: String? = null
        var __description: String? = null
        var __genres: List<Genre>? = null
        var __countries: List<Country>? = null
        var __releaseDate: Date? = null
        var __closeDate: Date? = null
        var __minAge: Int? = null
        var __ratingKinopoisk: Float? = null
        var __ratingIMDB: Float? = null
        var __projectPosterGallery: Gallery? = null
        var __projectCoverGallery: Gallery? = null
        var __availability: Availability? = null
        var __cast: ProjectCast? = null
        var __viewType: TrackType? = null
        var __firstPublishedAt: Date? = null
        var __badge: Badge? = null

        // Keys may arrive in any order, since each one only fills its own local. Every branch
        // consumes the value, and the else branch skips unknown keys, so the reader stays lined up
        // with the next key.
        reader.iterateObject { key ->
            when (key) {
                "id" -> __id = IntKodable.readValueOrNull(reader)
                "hubId" -> __hubId = StringKodable.readValueOrNull(reader)
                "type" -> __type = ProjectProjectTypeKodable.readValueOrNull(reader)
                "category" -> __category = ProjectProjectCategoryKodable.readValueOrNull(reader)
                "isActive" -> __isActive = BooleanKodable.readValueOrNull(reader)
                "title" -> __title = StringKodable.readValueOrNull(reader)
                "brief" -> __brief = StringKodable.readValueOrNull(reader)
                "description" -> __description = StringKodable.readValueOrNull(reader)
                "genres" -> __genres = GenreKodable.list.readValueOrNull(reader)
                "countries" -> __countries = CountryKodable.list.readValueOrNull(reader)
                "releaseDate" -> __releaseDate = DateKodable.readValueOrNull(reader)
                "closeDate" -> __closeDate = DateKodable.readValueOrNull(reader)
                "minAge" -> __minAge = IntKodable.readValueOrNull(reader)
                "ratingKinopoisk" -> __ratingKinopoisk = FloatKodable.readValueOrNull(reader)
                "ratingIMDB" -> __ratingIMDB = FloatKodable.readValueOrNull(reader)
                "projectPosterGallery" -> __projectPosterGallery =
                    GalleryKodable.readValueOrNull(reader)
                "projectCoverGallery" -> __projectCoverGallery =
                    GalleryKodable.readValueOrNull(reader)
                "availability" -> __availability = AvailabilityKodable.readValueOrNull(reader)
                "cast" -> __cast = ProjectCastKodable.readValueOrNull(reader)
                "viewType" -> __viewType = TrackTypeKodable.readValueOrNull(reader)
                "firstPublishedAt" -> __firstPublishedAt = DateKodable.readValueOrNull(reader)
                "badge" -> __badge = BadgeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Check nullability of result
        propertyAssert(__id, "id", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__hubId, "hubId", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__type, "type", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__category, "category", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__isActive, "isActive", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__title, "title", "ru.lorveren.moretv.common.models.Project")
        // brief, read between title and description, is not checked here. Along with closeDate,
        // ratingKinopoisk, ratingIMDB, cast, firstPublishedAt and badge, it is one of seven fields
        // that may reach Project as null.
        propertyAssert(__description, "description", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__genres, "genres", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__countries, "countries", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__releaseDate, "releaseDate", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__minAge, "minAge", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__projectPosterGallery, "projectPosterGallery", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__projectCoverGallery, "projectCoverGallery", "ru.lorveren.moretv.common.models.Project")
        propertyAssert(__availability, "availability", "ru.lorveren.moretv.common.models.Project")
        // These checks and the !! in the constructor call below cover the same fifteen fields, so
        // a required value that is still null there throws NullPointerException. The arguments are
        // positional and must stay in the order of Project's constructor parameters.
        propertyAssert(__viewType, "viewType", "ru.lorveren.moretv.common.models.Project")

        // Construct final object
        return Project(
            __id!!,
            __hubId!!,
            __type!!,
            __category!!,
            __isActive!!,
            __title!!,
            __brief,
            __description!!,
            __genres!!,
            __countries!!,
            __releaseDate!!,
            __closeDate,
            __minAge!!,
            __ratingKinopoisk,
            __ratingIMDB,
            __projectPosterGallery!!,
            __projectCoverGallery!!,
            __availability!!,
            __cast,
            __viewType!!,
            __firstPublishedAt,
            __badge
        )
    }
}
