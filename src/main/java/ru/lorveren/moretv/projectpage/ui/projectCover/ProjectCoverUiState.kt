/*
 * Immutable display state for a project cover: a UiState, optional texts and gallery, visibility
 * flags, and resource ids for the favourite and like buttons. By default the play button and sale
 * icon are hidden, both buttons are enabled, and both start with a grey background and their
 * add-to-favourites or empty-like icons.
 */
package ru.lorveren.moretv.projectpage.ui.projectCover

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.core.model.UiState
import ru.lorveren.moretv.projectpage.R

/**
 * As a data class, a new state comes from copy with only the changed fields, and two states are
 * equal when all fields match.
 */
data class ProjectCoverUiState(
    val uiState: UiState = UiState.DEFAULT,
    val subscriptionText: String? = null,
    val projectTitle: String? = null,
    val gallery: Gallery? = null,
    val playButtonVisible: Boolean = false,
    val playButtonText: String? = null,
    val trialText: String? = null,
    val saleIconVisible: Boolean = false,

    val favoriteButtonEnabled: Boolean = true,
    @StringRes val favoriteTextRes: Int = R.string.add_in_favourites,
    @DrawableRes val favoriteButtonBackground: Int = R.drawable.button_grey,
    @DrawableRes val favoriteButtonIcon: Int = R.drawable.ic_add_in_favourites,

    val likeButtonEnabled: Boolean = true,
    @DrawableRes val likeButtonBackground: Int = R.drawable.button_grey,
    @DrawableRes val likeButtonIcon: Int = R.drawable.ic_like_empty
)
