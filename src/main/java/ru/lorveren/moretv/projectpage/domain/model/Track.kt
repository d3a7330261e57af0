/*
 * Holds one track of a project, optionally placed in a season, with its type, text, duration,
 * watch record and availability. The companion object supplies one fixed default instance.
 */
package ru.lorveren.moretv.projectpage.domain.model

import java.util.Date
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class Track(
    val id: Int,
    val hubId: String,
    val seasonId: Int?,
    val projectId: Int,
    val numInProject: Int,
    val numInSeason: Int?,
    val viewType: TrackType,
    val isActive: Boolean,
    val title: String,
    val description: String,
    val duration: Int,
    val trackFreezeGallery: GalleryImage,
    val firstPublishedAt: Date?,
    val view: TrackView?,
    val previewDuration: Long?,
    val availability: Availability
) {

    companion object {

        /**
         * Fallback track with zero ids, numbers and duration, empty title and description, NORMAL
         * type, active, empty gallery and availability, and every nullable field set to null.
         */
        val default: Track = Track(
            id = 0,
            hubId = "",
            seasonId = null,
            projectId = 0,
            numInProject = 0,
            numInSeason = null,
            viewType = TrackType.NORMAL,
            isActive = true,
            title = "",
            description = "",
            duration = 0,
            trackFreezeGallery = GalleryImage.Empty,
            firstPublishedAt = null,
            view = null,
            previewDuration = null,
            availability = Availability.Empty
        )
    }
}
