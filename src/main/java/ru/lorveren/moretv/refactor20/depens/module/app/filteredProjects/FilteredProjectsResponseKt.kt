/*
 * Converts a network project item into the app's ProjectCard, copying the plain fields and
 * rebuilding the poster gallery with the common image types.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.ui.BitmapGalleryImageCommon
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.SvgGalleryImageCommon

fun ProjectCardResponse.toProjectCard(): ProjectCard {
    // A missing poster gallery still yields a Gallery object whose jpeg, png and svg lists are all
    // null, and subscriptionType is taken from availability, so it is null whenever availability
    // is.
    return ProjectCard(
        id = id,
        hubId = hubId,
        title = title,
        description = description,
        genres = genres,
        countries = countries,
        releaseDate = releaseDate,
        minAge = minAge,
        projectPosterGallery = Gallery(
            jpeg = projectPosterGallery?.jpeg?.map { BitmapGalleryImageCommon(it.width, it.height, it.url, it.aspectRatio) },
            png = projectPosterGallery?.png?.map { BitmapGalleryImageCommon(it.width, it.height, it.url, it.aspectRatio) },
            svg = projectPosterGallery?.svg?.map { SvgGalleryImageCommon(it.aspectRatio, it.url) }
        ),
        subscriptionType = availability?.subscriptionType,
        availability = availability,
        badge = badge,
        // This response carries no rating.
        ratingKinopoisk = null,
    )
}
