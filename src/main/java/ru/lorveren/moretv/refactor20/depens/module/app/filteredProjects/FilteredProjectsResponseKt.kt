package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.ui.BitmapGalleryImage
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.SvgGalleryImage

/**
 * A missing poster gallery or a missing format gives a null list for that format. subscriptionType
 * is taken from availability and is null when availability is absent.
 */
fun ProjectCardResponse.toProjectCard(): ProjectCard {
    return ProjectCard(
        id = id,
        hubId = hubId,
        title = title,
        description = description,
        genres = genres,
        countries = countries,
        releaseDate = releaseDate,
        minAge = minAge,
        gallery = Gallery(
            jpeg = projectPosterGallery?.jpeg?.map { BitmapGalleryImage(it.width, it.height, it.url, it.aspectRatio) } as java.util.ArrayList<BitmapGalleryImage>?,
            png = projectPosterGallery?.png?.map { BitmapGalleryImage(it.width, it.height, it.url, it.aspectRatio) } as ArrayList<BitmapGalleryImage>?,
            svg = projectPosterGallery?.svg?.map { SvgGalleryImage(it.aspectRatio, it.url) } as ArrayList<SvgGalleryImage>?
        ),
        subscriptionType = availability?.subscriptionType,
        availability = availability,
        badge = badge,
    )
}
