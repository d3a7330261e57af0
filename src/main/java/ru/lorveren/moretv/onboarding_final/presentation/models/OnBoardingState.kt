/*
 * Immutable snapshot of the onboarding screen; every field except isLoading has a default, so
 * updates go through copy().
 */
package ru.lorveren.moretv.onboarding_final.presentation.models

import android.net.Uri
import androidx.annotation.StringRes

/**
 * 0 is never a valid Android resource ID, so titleResId and moreButtonNameResId default to no
 * resource.
 */
data class OnBoardingState constructor(
    val videoUri: Uri? = null,
    val winkUrl: String? = null,
    val isErrorLoadingVideo: Boolean = false,
    val isLoading: Boolean,
    val isSkipped: Boolean = true,
    val title: String? = null,
    @StringRes val titleResId: Int = 0,
    @StringRes val moreButtonNameResId: Int = 0,
    val winkButtonName: String = "",
    val subtitleText: String? = null
)
