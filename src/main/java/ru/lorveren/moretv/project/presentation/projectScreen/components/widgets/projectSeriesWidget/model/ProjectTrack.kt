/*
 * Immutable data for one track, holding times as strings and progress as a Float.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model

import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class ProjectTrack(
    val id: Int,
    val trackNumber: String,
    val galleryImage: GalleryImage?,
    val trackTime: String,
    val progressPercent: Float,
    val progressTimeLeft: String,
    val showFreeLabel: Boolean = false,
    val anounceTitle: String? = null,
    val anounceSubtitle: String? = null,
    val trackType: TrackType = TrackType.NORMAL,
)
