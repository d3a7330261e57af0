/*
 * Models one track as plain data, linking it to its season and project by numeric ids and nesting
 * optional view, availability, trackVod and gallery data held in other models.
 */
package ru.lorveren.moretv.tracks.models.responses.tracks

import ru.lorveren.moretv.availability.AvailabilityDto
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * Only the ids, alias, duration, the two rights flags, isActive and the two numbering fields are
 * non-null, so every other field may be absent and must be null-checked.
 */
data class TrackDto(
    val id: Int,
    val hubId: String,
    val morpheusId: Int,
    val seasonId: Int,
    val projectId: Int,
    val alias: String,
    val announceVideo: String?,
    val approximatePublishedAt: String?,
    val canonicalUrl: String?,
    val description: String?,
    val duration: Int,
    val firstPublishedAt: String?,
    val hasRightAvod: Boolean,
    val hasRightSvod: Boolean,
    val isActive: Boolean,
    val isInMoretvsport: Boolean?,
    val numInProject: Int,
    val numInSeason: Int,
    val previewDuration: Long?,
    val releaseDate: String?,
    val slug: String?,
    val title: String?,
    val viewType: TrackType?,
    val view: TrackViewDto?,
    val availability: AvailabilityDto?,
    val trackVod: TrackVodDto?,
    val trackFreezeGallery: GalleryImage?
)
