/*
 * Holds the digest payload: header text, a branding banner, a gallery and the project list.
 */
package ru.lorveren.moretv.modules.compilation.data.models.response

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto

/**
 * All fields are nullable, so a null items list must be handled.
 */
data class DigestProjectResponse(
    val brandingBanner: String?,
    val canonicalUrl: String?,
    val description: String?,
    val digestGallery: GalleryImage?,
    val items: List<ProjectDto>?,
    val slug: String?,
    val title: String?
)
