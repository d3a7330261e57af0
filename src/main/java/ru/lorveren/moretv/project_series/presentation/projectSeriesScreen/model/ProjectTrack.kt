/*
 * Immutable value holding one track's display data: id, title, optional gallery image,
 * preformatted time strings, progress, and optional free-label flag, announce and description
 * texts; equality compares all fields.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class ProjectTrack(
        val id: Int,
        val title: String,
        val galleryImage: GalleryImage?,
        val trackTime: String,
        val progressPercent: Float,
        val progressTimeLeft: String,
        val showFreeLabel: Boolean = false,
        val anounceTitle: String? = null,
        val anounceSubtitle: String? = null,
        val description: String? = null
)
