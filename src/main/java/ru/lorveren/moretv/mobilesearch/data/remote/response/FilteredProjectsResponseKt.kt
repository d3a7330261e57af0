/*
 * Converts a ProjectCardResponse from the filtered page query into the shared ProjectCard model.
 * Most fields pass through unchanged. The poster gallery is rebuilt one format at a time, turning
 * each response image into a common bitmap or svg image. The file-level JvmName sets the Java
 * class name for these top-level functions.
 */
@file:JvmName("FilteredProjectsResponseKt")

package ru.lorveren.moretv.mobilesearch.data.remote.response

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.ui.BitmapGalleryImageCommon
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.SvgGalleryImageCommon

/**
 * A null projectPosterGallery still gives a Gallery, with jpeg, png and svg all null rather than
 * empty. subscriptionType is the availability's, and null when availability is null.
 */
fun ProjectCardResponse.toProjectCard(): ProjectCard =
    ProjectCard(
        id = id,
        hubId = hubId,
        title = title,
        description = description,
        genres = genres,
        countries = countries,
        releaseDate = releaseDate,
        minAge = minAge,
        projectPosterGallery = Gallery(
            jpeg = projectPosterGallery?.jpeg?.filterNotNull()?.map {
                // Null entries are dropped before mapping, so [a, null, b] yields two images in
                // the same order.
                BitmapGalleryImageCommon(
                    it.width,
                    it.height,
                    it.url,
                    it.aspectRatio
                )
            },
            png = projectPosterGallery?.png?.filterNotNull()?.map {
                // Same mapping as jpeg, applied to the png list.
                BitmapGalleryImageCommon(
                    it.width,
                    it.height,
                    it.url,
                    it.aspectRatio
                )
            },
            svg = projectPosterGallery?.svg?.filterNotNull()?.map {
                // Svg images keep only aspect ratio and url, passed by position in that order,
                // unlike the bitmap width, height, url, ratio order.
                SvgGalleryImageCommon(
                    it.aspectRatio,
                    it.url
                )
            }
        ),
        subscriptionType = availability?.subscriptionType,
        availability = availability,
        badge = badge,
        ratingKinopoisk = ratingKinopoisk
    )
