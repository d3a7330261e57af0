/*
 * Holds one digest's branding, links, gallery image and project list as plain immutable values.
 */
package ru.lorveren.moretv.modules.compilation.data.models.ui

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

/**
 * Every field is nullable, so readers must handle an absent title, gallery or project list.
 */
data class DigestProjectData(

    val brandingBanner: String?,

    val canonicalUrl: String?,

    val description: String?,

    val digestGallery: GalleryImage?,

    val items: List<Project>?,

    val slug: String?,

    val title: String?
)
