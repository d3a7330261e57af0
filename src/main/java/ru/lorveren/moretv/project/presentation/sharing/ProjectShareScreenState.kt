/*
 * Immutable snapshot that the share view model exposes and the fragment collects to render the
 * screen.
 */
package ru.lorveren.moretv.project.presentation.sharing

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class ProjectShareScreenState(
    val canonicalUrl: String,
    val projectPoster: GalleryImage?,
    val shareApps: List<ShareApp>,
    val copyActivated: Boolean
)
