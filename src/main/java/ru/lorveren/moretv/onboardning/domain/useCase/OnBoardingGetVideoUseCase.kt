/*
 * Downloads, checks for, locates and deletes one stored onboarding video; every call suspends.
 */
package ru.lorveren.moretv.onboardning.domain.useCase

import android.net.Uri

interface OnBoardingGetVideoUseCase {
    suspend fun downloadVideo(url: String): Boolean
    suspend fun isVideoFile(): Boolean
    suspend fun getUriVideoFile(): Uri?
    suspend fun clearDir()
}
