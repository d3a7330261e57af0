/*
 * Onboarding UI state: pending, or a loaded screen with video, texts and flags.
 */
package ru.lorveren.moretv.onboardning.domain.models

import android.net.Uri
import androidx.annotation.StringRes

sealed interface OnBoardingState {
    object OnBoardingPending: OnBoardingState
    /**
     * isSkipped is a var that defaults to true, unlike the other read-only fields.
     */
    data class OnBoardingScreenState(
        val videoUri: Uri?,
        val title: String,
        @StringRes val buttonResId: Int,
        val winkText: String?,
        val winkUrl: String,
        val isErrorLoadingVideo: Boolean,
        var isSkipped: Boolean = true
    ) : OnBoardingState
}
