/*
 * Holds fixed sample values, internal to this module, for preview models: short texts, one-entry
 * country and genre lists, and the Empty availability and gallery image.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import ru.lorveren.moretv.availability.Availability
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

// Sample values that Project.forPreview fills in for Compose previews

internal val availability = Availability.Empty

internal val breaf = "Brief description of the project"

internal val countries = listOf(Country(id = 1, code = "RU", label = "Russia"))

internal val description = "Description of the project, a few sentences long, as the description screen shows it"

internal val genres = listOf(Genre(id = 1, alias = "drama", label = "Drama"))

internal val galleryImage = GalleryImage.Empty
