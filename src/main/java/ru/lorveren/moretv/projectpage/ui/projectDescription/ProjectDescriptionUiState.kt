/*
 * Immutable state for the description screen. With all defaults it has uiState DEFAULT and null
 * fields, so the fragment shows only the placeholder.
 */
package ru.lorveren.moretv.projectpage.ui.projectDescription

import androidx.annotation.DrawableRes
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.core.model.UiState

data class ProjectDescriptionUiState(
    val uiState: UiState = UiState.DEFAULT,
    val description: String? = null,
    val rating: String? = null,
    @DrawableRes val ratingBackgroundRes: Int? = null,
    val country: String? = null,
    val genre: String? = null,
    val year: String? = null,
    val age: String? = null,
    val gallery: Gallery? = null
)
