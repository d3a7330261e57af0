/*
 * Decodes one JSON object into a PlaybackProject in a single forward pass over the reader.
 * readValue collects each known key into a nullable local and skips any other key. Each of the
 * eleven fields is then passed to propertyAssert with its key and the target class name, and only
 * after that are the values unwrapped into the constructor. Nested values go to other decoders:
 * GenreKodable and CountryKodable for lists, ProjectProjectTypeKodable and
 * ProjectProjectCategoryKodable for enums, and DateKodable and GalleryKodable for the rest.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

import ru.lorveren.moretv.common.services.networkservice.api.DateKodable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

/**
 * Singleton with no fields, so one instance can decode any number of projects.
 */
object PlaybackProjectKodable : IKodable<PlaybackProject> {
    override fun readValue(reader: JsonReader): PlaybackProject {
        // The locals start as null so that after the loop a null means the key was absent, or its
        // value came back null from readValueOrNull.
        var idProp: Int? = null
        var hubIdProp: String? = null
        var typeProp: Project.ProjectType? = null
        var categoryProp: Project.ProjectCategory? = null
        var titleProp: String? = null
        var descriptionProp: String? = null
        var genresProp: List<Genre>? = null
        var countriesProp: List<Country>? = null
        var releaseDateProp: Date? = null
        var minAgeProp: Int? = null
        var projectPosterGalleryProp: Gallery? = null
    
        // Keys may come in any order. If a key repeats, the later value overwrites the earlier
        // one. skipValue consumes an unknown key's whole value, nested or not, so the reader stays
        // on the next key.
        reader.iterateObject { key ->
            when (key) {
                "description" -> descriptionProp = StringKodable.readValueOrNull(reader)
                "genres" -> genresProp = GenreKodable.list.readValueOrNull(reader)
                "minAge" -> minAgeProp = IntKodable.readValueOrNull(reader)
                "id" -> idProp = IntKodable.readValueOrNull(reader)
                "type" -> typeProp = ProjectProjectTypeKodable.readValueOrNull(reader)
                "category" -> categoryProp = ProjectProjectCategoryKodable.readValueOrNull(reader)
                "hubId" -> hubIdProp = StringKodable.readValueOrNull(reader)
                "title" -> titleProp = StringKodable.readValueOrNull(reader)
                "releaseDate" -> releaseDateProp = DateKodable.readValueOrNull(reader)
                "projectPosterGallery" -> projectPosterGalleryProp = GalleryKodable.readValueOrNull(reader)
                "countries" -> countriesProp = CountryKodable.list.readValueOrNull(reader)
            else -> reader.skipValue()
            }
        }
    
        // Every property is checked here, including description, genres and minAge. For example,
        // {"id":5,"title":"X"} reaches propertyAssert with hubIdProp still null.
        propertyAssert(idProp, "id", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(hubIdProp, "hubId", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(typeProp, "type", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(categoryProp, "category", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(titleProp, "title", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(descriptionProp, "description", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(genresProp, "genres", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(countriesProp, "countries", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(releaseDateProp, "releaseDate", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(minAgeProp, "minAge", "ru.lorveren.moretv.common.models.PlaybackProject")
        propertyAssert(projectPosterGalleryProp, "projectPosterGallery", "ru.lorveren.moretv.common.models.PlaybackProject")
    
        // The !! unwraps depend on the propertyAssert checks above. A value still null here would
        // throw NullPointerException.
        return PlaybackProject(
            id = idProp!!,
            hubId = hubIdProp!!,
            type = typeProp!!,
            category = categoryProp!!,
            title = titleProp!!,
            description = descriptionProp!!,
            genres = genresProp!!,
            countries = countriesProp!!,
            releaseDate = releaseDateProp!!,
            minAge = minAgeProp!!,
            projectPosterGallery = projectPosterGalleryProp!!
        )
    }
}
