/*
 * Holds one project card as a mutable object that can be built empty and filled in later: id
 * starts at 0 and every other field at null. Equality, hashing and the text form are written by
 * hand over the same eleven fields, so cards compare by value.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import ru.lorveren.moretv.common.models.Availability
import ru.lorveren.moretv.common.models.Badge
import ru.lorveren.moretv.common.models.Country
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.Gallery

class ProjectCardResponse {
    var id: Int = 0
    var hubId: String? = null
    var title: String? = null
    var description: String?= null
    var genres: List<Genre>? = null
    var countries: List<Country>? = null
    var releaseDate: String? = null
    var minAge: Int? = null
    var projectPosterGallery: Gallery? = null
    var availability: Availability? = null
    var badge: Badge? = null

    /**
     * Two cards are equal only when all eleven fields match; two nulls count as equal, and the
     * list fields compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectCardResponse) return false

        if (id != other.id) return false
        if (hubId != other.hubId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (genres != other.genres) return false
        if (countries != other.countries) return false
        if (releaseDate != other.releaseDate) return false
        if (minAge != other.minAge) return false
        if (projectPosterGallery != other.projectPosterGallery) return false
        if (availability != other.availability) return false
        if (badge != other.badge) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id, then for each later field multiplies by 31 and adds that field's hash,
        // with null adding 0. The fields match equals, so equal cards always hash alike. Changing
        // a field after the card is used as a hash key changes its hash.
        var result = id
        result = 31 * result + (hubId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (countries?.hashCode() ?: 0)
        result = 31 * result + (releaseDate?.hashCode() ?: 0)
        result = 31 * result + (minAge?.hashCode() ?: 0)
        result = 31 * result + (projectPosterGallery?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every field by name, showing nulls as "null".
        return "ProjectCardResponse(id=$id, hubId=$hubId, title=$title, description=$description, genres=$genres, countries=$countries, releaseDate=$releaseDate, minAge=$minAge, projectPosterGallery=$projectPosterGallery, availability=$availability, badge=$badge)"
    }
}
