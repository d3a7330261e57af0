/*
 * Converts a track DTO into the domain Track and hands nested parts to sub-mappers. The view and
 * VOD parts go through TrackViewMapper and TrackVodMapper, and TrackVodMapper in turn uses
 * QueryParamsMapper. Availability goes through AvailabilityMapper. The class keeps no state of its
 * own, so the repositories reuse one instance for every track they map.
 */
package ru.lorveren.moretv.tracks.data.mappers.tracks

import ru.lorveren.moretv.availability.Availability
import ru.lorveren.moretv.availability.AvailabilityMapper
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackDto

/**
 * Each injected mapper converts one nested DTO part, and only when that part is present.
 */
internal class TrackMapper(
    private val trackVodMapper: TrackVodMapper,
    private val trackViewMapper: TrackViewMapper,
    private val availabilityMapper: AvailabilityMapper
) : BaseMapper<TrackDto, Track> {

    /**
     * Scalar fields are copied unchanged, so their nullability follows the DTO, and only nested
     * parts get defaults. A missing viewType becomes NORMAL, and missing availability and freeze
     * gallery become their Empty values. A missing view or trackVod stays null and is not mapped.
     */
    override fun map(item: TrackDto): Track =
        Track(
            id = item.id,
            hubId = item.hubId,
            morpheusId = item.morpheusId,
            seasonId = item.seasonId,
            projectId = item.projectId,
            alias = item.alias,
            announceVideo = item.announceVideo,
            approximatePublishedAt = item.approximatePublishedAt,
            canonicalUrl = item.canonicalUrl,
            description = item.description,
            duration = item.duration,
            firstPublishedAt = item.firstPublishedAt,
            hasRightAvod = item.hasRightAvod,
            hasRightSvod = item.hasRightSvod,
            isActive = item.isActive,
            isInMoretvsport = item.isInMoretvsport,
            numInProject = item.numInProject,
            numInSeason = item.numInSeason,
            previewDuration = item.previewDuration,
            releaseDate = item.releaseDate,
            slug = item.slug,
            title = item.title,
            viewType = item.viewType ?: TrackType.NORMAL,
            view = item.view?.let { trackViewMapper.map(it) },
            availability = item.availability?.let { availabilityMapper.map(it) } ?: Availability.Empty,
            trackVod = item.trackVod?.let { trackVodMapper.map(it) },
            trackFreezeGallery = item.trackFreezeGallery ?: GalleryImage.Empty
        )
}
